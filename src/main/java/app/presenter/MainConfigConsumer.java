package app.presenter;

/**
 * Event handler bridging configuration events to the presenter.
 */
public final class MainConfigConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public MainConfigConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        // The event carries nothing used here. Each delivery calls postConfigSetup once.
        presenter.postConfigSetup();
    }
}
