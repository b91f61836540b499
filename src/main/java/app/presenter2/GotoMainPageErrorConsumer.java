package app.presenter2;

import Cc.g_2;

public final class GotoMainPageErrorConsumer implements g_2 {
    public GotoMainPageErrorConsumer() {}

    @Override
    public final void accept(Object object) {
        GamePresenter.reportGotoMainPageError((Throwable) object);
    }

    public GotoMainPageErrorConsumer(int i) {}
}
