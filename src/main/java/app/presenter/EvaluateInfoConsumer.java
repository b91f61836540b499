package app.presenter;

import functions.Consumer2;

/**
 * Bus subscriber that ignores the event payload and calls fetchEvaluateInfo.
 */
public final class EvaluateInfoConsumer implements Consumer2 {
    public final MainPresenter presenter;

    public EvaluateInfoConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        this.presenter.fetchEvaluateInfo();
    }
}
