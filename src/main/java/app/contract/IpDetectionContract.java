/*
 * detectIp takes an address and a show flag, and the view gets an IPDetectionBean on both the
 * success and the failure callback.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.lineconfig.IPDetectionBean;
import view.BaseView;

public interface IpDetectionContract {

    interface IpDetectionView extends BaseView {

        void onIpDetected(IPDetectionBean bean);

        void onIpDetectFail(IPDetectionBean bean);
    }

    interface IpDetectionPresenter extends BasePresenter<IpDetectionView> {

        void detectIp(String ip, boolean show);
    }
}
