/*
 * Declares the home screen contract, the widest in this package. The view holds callbacks for
 * loading, the sidebar, tabs, popups, ads, user info, config versions and login state, and the
 * presenter issues login, promotion, popup and status requests. Some bean types reach the view
 * through two callbacks: ForeignPopupBean through onForeignPopup and onHomePopup,
 * ConfigVersionBean through onConfigVersion and onConfigUpdate, and BaseUserInfo through
 * onUserInfo and onUserUpdate.
 */
package app.contract;

import base.BasePresenter;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.ad.StatusPoolBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.sidebar.BlackBean;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.event.PickDomainRes;
import view.BaseView;

import java.util.Map;

public interface HomeContract {

    interface HomeView extends BaseView {

        void onHomeLoaded();

        void onHomeInitialized();

        void onSidebarOpen();

        void onSidebarClose();

        void onSpeedReport(SpeedReportResp res);

        void onHomeMessage(String msg);

        void onHomeError(String msg);

        void onPayPalNotify(PayPalNotifyBean bean);

        void onSocksUser(BaseUserInfo.SocksUserBean bean);

        void onHomeEmpty();

        /**
         * Takes a tab index; restorePendingTab and switchToHomeTab change tabs without taking one.
         */
        void onTabChanged(int index);

        void onHomeClickStop();

        void openFuliPage();

        void onBlack(BlackBean bean);

        void onHomeStop();

        void onHomeStart();

        void restorePendingTab();

        void onHomeReady2();

        void onForeignPopup(ForeignPopupBean bean);

        void onHomeClick();

        void switchToHomeTab();

        void onHomeHide();

        void onHomeSwitch();

        void onHomeLoading();

        void onHomeAd(AdBean bean);

        void onHomeVisible(boolean visible);

        void cleanUserInfo();

        void onHomeFinish();

        void onMsgCount(MsgCountBean bean);

        void onVodModeRequested();

        void onStatusPool(int statusPool, StatusPoolBean bean);

        void onUserInfo(BaseUserInfo info);

        void onHomeUpdateInfo(UpdateBean info);

        /**
         * The presenter declares a getProxyStatus with the same signature, so one class
         * implementing both interfaces satisfies both with a single method.
         */
        void getProxyStatus();

        void onHomeHint();

        void onHomeCode(int code);

        void onHomeNext();

        void onHomeTip(String msg);

        void onHomeErrorCode(int code);

        void onHomeReady();

        void onHomePopup(ForeignPopupBean popup);

        void onHomeReload();

        void onConfigVersion(ConfigVersionBean bean);

        void onLoginStateChanged(boolean flag);

        void onUserUpdate(BaseUserInfo info);

        void onThirdVerification(ThirdVerificationBean bean);

        void onUserLogout();

        void onDomainPicked(PickDomainRes domain);

        void onConfigUpdate(ConfigVersionBean bean);
    }

    interface HomePresenter extends BasePresenter<HomeView> {

        void queryPromotion(String domain);

        void onOpenSidebar();

        void onCloseSidebar();

        void loadMsgCount();

        void loadBlack();

        void loadWallpaper();

        void setPopupState(String clientId);

        void cancelUpgrade();

        /**
         * that is a boxed Double and so admits null, while nextLine is a primitive int and cannot
         * be null.
         */
        void loginByThirdParty(String username, String password, String code, int nextLine, Double that);

        void loadForeignPopupForCertifyJump();

        void loadWhitelist();

        /**
         * Thirteen positional parameters, eleven of them String, so swapped arguments compile
         * without error; tab is an int and clientType a boxed Double that admits null.
         */
        void loginByAccount(String username, String password, String machineId, String appId, String firebaseToken, String lineId,
            String drawId, String lineSocks5, String lineLocked, String lineIdleTime, String rxPacket, int tab, Double clientType);

        void countFreeVersion();

        void requestWxInfo();

        /**
         * Takes a raw Map, so the compiler checks neither the key types nor the value types of
         * params.
         */
        void addPromotion(Map params);

        void loadPackInfoList();

        void addUserChannel(String phone, String email, String textTypeId, String selectIp);

        void getProxyStatus();

        /**
         * Takes an int tab, as loginByAccount and loginWithSavedAccount do.
         */
        void requestSocksPoolStatus(int tab);

        /**
         * Takes the tab and clientType pair that loginByAccount ends with, but no credentials.
         */
        void loginWithSavedAccount(int tab, Double clientType);

        void loadBlackList();

        void updateUpgradeVip();

        void upgradeVipInfo();

        void loadForeignPopup();

        void uploadNewDeviceInfo();
    }
}
