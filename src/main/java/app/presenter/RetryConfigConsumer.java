package app.presenter;

/**
 * Event handler bridging retry-config events to the presenter.
 */
public final class RetryConfigConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public RetryConfigConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        // The event carries nothing used here. Each delivery calls postRetryCustomerConfig once.
        presenter.postRetryCustomerConfig();
    }
}
