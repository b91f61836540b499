package app.presenter;

/**
 * Event handler bridging logout events to the presenter.
 */
public final class LogoutConsumer implements io.reactivex.functions.Consumer<Object> {
    public final ThirdLoginPresenter presenter;

    public LogoutConsumer(ThirdLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        // The event's content is ignored. Every delivery starts a re-login with verification.
        presenter.reLoginWithVerify();
    }
}
