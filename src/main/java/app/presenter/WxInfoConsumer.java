package app.presenter;

import Cc.g_2;

/**
 * Ignores the event value and calls presenter.onWxInfoInMain().
 */
public final class WxInfoConsumer implements g_2 {
    public final MainPresenter presenter;

    public WxInfoConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.onWxInfoInMain();
    }
}
