/*
 * Consumer that ignores the incoming event object and calls uploadEvaluateUpdate on the
 * MainPresenter passed to its constructor.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class EvaluateUpdateConsumer implements Consumer {
    public final MainPresenter presenter;

    public EvaluateUpdateConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        this.presenter.uploadEvaluateUpdate();
    }
}
