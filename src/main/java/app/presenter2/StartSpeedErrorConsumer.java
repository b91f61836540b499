/*
 * Casts each received object to Throwable and forwards it to
 * SpeedLinePresenter.logStartSpeedError; the int constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class StartSpeedErrorConsumer implements Consumer {
    public StartSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logStartSpeedError((Throwable) object);
    }

    public StartSpeedErrorConsumer(int i) {}
}
