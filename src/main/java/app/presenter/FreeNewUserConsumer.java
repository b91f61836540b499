/*
 * RxJava consumer that reloads the wallpaper on the held MainPresenter for each item. Each item is
 * cast to FreeNewUserNotity and then ignored, so any other type throws ClassCastException.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.FreeNewUserNotity;

public final class FreeNewUserConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public FreeNewUserConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        FreeNewUserNotity notity = (FreeNewUserNotity) obj;
        this.presenter.loadWallpaper();
    }
}
