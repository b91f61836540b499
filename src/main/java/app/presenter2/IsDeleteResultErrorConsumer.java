package app.presenter2;

import Cc.g_2;

public final class IsDeleteResultErrorConsumer implements g_2 {
    public IsDeleteResultErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logIsDeleteResultError((Throwable) object);
    }

    public IsDeleteResultErrorConsumer(int i) {}
}
