package app.presenter2;

import Cc.g_2;

public final class GameReStartSpeedErrorConsumer implements g_2 {
    public GameReStartSpeedErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportReStartSpeedError((Throwable) object);
    }

    public GameReStartSpeedErrorConsumer(int i) {}
}
