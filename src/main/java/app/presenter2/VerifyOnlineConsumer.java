/*
 * Calls relogin on the held presenter for every item it receives, ignoring the item itself.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class VerifyOnlineConsumer implements Consumer<Object> {
    public final LoginPresenter presenter;

    public VerifyOnlineConsumer(LoginPresenter p) {
        this.presenter = p;
    }

    @Override
    public final void accept(Object obj) {
        presenter.relogin();
    }
}
