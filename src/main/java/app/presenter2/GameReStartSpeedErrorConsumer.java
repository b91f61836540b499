/*
 * Casts each received object to Throwable and hands it to GamePresenter.reportReStartSpeedError;
 * both constructors produce the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class GameReStartSpeedErrorConsumer implements Consumer {
    public GameReStartSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportReStartSpeedError((Throwable) object);
    }

    public GameReStartSpeedErrorConsumer(int i) {}
}
