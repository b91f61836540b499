/*
 * Casts each received object to Throwable and forwards it to SpeedLinePresenter.logStopSpeedError;
 * the int constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class StopSpeedErrorConsumer implements Consumer {
    public StopSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logStopSpeedError((Throwable) object);
    }

    public StopSpeedErrorConsumer(int i) {}
}
