package app.presenter2;

import Cc.g_2;

public final class EnterStage89ErrorConsumer implements g_2 {
    public EnterStage89ErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logEnterStage89Error((Throwable) object);
    }

    public EnterStage89ErrorConsumer(int i) {}
}
