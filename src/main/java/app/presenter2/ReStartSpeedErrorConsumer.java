/*
 * Casts each received object to Throwable and forwards it to
 * SpeedLinePresenter.logReStartSpeedError; the int constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class ReStartSpeedErrorConsumer implements Consumer {
    public ReStartSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logReStartSpeedError((Throwable) object);
    }

    public ReStartSpeedErrorConsumer(int i) {}
}
