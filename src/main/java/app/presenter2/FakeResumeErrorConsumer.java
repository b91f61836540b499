/*
 * Casts each received object to Throwable and forwards it to
 * SpeedLinePresenter.logFakeResumeError; the int constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class FakeResumeErrorConsumer implements Consumer {
    public FakeResumeErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logFakeResumeError((Throwable) object);
    }

    public FakeResumeErrorConsumer(int i) {}
}
