package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import view.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acceleration on the home tab (SpeedModeFragment with SpeedLinePresenter).
 */
public interface SpeedLineContract {

    interface View extends BaseView {

        /** ReStartSpeed: restart on the newly chosen line. */
        void onSwitchLine();

        /** FakeResume: the wait dialog was left for the member page. */
        void onSpeedWaitDialogResult();

        /** EnterStage89: VPN preparation is ready. */
        void onVpnPrepReady();

        /** AccelStartRetry with its failure scene. */
        void onRetryScene(String scene);

        /** A request fell back to its cached answer at this stage. */
        void onUseCache(String stage);

        /** ResumeAnimation: the wait (ad or config load) ended; stopped when it was closed. */
        void onSpeedWaitFinished(boolean stopped);

        /** StartSpeed. */
        void startSpeed(boolean checkGlobalLine);

        void onSpeedRequestFailed(String message);

        void onSpeedError(String message);

        void onAdBannerLoaded(AdBean adBean);

        /** IsDeleteResult: the line name shown may have changed. */
        void onLineNameChanged();

        /** isExist of the global (type 3) line from socksServerStatus. */
        void onGlobalLineChecked(int status);

        void onSpeedWaitConfig(SpeedWaitConfigBean config);

        void lineConnectSucc(DefaultlineBean line);

        void onLineListLoaded(SocksDefaultListBean response);

        void stopSpeedWithReason(String reason);

        void stopSpeed();

        void onAccelFailDetail(String stage, Throwable error, String detail, long elapsedMs);
    }

    interface Presenter extends BasePresenter<View> {

        void requestAd(String type);

        void onPresenterDestroy();

        void requestSpeedWaitConfig();

        void requestGlobalLineList();

        void onLineListAssembled(Integer linePoolId, List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> pingList,
                                 ArrayList<LineConfigRequeset.LineIds> lineIds);

        void requestLineList();

        void reportLineConnect(Integer linePoolId, String operateState, String dns,
                               List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> pingList,
                               ArrayList<LineConfigRequeset.LineIds> lineIds);

        void defaultLine();

        void startAliSafReport();

        void reportLastLineConnect();

        void getVipInfo(String token, String userId);

        void requestSocksServerStatus();
    }
}
