package app.presenter2;

import Cc.g_2;

public final class GameResumeAnimationErrorConsumer implements g_2 {
    public GameResumeAnimationErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportResumeAnimationError((Throwable) object);
    }

    public GameResumeAnimationErrorConsumer(int i) {}
}
