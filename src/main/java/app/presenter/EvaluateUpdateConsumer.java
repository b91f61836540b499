package app.presenter;

import functions.Consumer2;

/**
 * Bus subscriber that ignores the event payload and calls uploadEvaluateUpdate.
 */
public final class EvaluateUpdateConsumer implements Consumer2 {
    public final MainPresenter presenter;

    public EvaluateUpdateConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        this.presenter.uploadEvaluateUpdate();
    }
}
