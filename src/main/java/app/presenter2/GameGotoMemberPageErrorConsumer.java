/*
 * Casts each received object to Throwable and hands it to
 * GamePresenter.reportGameGotoMemberPageError; both constructors produce the same stateless
 * consumer.
 */
package app.presenter2;

import io.reactivex.functions.Consumer;

public final class GameGotoMemberPageErrorConsumer implements Consumer {
    public GameGotoMemberPageErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportGameGotoMemberPageError((Throwable) object);
    }

    public GameGotoMemberPageErrorConsumer(int i) {}
}
