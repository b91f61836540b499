/*
 * Casts each received object to Throwable and forwards it to
 * GamePresenter.reportGotoMainPageError; the int constructor ignores its argument.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class GotoMainPageErrorConsumer implements Consumer {
    public GotoMainPageErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportGotoMainPageError((Throwable) object);
    }

    public GotoMainPageErrorConsumer(int i) {}
}
