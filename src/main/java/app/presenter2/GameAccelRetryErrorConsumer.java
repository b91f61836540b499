package app.presenter2;

import Cc.g_2;

public final class GameAccelRetryErrorConsumer implements g_2 {
    public GameAccelRetryErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportGameAccelRetryError((Throwable) object);
    }

    public GameAccelRetryErrorConsumer(int i) {}
}
