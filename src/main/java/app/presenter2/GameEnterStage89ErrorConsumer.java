package app.presenter2;

import Cc.g_2;

public final class GameEnterStage89ErrorConsumer implements g_2 {
    public GameEnterStage89ErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportEnterStage89Error((Throwable) object);
    }

    public GameEnterStage89ErrorConsumer(int i) {}
}
