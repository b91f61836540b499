package app.presenter2;

import Cc.g_2;

public final class ResumeAnimationErrorConsumer implements g_2 {
    public ResumeAnimationErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logResumeAnimationError((Throwable) object);
    }

    public ResumeAnimationErrorConsumer(int i) {}
}
