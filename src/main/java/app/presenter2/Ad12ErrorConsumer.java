/*
 * Casts each received object to Throwable and passes it to SpeedLinePresenter.logAd12Error; both
 * constructors build the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class Ad12ErrorConsumer implements Consumer {
    public Ad12ErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logAd12Error((Throwable) object);
    }

    public Ad12ErrorConsumer(int i) {}
}
