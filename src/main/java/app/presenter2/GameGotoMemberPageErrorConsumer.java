package app.presenter2;

import Cc.g_2;

public final class GameGotoMemberPageErrorConsumer implements g_2 {
    public GameGotoMemberPageErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportGameGotoMemberPageError((Throwable) object);
    }

    public GameGotoMemberPageErrorConsumer(int i) {}
}
