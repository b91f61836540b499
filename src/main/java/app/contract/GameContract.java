/*
 * Splits the game acceleration page into a passive view and a presenter bound to it through
 * BasePresenter's type parameter. The presenter's requests cover ads, VIP notices, line pool, line
 * config, area config and reports. View2 callbacks take the loaded beans and the stop, retry and
 * navigation events, so the page only reacts to them.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Game acceleration page (SpeedGameV2Activity) and its presenter (GamePresenter): the view is
 * told each step of the staged start (line pool, speed-wait config, line config, area config) and
 * the events that stop, restart or leave it.
 */
public interface GameContract {

    interface View2 extends BaseView {

        void showAd(AdBean adBean);

        void showSpeedAd(AdBean adBean);

        void showVipBottomNotice(VipBottomNoticeBean bean);

        void onLineListLoaded(SocksDefaultListBean bean);

        void onSpeedWaitConfigLoaded(SpeedWaitConfigBean bean);

        void onLineConfigReady(DefaultlineBean bean);

        /**
         * Gives the stage that failed, its cause, the host involved and the time the attempt
         * started.
         */
        void onAccelerateFailed(String stage, Throwable error, String host, long startTime);

        void showFailureMessage(String msg);

        void proceedAcceleration();

        void stopSpeedAndReset();

        void stopWithHint(String reason);

        void stopRunningLine();

        void onStartSpeedRequested();

        void onSpeedRestart();

        /**
         * scene names the failure that led to the retry.
         */
        void retryAcceleration(String scene);

        void onAdWatchRequested();

        void onAccelSuccess();

        void refreshLineName();

        void onNoArea();

        void onMemberRequested(int position);

        void gotoMainPage();

        void onVpnPrepReadyCallback();

        void onBannerListLoaded(List<BannerListBean> list);
    }

    interface Presenter extends BasePresenter<View2> {

        void loadAd(int adType);

        void loadSpeedAd(int adType);

        void startAcceleration();

        void getReceiveVip(int status);

        void getVipBottomNotice();

        /**
         * Takes the line pool id, the operating value and DNS, the candidate line infos from the
         * SocksDefaultListBean tree and the line ids to put in a LineConfigRequeset.
         */
        void buildLineConfigRequest(Integer linePoolId, String operating, String dns,
                                    List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lineInfoList,
                                    ArrayList<LineConfigRequeset.LineIds> lineIds);

        void defaultLine();

        void prepareAreaConfig();

        void reportPendingLine();

        void getVipInfo(String accesstoken, String deviceCode);

        /**
         * Has no callback of its own in View2.
         */
        void reportAliSafInBackground();
    }
}
