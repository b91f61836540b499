/*
 * Casts each received object to Throwable and forwards it to
 * SpeedLinePresenter.logIsDeleteResultError; both constructors build the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class IsDeleteResultErrorConsumer implements Consumer {
    public IsDeleteResultErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logIsDeleteResultError((Throwable) object);
    }

    public IsDeleteResultErrorConsumer(int i) {}
}
