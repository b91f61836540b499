package app.presenter2;

import Cc.g_2;

public final class StopSpeedErrorConsumer implements g_2 {
    public StopSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logStopSpeedError((Throwable) object);
    }

    public StopSpeedErrorConsumer(int i) {}
}
