package app.presenter2;

import Cc.g_2;

public final class StartSpeedErrorConsumer implements g_2 {
    public StartSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logStartSpeedError((Throwable) object);
    }

    public StartSpeedErrorConsumer(int i) {}
}
