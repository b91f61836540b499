/*
 * RxJava consumer that calls upgradeVipInfo on the held MainPresenter for each item. Each item is
 * cast to isUpgradeVipInfo and then ignored; any other type throws ClassCastException.
 */
package app.presenter;

import com.zx.a2_melvatec.core.event.isUpgradeVipInfo;

public final class UpgradeVipInfoConsumer implements io.reactivex.functions.Consumer {
    public final MainPresenter presenter;

    public UpgradeVipInfoConsumer(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        isUpgradeVipInfo info = (isUpgradeVipInfo) obj;
        this.presenter.upgradeVipInfo();
    }
}
