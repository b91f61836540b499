package app.presenter;

import Cc.g_2;

/**
 * Ignores the event value and calls presenter.onVipPopupNotice().
 */
public final class VipPopupConsumer implements g_2 {
    public final MainPresenter presenter;

    public VipPopupConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.onVipPopupNotice();
    }
}
