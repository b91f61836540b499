package app.presenter2;

import functions.Consumer2;

public final class VerifyOnlineConsumer implements Consumer2 {
    public final LoginPresenter presenter;

    public VerifyOnlineConsumer(LoginPresenter p) {
        this.presenter = p;
    }

    @Override
    public final void accept(Object obj) {
        presenter.relogin();
    }
}
