package app.presenter2;

import Cc.g_2;

public final class ThrowableConsumer2 implements g_2 {

    public ThrowableConsumer2() {
    }

    /**
     * The argument is ignored; both constructors build identical consumers.
     */
    public ThrowableConsumer2(int unused) {
    }

    @Override
    public final void accept(Object e) {
        GamePresenter.reportNoAreaError((Throwable) e);
    }
}
