package app.contract;

/**
 * The web screens' presenter (AgentWebActivity, WebAgentPagerFragment), as those screens name it:
 * the calls of MainContract.MainPresenter. MainPresenterImpl is the implementation.
 */
public interface MainPresenter extends MainContract.MainPresenter {
}
