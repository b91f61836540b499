/*
 * Casts each received object to Throwable and hands it to
 * GamePresenter.reportStopRunningLineError; both constructors produce the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class StopRunningLineErrorConsumer implements Consumer {
    public StopRunningLineErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportStopRunningLineError((Throwable) object);
    }

    public StopRunningLineErrorConsumer(int i) {}
}
