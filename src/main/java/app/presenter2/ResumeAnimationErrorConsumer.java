/*
 * Casts each received object to Throwable and forwards it to
 * SpeedLinePresenter.logResumeAnimationError; both constructors build the same stateless consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class ResumeAnimationErrorConsumer implements Consumer {
    public ResumeAnimationErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logResumeAnimationError((Throwable) object);
    }

    public ResumeAnimationErrorConsumer(int i) {}
}
