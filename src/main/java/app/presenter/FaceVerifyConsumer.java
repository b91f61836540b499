/*
 * Consumer subscribed by AppLibraryPresenter that ignores the FaceVerifyStatus event's content and
 * reloads pack info through loadPackInfo.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class FaceVerifyConsumer implements Consumer {
    public final AppLibraryPresenter presenter;

    public FaceVerifyConsumer(AppLibraryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        this.presenter.loadPackInfo();
    }
}
