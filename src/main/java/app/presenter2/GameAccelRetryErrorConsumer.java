/*
 * Casts each received object to Throwable and hands it to GamePresenter.reportGameAccelRetryError;
 * both constructors produce the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class GameAccelRetryErrorConsumer implements Consumer {
    public GameAccelRetryErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportGameAccelRetryError((Throwable) object);
    }

    public GameAccelRetryErrorConsumer(int i) {}
}
