/*
 * Adapts GameLibraryPresenter to an RxJava Consumer: each received object, whatever its type or
 * value, makes the presenter reload its ad.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class CleanUserInfoConsumer implements Consumer<Object> {
    public final GameLibraryPresenter presenter;

    public CleanUserInfoConsumer(GameLibraryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.loadAd();
    }
}
