package contract;

import base.BasePresenter;
import view.BaseView;

import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.interfaces.SpeedIngAdNotice;

import java.util.List;

/**
 * Home tab contract: HomePagerFragment is the view, SpeedingPresenter the presenter.
 */
public interface HomeContract {

    interface HomeView extends BaseView {

        void cancelCountdown();

        void onErrorCode(String code);

        /** The app notices (/sys/banner/appNoticeList) for the banner and the floating ad. */
        void showBannerList(List<BannerListBean> bannerListBeans);

        void hideNetErrorWarning();

        void requestNotificationPermission();

        void refreshFreeCountdown();

        void onSpeedNotSupported();

        void onSpeedSupported();

        void showCNWarning();

        void showVipBottomNotice(VipBottomNoticeBean vipBottomNoticeBean, int number);

        void resetHomeState();

        void hideSpeedingBottom();

        void requestBannerReload();
    }

    interface Presenter extends BasePresenter<HomeView>, SpeedIngAdNotice {

        /** The signed-in user's uid from the user config; null without one. */
        String getUid();

        void checkState();

        void cancelIntegralPay();

        void checkAuthMode(String authVersion, String protocolVersion);

        /** Loads the app notices; the result arrives through showBannerList. */
        void refreshHomeData();
    }
}
