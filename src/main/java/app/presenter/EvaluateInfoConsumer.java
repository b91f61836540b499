/*
 * Event-bus consumer that ignores the event's payload and calls fetchEvaluateInfo on the
 * MainPresenter given at construction.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class EvaluateInfoConsumer implements Consumer {
    public final MainPresenter presenter;

    public EvaluateInfoConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        this.presenter.fetchEvaluateInfo();
    }
}
