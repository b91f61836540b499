package app.presenter2;

import Cc.g_2;

public final class StopRunningLineErrorConsumer implements g_2 {
    public StopRunningLineErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportStopRunningLineError((Throwable) object);
    }

    public StopRunningLineErrorConsumer(int i) {}
}
