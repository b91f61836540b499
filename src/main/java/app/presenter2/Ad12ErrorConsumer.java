package app.presenter2;

import Cc.g_2;

public final class Ad12ErrorConsumer implements g_2 {
    public Ad12ErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        SpeedLinePresenter.logAd12Error((Throwable) object);
    }

    public Ad12ErrorConsumer(int i) {}
}
