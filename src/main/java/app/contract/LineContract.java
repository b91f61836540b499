/*
 * Declares the line selection contract. The presenter loads, selects, refreshes, tests and stops
 * lines. The view shows the default line, the speed wait config and the socks default list, and
 * reports start, end and failure.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import view.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface LineContract {

    interface LineView extends BaseView {
        void onLinesLoaded();

        void showDefaultLine(DefaultlineBean entity);

        void onLineStart();

        void onLineEnd();

        /**
         * Returns a boolean, unlike every other method of LineView, which all return void.
         */
        boolean isLineReady();

        void cleanUserInfo();

        void onLineFail();

        void showSpeedWait(SpeedWaitConfigBean entity);

        void showSocksDefault(SocksDefaultListBean res);
    }

    interface LinePresenter extends BasePresenter<LineView> {

        void loadLines();

        /**
         * lineId is an int, while socks5 and accessPointSetting are Strings; packageBorders uses
         * the nested LineInfoListBean type from SocksDefaultListBean.
         */
        void selectLines(int lineId, String socks5, String accessPointSetting, List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> packageBorders,
            ArrayList<LineConfigRequeset.LineIds> lineIds);

        void refreshLines();

        void testLine(String domain, int port, int protocol);

        void cancelTest();

        void stopLines();
    }
}
