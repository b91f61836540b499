/*
 * Describes IP detection: getIp takes an address with an isLocal flag, and the view declares
 * separate localIp and noLocalIP callbacks, each receiving an IPDetectionBean.
 */
package com.zx.a2_melvatec.contract.activity;

import com.zx.a2_melvatec.base.presenter.AbstractPresenter;
import com.zx.a2_melvatec.base.view.AbstractView;
import com.zx.a2_melvatec.core.bean.lineconfig.IPDetectionBean;

public interface IpDetectionContract {
    interface View extends AbstractView {
        void localIp(IPDetectionBean ipDetectionBean);

        void noLocalIP(IPDetectionBean ipDetectionBean);


    }

    interface Presenter extends AbstractPresenter<View> {
        void getIp(String ip, boolean isLocal);


    }
}
