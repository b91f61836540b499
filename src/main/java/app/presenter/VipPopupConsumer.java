/*
 * Raw Consumer that calls MainPresenter.requestVipPopupNotice once for each received object,
 * whatever its type or value.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class VipPopupConsumer implements Consumer {
    public final MainPresenter presenter;

    public VipPopupConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.requestVipPopupNotice();
    }
}
