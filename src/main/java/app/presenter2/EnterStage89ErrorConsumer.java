/*
 * Casts each received object to Throwable and forwards it to
 * SpeedLinePresenter.logEnterStage89Error; both constructors give the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class EnterStage89ErrorConsumer implements Consumer {
    public EnterStage89ErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logEnterStage89Error((Throwable) object);
    }

    public EnterStage89ErrorConsumer(int i) {}
}
