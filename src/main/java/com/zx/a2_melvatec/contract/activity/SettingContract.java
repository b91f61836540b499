/*
 * Checks for updates from settings: update takes channel, version and platform strings, and the
 * view's updateInfo receives an UpdateBean.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;

public interface SettingContract {
    interface View extends AbstractView {

        void updateInfo(UpdateBean updateBean);
    }

    interface Presenter extends AbstractPresenter<SettingContract.View> {
        void update(String channel, String version, String platform);
    }
}
