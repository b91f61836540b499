/*
 * RxJava consumer that calls updateUpgradeVip on the held MainPresenter for each item. Each item
 * is cast to SvipChangeNotify and then ignored; any other type throws ClassCastException.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.SvipChangeNotify;

public final class SvipChangeConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public SvipChangeConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        SvipChangeNotify notify = (SvipChangeNotify) obj;
        this.presenter.updateUpgradeVip();
    }
}
