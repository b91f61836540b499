/*
 * Raw Consumer that calls MainPresenter.requestWxInfo once for each received object, ignoring its
 * value.
 */
package app.presenter;

import io.reactivex.functions.Consumer;

public final class WxInfoConsumer implements Consumer {
    public final MainPresenter presenter;

    public WxInfoConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.requestWxInfo();
    }
}
