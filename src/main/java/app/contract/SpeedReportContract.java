/*
 * The view's showSpeedReport takes a SpeedReportResp, the type HomeView.onSpeedReport also takes,
 * and the presenter declares no methods.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import view.BaseView;

public interface SpeedReportContract {

    interface SpeedReportView extends BaseView {

        void showSpeedReport(SpeedReportResp result);
    }

    interface SpeedReportPresenter extends BasePresenter<SpeedReportView> {

    }
}
