package app.presenter2;

import Cc.g_2;

public final class FakeResumeErrorConsumer implements g_2 {
    public FakeResumeErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logFakeResumeError((Throwable) object);
    }

    public FakeResumeErrorConsumer(int i) {}
}
