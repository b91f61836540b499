package app.presenter2;

import Cc.g_2;

public final class ReStartSpeedErrorConsumer implements g_2 {
    public ReStartSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logReStartSpeedError((Throwable) object);
    }

    public ReStartSpeedErrorConsumer(int i) {}
}
