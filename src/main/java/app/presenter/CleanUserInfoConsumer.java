package app.presenter;

import Cc.g_2;

/**
 * GameLibraryPresenter subscribes this to CleanUserInfo events. Each event reloads the ad, and the
 * event value is ignored.
 */
public final class CleanUserInfoConsumer implements g_2 {
    public final GameLibraryPresenter presenter;

    public CleanUserInfoConsumer(GameLibraryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.loadAd();
    }
}
