package app.presenter;

import functions.Consumer2;

/**
 * Bus subscriber that ignores the event payload and reloads the pack info.
 */
public final class FaceVerifyConsumer implements Consumer2 {
    public final FaceVerifyPresenter presenter;

    public FaceVerifyConsumer(FaceVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object event) {
        this.presenter.loadPackInfo();
    }
}
