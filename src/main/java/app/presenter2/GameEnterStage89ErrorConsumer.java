/*
 * Casts each received object to Throwable and hands it to GamePresenter.reportEnterStage89Error;
 * both constructors produce the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class GameEnterStage89ErrorConsumer implements Consumer {
    public GameEnterStage89ErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportEnterStage89Error((Throwable) object);
    }

    public GameEnterStage89ErrorConsumer(int i) {}
}
