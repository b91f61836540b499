package app.presenter2;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer2 implements Consumer {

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
