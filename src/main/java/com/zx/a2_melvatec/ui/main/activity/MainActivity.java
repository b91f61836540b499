/*
 * Hosts the app's bottom-tab shell. Each tab tap goes through handleNavigationItem, which reports
 * analytics, and then showTab hides the other fragments and shows the one cached in fragmentCache:
 * key 0 home, 1 pinned web agent, 2 member, 3 FuliPagerFragment, 4 unpinned web agent. initData
 * runs startup (defaults, dialogs, delayed cross-page jumps and the new-user guide), and the
 * presenter answers through the HomeContract.HomeView callbacks with user info, ads, popups and
 * update data. One-shot flags keep dialogs from overlapping: the guide and the notification prompt
 * hold back the home ad, the update dialog defers the VIP notice, and a shown foreign popup
 * suppresses the home ad. Logout and VPN-kick handling stop acceleration, close the speed pages
 * and return to the home tab.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.util.SensorTracker;
import app.util.LineConfigLoader;
import app.util.AppUtils;
import app.util.LoadingDialogManager;
import app.util.SyncLock;
import app.util.AppLogger;
import app.util.OpenInstallReporter;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.BottomNavTabStyler;
import app.util.TokenPreferences;
import app.util.AppGlideRequestManager;
import app.util.IntentNavigator;
import app.util.UserCacheHelper;
import app.util.JumpHelper;
import app.util.AdDialogHelper;
import app.image.LocaleManager;
import app.image.LocalePrefs;
import app.analytics.AnalyticsTracker;
import app.contract.HomeContract;
import app.presenter.MainPresenter;
import adapter.AdapterCallbacks;
import event.ActivityStack;
import event.EventBus;
import pay.PayManager;
import logging.Logger;
import dagger.hilt.android.AndroidEntryPoint;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.ui.onboarding.ObRecheckManager;
import com.zx.a2_melvatec.ui.onboarding.OnboardingFlag;
import com.zx.a2_melvatec.ui.onboarding.VipBindHelper;
import com.zx.a2_melvatec.utils.VPNUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.uuch.adlibrary.bean.AdInfo;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.ad.AdClickable;
import com.zx.a2_melvatec.core.bean.ad.StatusPoolBean;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPendingJump;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.login.MoreDevices;
import com.zx.a2_melvatec.core.bean.login.OrderDialogBean;
import com.zx.a2_melvatec.core.bean.meiqia.FirstOpen;
import com.zx.a2_melvatec.core.bean.msgcount.MsgCountBean;
import com.zx.a2_melvatec.core.bean.payPalNotify.PayPalNotifyBean;
import com.zx.a2_melvatec.core.bean.push.Push;
import com.zx.a2_melvatec.core.bean.push.PushClick;
import com.zx.a2_melvatec.core.bean.sidebar.BlackBean;
import com.zx.a2_melvatec.core.bean.sidebar.Wallpaper;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedReportResp;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.thirdverification.ThirdVerificationBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.bean.update.UpdateBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.event.ClickSpeedButton;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.event.FakeResume;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.MinePageEvent;
import com.zx.a2_melvatec.core.event.PickDomainRes;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfo;
import com.zx.a2_melvatec.core.event.VerifyOnline;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.ui.main.dialog.CommonConfirmDialog;
import com.zx.a2_melvatec.ui.main.dialog.ForeignPopupDialog;
import com.zx.a2_melvatec.ui.main.dialog.GiveUpPurchaseDialog;
import com.zx.a2_melvatec.ui.main.dialog.HomeAnimAdDialog;
import com.zx.a2_melvatec.ui.main.dialog.LikeEffectDialog;
import com.zx.a2_melvatec.ui.main.dialog.ModeChangeDialog;
import com.zx.a2_melvatec.ui.main.dialog.MoreLoginDialog;
import com.zx.a2_melvatec.ui.main.dialog.ProtocolDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.main.dialog.SvipChangeNotifyDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateDialog;
import com.zx.a2_melvatec.ui.main.dialog.UpdateNormalDialog;
import com.zx.a2_melvatec.ui.main.fragment.FuliPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.GameLibraryFragment;
import com.zx.a2_melvatec.ui.main.fragment.HomePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.MemberPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.ui.main.fragment.WebAgentPagerFragment;
import com.zx.a2_melvatec.ui.onboarding.ObScopeNoticeDialog;
import com.zx.a2_melvatec.ui.view.GuidViewV2;
import com.zx.a2_melvatec.ui.view.HomeBottomCircle;
import com.zx.a2_melvatec.ui.view.floatingview.weight.FloatingView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity<MainPresenter> implements HomeContract.HomeView, AdapterCallbacks.ItemClickListener {

    /**
     * Request code for a screen whose OK result may carry KEY_IS_GO_SETTING; when it does,
     * onActivityResult opens MoreSettingActivity 500 ms later.
     */
    public static final int REQUEST_CODE_SETTINGS = 17458;
    /**
     * Request code used by openSpeedEffect; an OK result shows LikeEffectDialog with the returned
     * data.
     */
    public static final int REQUEST_CODE_SPEED_EFFECT = 17493;
    public static final String KEY_IS_GO_SETTING = "key_is_go_setting";

    /**
     * Boolean intent extra; when true, initData does not start the old-user recheck, even for a CN
     * user.
     */
    public static final String OB_RECHECK_FROM_SPLASH = "ob_recheck_from_splash";

    /**
     * Log tag shared by the foreign popup flow in onForeignPopup, showForeignPopupDialog and
     * requestForeignPopup.
     */
    private static final String TAG = "ForeignPopup";

    /**
     * Time in ms of the last handled VPN kick; handleVpnKicked ignores kicks that arrive within
     * 2000 ms of it. Zero means no kick has been handled yet.
     */
    public static long lastKickTime;

    @BindView(R.id.main_ll)
    LinearLayout mainLl;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigationView;

    @BindView(R.id.fl_main_group)
    FrameLayout mFrameGroup;

    @BindView(R.id.drawer_layout)
    ViewGroup mDrawerLayout;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.bt_circle_home)
    HomeBottomCircle mHomeBtCircle;

    @BindView(R.id.constGuid)
    GuidViewV2 mConstGuid;

    /**
     * Home ad image and data held back while isAdBlocked() is true; showPendingAd shows and clears
     * them once the guide and the notification prompt are gone.
     */
    public Bitmap pendingAdBitmap;
    public List<AdInfo> pendingAdInfos;
    /**
     * onHomeClick shows this manager's ad dialog only when the field is non-null and
     * pendingAdAction is set.
     */
    public com.uuch.adlibrary.AdManager adManager;
    /**
     * Promotion float, created lazily by showPromoteFloat; dismissFloatView resets it to null so
     * the next show builds a fresh view.
     */
    public FloatingView floatingView;
    /**
     * Index of the visible tab, assigned only by showTab: 0 home, 1 fuli, 2 member, 3 me, 4
     * device, matching the fragmentCache keys.
     */
    public int currentTabIndex;
    /**
     * Tab fragments keyed by tab index. The map is created in onCreate, so code that runs earlier
     * sees null.
     */
    public WeakHashMap<Integer, BasePresenterFragment> fragmentCache;
    /**
     * Home tab fragment, cached under key 0 by init. Most forwarding methods below do nothing
     * while it is null.
     */
    public HomePagerFragment homePagerFragment;
    /**
     * Whether the user counts as CN region. It is set from DetectIPCN in initData and changed by
     * onLoginStateChanged; while it is true, the me and member tabs are rejected.
     */
    public boolean isCN;
    /**
     * Time of the first press in handleBackPress's double-press-to-leave sequence.
     */
    public long lastBackPressTime;
    public HomeAnimAdDialog homeAnimAdDialog;
    /**
     * True while the notification prompt is open. It is part of isAdBlocked, and that dialog's
     * dismiss listener clears it.
     */
    public boolean isShowingConfirmDialog;
    /**
     * Whether selecting the member tab reports the bottom-bar click event. onTabChanged clears it
     * for selections made in code, and handleNavigationItem sets it back to true.
     */
    public boolean shouldReportVipClick = true;
    /**
     * Set in initData when saved credentials exist, so the foreign popup is requested only after
     * login, in onHomeLoaded. onHomeClickStop and onUserInfo clear it.
     */
    public boolean needsLoginCheck = false;
    public boolean pendingAdAction = false;
    /**
     * Set when the optional update dialog opens; together with pendingSpeedWaitDialog, it lets
     * onHomeClick show the deferred VIP notice.
     */
    public boolean updateDialogShowing = false;
    public boolean pendingSpeedWaitDialog = false;
    /**
     * Tab the user tried to open when the give-up-purchase dialog stopped navigation;
     * restorePendingTab selects it.
     */
    public int pendingNavItemId = R.id.home;
    /**
     * Id of the ad chosen by onHomeAd. It is passed to the ad dialog whether the ad shows at once
     * or later from showPendingAd.
     */
    public int adId = 0;
    /**
     * Set once a foreign popup is shown. After that, a home ad that finishes loading is dropped
     * and any held-back ad is discarded.
     */
    public boolean isForeignDialogShown = false;

    /**
     * Tells the home fragment that the login state changed; used on logout and by
     * onLoginStateChanged.
     */
    private void refreshHomeFragment() {
        if (homePagerFragment != null) {
            homePagerFragment.onLoginChanged();
        }
    }

    /**
     * Switches to game mode (net mode "1"). The home tab is selected first; the mode changes only
     * when it is not already 1 and openModeChangeDialog allows it. refreshCurrentMode updates the
     * home circle, and ClickSpeedButton lets listeners act on the new mode.
     */
    public static void applyGameMode(MainActivity mainActivity) {
        BottomNavigationView navigationView = mainActivity.mBottomNavigationView;
        if (navigationView != null) {
            // handleNavigationItem sends the home report only when the tab actually changes, so
            // when home was already current the report is sent here instead.
            boolean wasHome = mainActivity.currentTabIndex == 0;
            navigationView.setSelectedItemId(R.id.home);
            SensorTracker.applyPendingPageSource();
            if (wasHome) {
                SensorTracker.reportAccelHomeIfChanged();
            }
        }
        // Integer.parseInt("1") is 1, so this compares the current mode code with game mode. A
        // false return from openModeChangeDialog means a confirmation screen opened and the mode
        // stays as it is.
        if (AppUtils.getNetModeCode() != Integer.parseInt("1") && mainActivity.openModeChangeDialog(false, "1")) {
            mainActivity.presenter.setNetMode("1");
            mainActivity.refreshCurrentMode();
            EventBus.getInstance().post(new ClickSpeedButton());
        }
    }

    /**
     * Click listener for the guide overlay; it only records the click for analytics.
     */
    public static void trackGuideClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Listener for bottom-tab selections; returning false rejects the selection, so the previous
     * tab stays highlighted. Page-view events fire only when the tab changes. switchTabState does
     * not touch currentTabIndex, so the checks before showTab still compare against the tab being
     * left.
     */
    public static boolean handleNavigationItem(MainActivity activity, MenuItem item) {
        // 免费用户离开会员页时先弹放弃购买挽留弹窗
        if (activity.presenter.getUserInfo().isFreeUser() && activity.currentTabIndex == 2
                && activity.presenter.getGiveupVipTime() < System.currentTimeMillis() && !LoginState.isLoggedIn()
                && R.id.member != item.getItemId()) {
            // The intended tab is remembered so restorePendingTab can open it after the dialog.
            // onTabChanged(0) then keeps the member tab selected.
            activity.pendingNavItemId = item.getItemId();
            new GiveUpPurchaseDialog(activity).show();
            activity.updateHomeCircleCheck(item.getItemId(), activity.currentTabIndex);
            activity.onTabChanged(0);
            SensorsDataAutoTrackHelper.trackMenuItem(activity, item);
            return false;
        }
        activity.dismissFloatView();
        // Captured before showTab changes currentTabIndex, so updateHomeCircleCheck knows which
        // tab was left.
        int oldTabIndex = activity.currentTabIndex;

        switch (item.getItemId()) {
            case R.id.fuli:
                SensorTracker.trackAppBottomTabClick("福利");
                activity.switchTabState(1);
                if (activity.currentTabIndex != 1) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    tracker.init(activity, "APP_FuLi_PV", "福利页");
                    tracker.init(activity, "APP_DiLanFuLi_Click", "福利页点击");
                }
                activity.showTab(1);
                break;
            case R.id.home: {
                SensorTracker.trackAppBottomTabClick("加速");
                // True when leaving the device tab, detected either by index 4 or by the device
                // item still being selected; the auth source is then labelled as the device page.
                boolean fromDevice;
                if (activity.currentTabIndex != 4) {
                    BottomNavigationView navigationView = activity.mBottomNavigationView;
                    fromDevice = navigationView != null && navigationView.getSelectedItemId() == R.id.device;
                } else {
                    fromDevice = true;
                }
                boolean changingTab = activity.currentTabIndex != 0;
                activity.switchTabState(0);
                if (fromDevice) {
                    SensorTracker.setAuthSource("设备");
                }
                if (changingTab) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    tracker.init(activity, "APP_JiaSu_PV", "加速页");
                    tracker.init(activity, "APP_DiLanJiaSu_Click", "加速点击");
                }
                activity.showTab(0);
                if (changingTab) {
                    SensorTracker.reportAccelHomeIfChanged();
                }
                // Shows the promotion float when the banner asks for it. showPromoteFloat itself
                // shows it only for type-6 banners outside game mode.
                if (ServiceLocator.resolve(BannerListBean.class).isNeedToshow()) {
                    activity.showPromoteFloat();
                }
                // FakeResume is posted when the speed-wait dialog state reports closed.
                if (ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true).isClose()) {
                    EventBus.getInstance().post(new FakeResume());
                }
                break;
            }
            case R.id.me:
                // In the CN region the me and member tabs never open. Selection is rejected, and
                // LoginActivity starts only when not logged in.
                if (activity.isCN) {
                    if (!LoginState.isLoggedIn()) {
                        LoginActivity.start(activity, 1);
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(activity, item);
                    return false;
                }
                SensorTracker.trackAppBottomTabClick("我的");
                activity.switchTabState(3);
                if (activity.currentTabIndex != 3) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    tracker.init(activity, "APP_My_PV", "我的页");
                    tracker.init(activity, "APP_DiLanMy_Click", "我的点击");
                    tracker.init(activity, "APP_More_Click", "APP更多页菜单点击");
                }
                activity.showTab(3);
                // Free users also get MinePageEvent after the me page is shown.
                if (activity.presenter.getUserInfo().isFreeUser()) {
                    EventBus.getInstance().post(new MinePageEvent());
                }
                break;

            case R.id.device:
                SensorTracker.trackAppBottomTabClick("设备");
                activity.switchTabState(4);
                activity.showTab(4);
                break;

            case R.id.member: {
                if (activity.isCN) {
                    if (!LoginState.isLoggedIn()) {
                        LoginActivity.start(activity, 1);
                    }
                    SensorsDataAutoTrackHelper.trackMenuItem(activity, item);
                    return false;
                }
                SensorTracker.trackAppBottomTabClick("会员");
                activity.switchTabState(2);
                if (activity.currentTabIndex != 2) {
                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    tracker.init(activity, "APP_SVIP_PV", "会员页浏览");
                    // Skipped when onTabChanged selected the member tab itself, so only real taps
                    // count as bottom-bar clicks.
                    if (activity.shouldReportVipClick) {
                        tracker.init(activity, "APP_DiLanSVIP_Click", "底栏会员按钮点击");
                    }
                    activity.shouldReportVipClick = true;
                }

                BaseUserInfo u = activity.presenter.getUserInfo();
                // Account type 2 cannot open the member page. A toast shows and the selection is
                // rejected, after the page-view event above has already fired.
                if (u != null && u.getAccountType() == 2) {
                    AppUtils.showToastSafe(activity.getString(2131822221));
                    SensorsDataAutoTrackHelper.trackMenuItem(activity, item);
                    return false;
                }
                // For a logged-out user whose time type is 0, user info is refreshed before the
                // member page opens.
                if (!LoginState.isLoggedIn() && activity.presenter.getUserInfo().getTimeType() == 0) {
                    activity.presenter.requestUserInfoInMain(true);
                }
                activity.showTab(2);
                break;
            }

            default:
                break;
        }
        // Reached by every accepted selection, including ids not covered by the switch.
        activity.updateHomeCircleCheck(item.getItemId(), oldTabIndex);
        SensorsDataAutoTrackHelper.trackMenuItem(activity, item);
        return true;
    }

    /**
     * Opens the device tab at the given URL. The URL is loaded into the cached key-4 web fragment
     * first; selecting the device item then routes through handleNavigationItem, which shows that
     * fragment. Nothing happens until the navigation view is bound.
     */
    public static void openDeviceTab(MainActivity activity, String url) {
        if (activity.mBottomNavigationView != null) {
            WeakHashMap<Integer, BasePresenterFragment> m = activity.fragmentCache;
            if (m != null && m.get(4) != null && activity.fragmentCache.get(4) instanceof WebAgentPagerFragment) {
                ((WebAgentPagerFragment) activity.fragmentCache.get(4)).loadUrl(url);
            }
            activity.mBottomNavigationView.setSelectedItemId(R.id.device);
            SensorTracker.applyPendingPageSource();
        }
    }

    /**
     * Activity 对象是否处于可用状态
     *
     * @param activity 需要处理的 Activity 对象
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Sets the sidebar theme as the root background. With no theme, or a preview value of
     * "default", the built-in drawable is used. Otherwise the theme image loads asynchronously
     * into BackgroundBitmapTarget, so the old background stays until the bitmap arrives.
     */
    public static void applyWallpaper(MainActivity mainActivity) {
        if (mainActivity.mHomeBtCircle != null) {
            mainActivity.mHomeBtCircle.showCurrentMode();
        }
        Wallpaper theme = mainActivity.presenter.getUserCacheConfig().getTheme();
        if (theme == null) {
            mainActivity.mainLl.setBackground(mainActivity.getDrawable(2131624283));
            return;
        }

        if ("default".equals(theme.getPreviewImage())) {
            mainActivity.mainLl.setBackground(mainActivity.getDrawable(2131624283));
        } else {
            ((AppGlideRequestManager) Glide.with(mainActivity)).asBitmap().load(theme.getImage()).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BackgroundBitmapTarget(mainActivity));
        }
    }

    /**
     * Same flow as applyGameMode for mode "13", without refreshing the home circle. A pending
     * GotoMemberPage target of 18 is reset to -1 afterwards, so that request is used only once.
     */
    public static void applyVodMode(MainActivity mainActivity) {
        BottomNavigationView navigationView = mainActivity.mBottomNavigationView;
        if (navigationView != null) {
            boolean wasHome = mainActivity.currentTabIndex == 0;
            navigationView.setSelectedItemId(R.id.home);
            SensorTracker.applyPendingPageSource();
            if (wasHome) {
                SensorTracker.reportAccelHomeIfChanged();
            }
        }
        if (AppUtils.getNetModeCode() != Integer.parseInt("13") && mainActivity.openModeChangeDialog(true, null)) {
            mainActivity.presenter.setNetMode("13");
            EventBus.getInstance().post(new ClickSpeedButton());
        }
        GotoMemberPage g = ServiceLocator.resolve(GotoMemberPage.class);
        if (g.getGotoWhere() == 18) {
            g.setGotoWhere(-1);
        }
    }

    /**
     * 账号退出，兜底停止加速
     */
    public static void handleLogout(MainActivity activity) {
        // Clears the message badge first.
        activity.onHomeCode(0);
        SatusSpeed statusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        boolean speedStatus = statusSpeed.isSpeedStatus();
        boolean inSpeeding = statusSpeed.isInSpeeding();
        // The VPN counts as active if the speed flag is set, a start is in progress, or a session
        // id exists; any one of these stops it.
        boolean sessionEmpty = AppUtils.isBlankOrNull(VPNUtils.getInstance().getSessionId());

        if (speedStatus || inSpeeding || !sessionEmpty) {
            AppLogger.log("账号退出，停止 VPN");
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
        }

        // An established session or a set speed flag posts StopRunningLine; a start still in
        // progress with neither posts StopSpeed instead.
        if (speedStatus || !sessionEmpty) {
            EventBus.getInstance().post(StopRunningLine.forGameAccel());
        } else if (inSpeeding) {
            AppLogger.log("账号登录失效，加速进行中，直接停止加速");
            EventBus.getInstance().post(StopSpeed.forGameAccel());
        }

        // 尝试关闭游戏加速详情页
        Activity gameAcc = ActivityStack.getInstance().getActivity(SpeedGameV2Activity.class);
        if (isActivityAlive(gameAcc)) {
            AppLogger.log("账号退出，关闭游戏加速详情页");
            gameAcc.finish();
        }

        DataManager dataManager = MelvaTecApplication.getDataManager();
        if (dataManager != null && dataManager.getAppConfig() != null) {
            // Resets the stored config version timestamp to an empty string.
            dataManager.getAppConfig().setVersionTimestamp("");
        }

        if (activity.mBottomNavigationView != null) {
            activity.switchToHomeTab();
            // The device item's visibility stands for both login-only tabs. When it is visible,
            // both tabs are hidden and their hidden web fragments are dropped; onHomeStart
            // recreates them through ensureWebAgentFragments after the next login.
            if (activity.mBottomNavigationView.getMenu().findItem(R.id.device).isVisible()) {
                activity.mBottomNavigationView.getMenu().findItem(R.id.device).setVisible(false);
                activity.mBottomNavigationView.getMenu().findItem(R.id.fuli).setVisible(false);
                activity.removeHiddenWebAgentFragments();
            }
        }

        // Modes other than game ("1") and "13" fall back to "2", and ClickSpeedButton announces
        // the change. A null mode is left alone.
        if (dataManager != null && dataManager.getNetMode() != null
                && !Objects.equals(dataManager.getNetMode(), "1")
                && !Objects.equals(dataManager.getNetMode(), "13")
        ) {
            dataManager.setNetMode("2");
            EventBus.getInstance().post(new ClickSpeedButton());
        }

        activity.refreshHomeFragment();

        LoginState.isLoggedIn();
        synchronized (SyncLock.class) {
        }
    }

    /**
     * Handles a server kick during line selection. Returns true when the kick was handled or
     * repeats one within 2000 ms. Returns false when neither selection page is open, and then
     * leaves lastKickTime unchanged. Example: a kick at 10000 ms is handled, one at 11500 ms only
     * returns true, and one at 12500 ms is handled again.
     */
    public static boolean handleVpnKicked() {
        long curTime = System.currentTimeMillis();

        // 2 秒内重复的踢线通知不再处理
        if (lastKickTime != 0 && curTime - lastKickTime < 2000) {
            return true;
        }
        Activity lastV = ActivityStack.getInstance().getActivity(RouteSelectionActivity.class);
        Activity lastG = ActivityStack.getInstance().getActivity(GlobalSelectionActivity.class);

        if (!isActivityAlive(lastV) && !isActivityAlive(lastG)) {
            return false;
        }

        // Recorded only once a selection page is known to be open, so ignored calls do not start
        // the 2-second window.
        lastKickTime = curTime;
        AppLogger.log("选线页VPN被踢，退出加速并返回未加速首页");
        LoadingDialogManager.getInstance().dismiss(true);
        // Any scheduled reconnect is cancelled first; then the VPN stops with the server policy.
        VPNUtils.getInstance().cancelPendingReconnect();
        VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);

        // 关闭选线页面
        if (isActivityAlive(lastV)) {
            lastV.finish();
        }
        if (isActivityAlive(lastG)) {
            lastG.finish();
        }

        // Resets the home fragment to the not-accelerating view. Game mode shows the game library
        // and also closes an open game speed page; other modes show SpeedModeFragment.
        MainActivity activity = ActivityStack.getInstance().getActivity(MainActivity.class);
        if (activity != null && !activity.isFinishing() && activity.homePagerFragment != null) {
            activity.switchToHomeTab();
            String netMode = MelvaTecApplication.getDataManager().getNetMode();
            if ("1".equals(netMode)) {
                activity.switchHomeFragment(new GameLibraryFragment());
                Activity actSG = ActivityStack.getInstance().getActivity(SpeedGameV2Activity.class);
                if (isActivityAlive(actSG)) {
                    actSG.finish();
                    return true;
                }
            } else {
                activity.switchHomeFragment(SpeedModeFragment.newInstance(false));
            }
        }
        return true;
    }

    /**
     * Attaches the tab listener, the same as setupBottomNavigation.
     */
    private void bindNavigation() {
        setupBottomNavigation();
    }

    /**
     * Static accessors used from the anonymous Glide targets in onForeignPopup and onHomeAd; the
     * setters return the value they store.
     */
    public static boolean accessForeignDialogShown(MainActivity mainActivity) {
        return mainActivity.isForeignDialogShown;
    }

    public static boolean accessAdBlocked(MainActivity mainActivity) {
        return mainActivity.isAdBlocked();
    }

    public static Bitmap accessSetPendingAdBitmap(MainActivity mainActivity, Bitmap bitmap) {
        mainActivity.pendingAdBitmap = bitmap;
        return bitmap;
    }

    public static List accessSetPendingAdInfos(MainActivity mainActivity, List list) {
        mainActivity.pendingAdInfos = list;
        return list;
    }

    public static HomeAnimAdDialog accessSetHomeAnimAdDialog(MainActivity mainActivity, HomeAnimAdDialog homeAnimAdDialog) {
        mainActivity.homeAnimAdDialog = homeAnimAdDialog;
        return homeAnimAdDialog;
    }

    public static void accessShowForeignPopup(MainActivity mainActivity, ForeignPopupBean bean, int popupType) {
        mainActivity.showForeignPopupDialog(bean, popupType);
    }

    /**
     * Requests the foreign popup once after login, only if initData set needsLoginCheck. The flag
     * is cleared first, so repeated calls do nothing.
     */
    @Override
    public void onHomeLoaded() {
        if (!needsLoginCheck) {
            return;
        }
        needsLoginCheck = false;
        requestForeignPopup();
    }

    /**
     * Marks stored default lines the user can no longer use as offline, for modes 2, 13 and 3. The
     * non-short-circuit & makes all three checks run, and the config is saved only when at least
     * one line was marked.
     */
    public final void checkDefaultLines() {
        UserCacheConfigBean b = MelvaTecApplication.getDataManager().getUserCacheConfig();
        Map<Integer, LineSelectStatusBean> defaultLines = b.getDefaultLines();
        if (!markOfflineIfUnavailable(defaultLines, Integer.parseInt("2"))
                & !markOfflineIfUnavailable(defaultLines, Integer.parseInt("13"))
                & !markOfflineIfUnavailable(defaultLines, Integer.parseInt("3"))) {
            return;
        }
        b.setDefaultLines(defaultLines);
        presenter.setUserCacheConfig(b);
    }

    @Override
    public void showProgress() {
    }

    public final void logBatteryStatus() {
        // Logs device and power-related settings for diagnostics; called at the end of initData.
        AppUtils.collectDeviceInfo(this);
        AppLogger.log("isAlwaysFinishActivitys = " + AppUtils.isAlwaysFinishActivitiesEnabled(this));
        AppLogger.log("isIgnoringBatteryOptimizations = " + AppUtils.isIgnoringBatteryOptimizations());
        AppLogger.log("notificationPermEnable = " + AppUtils.isNotificationEnabled());
    }

    public final boolean checkModeChange(boolean voice) {
        return openModeChangeDialog(voice, null);
    }

    /**
     * Returns true when the caller may change mode now. When VPNUtils.stopIfNotSpeeding reports
     * true, the ModeChangeDialog screen opens with the voice flag and the optional target mode,
     * and the false result tells the caller to keep the current mode.
     */
    public final boolean openModeChangeDialog(boolean voice, String netMode) {
        // 加速中切换模式时先弹确认页，本次不切换
        if (VPNUtils.getInstance().stopIfNotSpeeding(this)) {
            Intent intent = new Intent(this, ModeChangeDialog.class);
            intent.putExtra(ModeChangeDialog.livingKey, voice);
            if (netMode != null) {
                intent.putExtra(ModeChangeDialog.targetModeKey, netMode);
            }
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Only a float that is showing is dismissed; the field is then nulled so showPromoteFloat
     * creates a new view.
     */
    public void dismissFloatView() {
        if (this.floatingView != null && this.floatingView.isShow()) {
            this.floatingView.dismissFloatView();
            this.floatingView = null;
        }
    }

    @Override
    public void onSidebarOpen() {
        // Wallpaper changes touch views, so they run on the UI thread. initData also calls this to
        // set the wallpaper outside game mode.
        runOnUiThread(() -> MainActivity.applyWallpaper(this));
    }

    /**
     * Removes hidden web-agent fragments in one transaction and drops their cache entries: pinned
     * ones from key 1, others from key 4. A visible web fragment is kept.
     */
    public final void removeHiddenWebAgentFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (!(f instanceof HomePagerFragment) && f.isAdded() && f.isHidden() && f instanceof WebAgentPagerFragment) {
                transaction.remove(f);
                WebAgentPagerFragment web = (WebAgentPagerFragment) f;
                if (web.isPinned()) {
                    fragmentCache.remove(1);
                } else {
                    fragmentCache.remove(4);
                }
            }
        }

        // commitAllowingStateLoss lets this run even after the instance state was saved; the
        // change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSidebarClose() {
        presenter.onOpenSidebar();
    }

    /**
     * 布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.main_activity_0032;
    }

    /**
     * Hides every added fragment in one transaction, whereas showTab hides only the visible ones
     * other than its target.
     */
    public final void hideAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded()) {
                transaction.hide(f);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Startup sequence. Region and legacy mode names are settled first, and the protocol-consent
     * check can end startup early. Defaults for user info and app config are set before later
     * steps read them.
     */
    @Override
    public void initData() {
        DetectIPCN ipcn = ServiceLocator.resolve(DetectIPCN.class);
        isCN = ipcn.isCN();

        boolean fromSplash = getIntent() != null && getIntent().getBooleanExtra(OB_RECHECK_FROM_SPLASH, false);
        // The old-user recheck starts for CN users unless the launch carried
        // OB_RECHECK_FROM_SPLASH.
        if (!fromSplash && (isCN || ObRecheckManager.isCnIp())) {
            ObRecheckManager.startOldUserRecheck(this);
        }

        // Converts legacy mode names stored as text into the codes "2" and "1".
        if ("影音线路".equals(presenter.getNetMode())) {
            presenter.setNetMode("2");
        } else if ("游戏线路".equals(presenter.getNetMode())) {
            presenter.setNetMode("1");
        }
        // -1 marks the verify flag as unset; onHomeSwitch reads it as 1, and onHomeReload falls
        // back to VerifyOnline.
        presenter.setIsVerifyOnline(-1);
        // Main-thread handler shared through ServiceLocator; the push-click step below resolves
        // it.
        ServiceLocator.register(Handler.class, new Handler(Looper.getMainLooper()));

        // Without protocol consent, only the protocol dialog shows and FirstOpen is set. The rest
        // of startup is skipped, and onCreate also skips init(0) in this case.
        if (AppUtils.needsProtocolConsent()) {
            new ProtocolDialog(this).show();
            FirstOpen firstOpen = ServiceLocator.resolveOrCreate(FirstOpen.class, true);
            firstOpen.setIs(true);
            return;
        }
        if (getIntent().getBooleanExtra("is_first_launch", false)) {
            presenter.markFirstLaunch();
        }

        // Placeholder user info with -1 VIP day and time, so later reads are not null before the
        // server answers.
        if (presenter.getUserInfo() == null) {
            BaseUserInfo baseUserInfo = new BaseUserInfo();
            baseUserInfo.setShowGiveQualification(0);
            baseUserInfo.setVipDay("-1");
            baseUserInfo.setVipTime("-1");
            presenter.setUserInfo(baseUserInfo);
        }
        // Fallback app config whose keep config has area code 86.
        if (presenter.getAppConfig() == null) {
            ConfigVersionBean configVersionBean = new ConfigVersionBean();
            ConfigVersionBean.KeepConfigBean keepConfigBean = new ConfigVersionBean.KeepConfigBean();
            keepConfigBean.setAreaCode("86");
            configVersionBean.setKeepConfig(keepConfigBean);
            presenter.setAppConfig(configVersionBean);
        }

        OpenInstallReporter.reportAttributionOnce();

        TokenPreferences.getInstance().setChannel(AppUtils.getChannelName());

        // Loading dialog shown while the presenter's startup requests run.
        LoadingDialogManager.getInstance().show(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppUtils.syncPrivateDnsState();
        }

        presenter.initLoginState();

        // 无 token 且无 unionid 时直接请求弹窗，否则等用户信息返回后再请求
        if (AppUtils.isBlankOrNull(presenter.getToken()) && AppUtils.isBlankOrNull(presenter.getUnionid())) {
            requestForeignPopup();
        } else {
            needsLoginCheck = true;
        }
        setupHomeCircleClick();

        // 处理跨页过来的特殊事件
        GotoMemberPage g = ServiceLocator.resolveOrCreate(GotoMemberPage.class, true);
        // Only targets 0, 2, 4, 15, 16, 17 and 18 are acted on, 500 ms later. The lambda reads
        // getGotoWhere again, so the value at run time decides: 0 and 16 open the member tab (16
        // with VIP type 1), 2 the fuli page, 4 customer service, 15 game mode, 18 VOD mode with a
        // reset to -1, and 17 the living-or-login jump.
        if (g.getGotoWhere() == 0
                || g.getGotoWhere() == 2
                || g.getGotoWhere() == 4
                || g.getGotoWhere() == 15
                || g.getGotoWhere() == 16
                || g.getGotoWhere() == 17
                || g.getGotoWhere() == 18) {
            MainActivity activity = this;
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(() -> {
                if (g.getGotoWhere() == 0
                        || g.getGotoWhere() == 16) {
                    activity.onTabChanged(g.getGotoWhere());
                } else if (g.getGotoWhere() == 2) {
                    activity.openFuliPage();
                } else if (g.getGotoWhere() == 4) {
                    activity.onHomeTip("开屏广告");
                } else if (g.getGotoWhere() == 15) {
                    activity.onHomeStop();
                } else if (g.getGotoWhere() == 18) {
                    activity.onVodModeRequested();
                    g.setGotoWhere(-1);
                } else if (g.getGotoWhere() == 17) {
                    JumpHelper.jumpToLivingOrLogin(activity);
                }
            }, 500);
        }

        // 本地存有任一推送 token 时上报设备信息
        if (!presenter.getPushInit() && !AppUtils.isBlankOrNull(presenter.getFireBaseToken())) {
            String baseDir = Constants.cacheBaseDir;
            if (!AppUtils.isBlankOrNull(AppUtils.readFileText(baseDir, "UMentTOken")) ||
                    !AppUtils.isBlankOrNull(AppUtils.readFileText(baseDir, "huaweiToken")) ||
                    !AppUtils.isBlankOrNull(AppUtils.readFileText(baseDir, "xiaomiToken")) ||
                    !AppUtils.isBlankOrNull(AppUtils.readFileText(baseDir, "oppoToken")) ||
                    !AppUtils.isBlankOrNull(AppUtils.readFileText(baseDir, "vivoToken"))
            ) {
                presenter.uploadNewDeviceInfo();
            }
        }
        // Game mode (code 1) uses a plain color; other modes get the theme wallpaper.
        if (AppUtils.getNetModeCode() == 1) {
            mainLl.setBackgroundColor(getColor(2131099858));
        } else {
            onSidebarOpen();
        }
        EventBus.getInstance().post(new IsDeleteLine());
        presenter.refreshUserState();
        loadPackagesIfNeeded();
        presenter.refreshAppState();
        EventBus.getInstance().post(new IsDeleteLine());
        // The guide shows when navigation was not completed or the report expired, unless
        // onboarding finished with interests. The home circle is hidden while it runs; when it
        // finishes, the notification prompt and any held-back ad follow.
        if ((!MelvaTecApplication.getDataManager().getNavigationStatus() || AppUtils.isReportExpired(this)) &&
                !MelvaTecApplication.getDataManager().isObCompletedWithInterest()) {
            mConstGuid.setVisibility(View.VISIBLE);
            mHomeBtCircle.setVisibility(View.INVISIBLE);
            mConstGuid.setOnClickListener(MainActivity::trackGuideClick);
            mConstGuid.setmHomeBtCircle(mHomeBtCircle);
            mConstGuid.showStep(0);
            mConstGuid.setOnFinished(() -> {
                showNotificationPrompt();
                showPendingAd();
            });
        }

        LocalePrefs.getInstance(this).setLastLaunchTime(System.currentTimeMillis());

        LineConfigLoader.restoreCommonGameConfig(this, presenter);

        Objects.toString(getIntent());
        synchronized (SyncLock.class) {
        }
        // Launch from a notification: the push is handled 100 ms later with its business id and
        // type, each defaulting to empty. A missing notice_arg bundle returns here, which also
        // skips the notification prompt, the logging and onHomeReady below.
        if (getIntent() != null && getIntent().getBooleanExtra("click_notice", false)) {
            synchronized (SyncLock.class) {
            }
            Bundle b = getIntent().getBundleExtra("notice_arg");
            Objects.toString(b);
            synchronized (SyncLock.class) {
            }
            if (b == null) {
                return;
            }
            String cc = b.getString("businessId", "");
            String bt = b.getString("businessType", "");
            Handler push = ServiceLocator.resolveOrCreate(Handler.class, true);
            push.postDelayed(() -> AppUtils.handlePushClick(this, cc, bt), 100);
        }

        // While the guide runs, its finish callback shows the prompt instead.
        if (!isGuideShowing()) {
            showNotificationPrompt();
        }

        logBatteryStatus();

        onHomeReady();
    }

    /**
     * Runs after VPN permission for a line switch is granted. It reloads user lines, makes sure
     * home shows a speed-mode page, records the start time and schedules a reconnect.
     */
    public final void onVpnSwitchGranted() {
        VPNUtils.getInstance().loadUserLines(this, true);

        if (homePagerFragment == null || !homePagerFragment.hasActiveSpeedMode()) {
            switchHomeFragment(SpeedModeFragment.newInstance(false));
        }

        VPNUtils vpn = VPNUtils.getInstance();
        vpn.setCalculatingTimeMs(System.currentTimeMillis());
        vpn.scheduleReconnect();
    }

    @Override
    public void onSpeedReport(SpeedReportResp resp) {
        // Only responses for non-members can open the speed effect page.
        if (resp != null && !resp.getMemberType()) {
            if (presenter.getExceptionStatus()) {
                AppLogger.log("游戏结束加速后的 异常兼容模式不跳转");
                return;
            }
            ConfigVersionBean.SpeedReport speedReport = presenter.getAppConfig().getSpeedReport();
            if (null == speedReport || speedReport.getSpeedReportTimeInt() < 0) {
                AppLogger.log("游戏结束加速后的 null == speedReport || speedReport.getSpeedReportTimeInt() < 0");
                return;
            }
            // The configured minutes decide. A value of 0 always opens the effect page; a positive
            // value opens it only when the 10th dash-separated field of the game record exceeds
            // minutes × 60. Example: 5 minutes gives 300 s, so a field of 420 opens the page and
            // 200 does not.
            int speedReportTimeInt = speedReport.getSpeedReportTimeInt();
            if (speedReportTimeInt == 0) {
                openSpeedEffect(resp);
            } else {
                String dataRecord = resp.getGameRecord();
                if (AppUtils.isBlankOrNull(dataRecord)) {
                    AppLogger.log("游戏结束加速后的 CommonUtils.isEmpty(dataRecord)");
                    return;
                }
                AppLogger.log("游戏结束加速后的 dataRecord = " + dataRecord);
                String[] dataRecordSplit = dataRecord.split("-");
                // A record with fewer than 10 fields has no duration at index 9.
                if (dataRecordSplit.length < 10) {
                    AppLogger.log("游戏结束加速后的 dataRecordSplit.length");
                    return;
                }
                int speedReportSeconds = speedReportTimeInt * 60;
                try {
                    int lastTime = Integer.parseInt(dataRecordSplit[9]);
                    if (speedReportSeconds < lastTime) {
                        openSpeedEffect(resp);
                    }
                } catch (Exception e) {
                    AppLogger.log("游戏结束加速后的显示解析加速时长数据出错");
                }
            }
        }
    }

    @Override
    public void onHomeInitialized() {
    }

    /**
     * Marks the default line of the given mode offline when a free user holds a paid line (fee
     * type above 0) or a non-SVIP user holds fee type 3. Example: a paying non-SVIP user keeps a
     * fee-type-2 line but loses a fee-type-3 one. Returns whether a line was marked; a missing
     * mode returns false. The bean is changed in place and put back under the same key.
     */
    public final boolean markOfflineIfUnavailable(Map<Integer, LineSelectStatusBean> defaultLines, int type) {
        LineSelectStatusBean bean = defaultLines.get(type);
        boolean result = false;
        if (bean != null) {
            BaseUserInfo u = presenter.getUserInfo();
            if ((u.isFreeUser() && bean.getFeeType() > 0) ||
                    (!u.isSvip() && (bean.getFeeType() == 3))) {
                result = true;
                bean.setOffline(true);
                defaultLines.put(type, bean);
            }
        }
        return result;
    }

    @Override
    public void onHomeMessage(String url) {
        // Opens the device tab with the URL on the UI thread.
        runOnUiThread(() -> openDeviceTab(this, url));
    }

    @Override
    public void onInsetsChanged(int statusBarHeight, int navigationHeight) {
        // Lifts the home circle, the fragment container and the guide above the navigation bar
        // inset.
        super.onInsetsChanged(statusBarHeight, navigationHeight);

        applyBottomInset(mHomeBtCircle, navigationHeight);
        applyBottomInset(mFrameGroup, navigationHeight);
        applyBottomInset(mConstGuid, navigationHeight);
    }

    /**
     * 保存当前语言类型
     */
    public final void saveLanguage() {
        // Saves the current language code only when none is stored or the stored one differs.
        String languageCode = LocaleManager.getLanguageCode(this);
        String languageCountry = LocalePrefs.getInstance(this).getLanguageCountry();
        if (!AppUtils.isBlankOrNull(languageCountry) && languageCode.equals(languageCountry)) {
            return;
        }
        LocalePrefs.getInstance(this).setLanguageCountry(languageCode);
        LocaleManager.getLanguageType(this);
    }

    public void resetMainBackground() {
        if (mainLl != null) {
            mainLl.setBackgroundColor(getColor(2131099858));
        }
    }

    @Override
    public void onHomeError(String errMsg) {
        if (homePagerFragment != null) {
            // Forwards the error text to the home fragment's speed-mode pages.
            homePagerFragment.dispatchToSpeedModes(errMsg);
        }
    }

    @Override
    public void handleServerException(ServerException e) {
        // Code 10064 is handled as a switch to the CN region and skips the generic error handling.
        if (e.getCode() == 10064) {
            Logger.error(e.toString());
            e.getCode();
            synchronized (SyncLock.class) {
            }
            onLoginStateChanged(true);
            return;
        }
        // Generic handling and a toast happen only while AdClickable reports not clickable.
        if (!ServiceLocator.resolve(AdClickable.class).isClickable()) {
            super.handleServerException(e);
            AppUtils.showToastOnUiThread(this, e.toString());
        }
        e.getCode();
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void onPayPalNotify(PayPalNotifyBean bean) {
        PayManager.getInstance(this).notifyPayPal(this, bean);
    }

    @Override
    public void onHomeEmpty() {
        // When home reports empty, hidden tab fragments are rebuilt as fresh instances.
        rebuildHiddenFragments();
    }

    /**
     * Requests the package list only when a page list is empty and no local app list is configured
     * for its modes: 2 or 13 for video, 3 or 12 for games. Example: with an empty video list but
     * mode 13 configured, the video side does not trigger a request.
     */
    public void loadPackagesIfNeeded() {
        List<String> videoPageList = presenter.getUserCacheConfig().getVideoPageList();
        List<String> globalPageList = presenter.getUserCacheConfig().getGlobalPageList();

        // 影音列表为空且本地未配置时需要拉取
        boolean defaultVideo = false;
        if (videoPageList == null || videoPageList.isEmpty()) {
            defaultVideo = !UserCacheHelper.isAppListConfigured(Integer.parseInt("2"))
            && !UserCacheHelper.isAppListConfigured(Integer.parseInt("13"));
        }

        // 游戏列表为空且本地未配置时需要拉取
        boolean defaultGame = false;
        if (globalPageList == null || globalPageList.isEmpty()) {
            defaultGame = !UserCacheHelper.isAppListConfigured(Integer.parseInt("3"))
            && !UserCacheHelper.isAppListConfigured(Integer.parseInt("12"));
        }

        if (defaultVideo || defaultGame) {
            presenter.loadPackInfoList();
        }
    }

    @Override
    public void onSocksUser(BaseUserInfo.SocksUserBean socksUser) {
        // Downloads the per-user line configs for the socks user.
        LineConfigLoader.downloadUserConfigs(this, socksUser, presenter);
    }

    public void leaveHomePanel() {
        if (homePagerFragment != null) {
            homePagerFragment.onLeaveHome(true);
        }
    }

    @Override
    public void onHomeClick() {
        // Shows the VIP notice that onUserInfo deferred while the update dialog was open, clearing
        // both flags. Otherwise a pending ad action shows the ad dialog with -11, provided an ad
        // manager exists.
        if (updateDialogShowing && pendingSpeedWaitDialog) {
            updateDialogShowing = false;
            pendingSpeedWaitDialog = false;
            new SpeedWaitDialog(this).show();
        } else if (pendingAdAction) {
            if (adManager != null) {
                pendingAdAction = false;
                adManager.showAdDialog(-11);
            }
        }
    }

    /**
     * Shows the foreign popup unless the activity is going away. isForeignDialogShown is set first
     * to block later home ads, and a home ad already showing is dismissed so the two do not
     * overlap. Type 2 stores the show time for the 24-hour limit in onForeignPopup.
     */
    public final void showForeignPopupDialog(ForeignPopupBean bean, int popupType) {
        if (isFinishing() || isDestroyed()) {
            Log.w(TAG, "Activity已销毁不弹");
            return;
        }
        isForeignDialogShown = true;
        if (homeAnimAdDialog != null && homeAnimAdDialog.isShowing()) {
            homeAnimAdDialog.dismiss();
        }
        Log.d(TAG, "展示弹窗 popupType=" + popupType);
        ForeignPopupDialog dialog = new ForeignPopupDialog(MainActivity.this, bean);
        dialog.show();

        // popupType=2 记录展示时间，用于 24 小时频控
        if (popupType == 2) {
            LocalePrefs.getInstance(this).setLastForeignLockPopupTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onViewPosition(View view, int newPosition) {

    }

    @Nullable
    public final WebAgentPagerFragment findWebAgentFragment() {
        if (fragmentCache != null) {
            Fragment currentFragment = fragmentCache.get(currentTabIndex);
            if (currentFragment instanceof WebAgentPagerFragment
                    && currentFragment.isAdded()
                    && !currentFragment.isHidden()) {
                return (WebAgentPagerFragment) currentFragment;
            }

            for (BasePresenterFragment fragment : fragmentCache.values()) {
                if (fragment instanceof WebAgentPagerFragment
                        && fragment.isAdded()
                        && !fragment.isHidden()) {
                    return (WebAgentPagerFragment) fragment;
                }
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof WebAgentPagerFragment
                    && fragment.isAdded()
                    && !fragment.isHidden()) {
                return (WebAgentPagerFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Opens the member tab on the UI thread. Index 16 switches the member page to VIP type 1, and
     * any other value to 0. shouldReportVipClick is cleared so the selection is not reported as a
     * bottom-bar tap. If the member tab was already open and has meals, the default-delivery event
     * is tracked.
     */
    @Override
    public void onTabChanged(int index) {
        runOnUiThread(() -> {
            if (mBottomNavigationView != null) {
                boolean wasMember = currentTabIndex == 2;

                MemberPagerFragment meminfoFrgmnt = null;
                if (fragmentCache != null && fragmentCache.get(2) != null && fragmentCache.get(2) instanceof MemberPagerFragment) {
                    meminfoFrgmnt = (MemberPagerFragment) fragmentCache.get(2);
                    meminfoFrgmnt.switchVipType(index == 16 ? 1 : 0, true);
                }
                shouldReportVipClick = false;
                mBottomNavigationView.setSelectedItemId(R.id.member);
                SensorTracker.applyPendingPageSource();
                if (wasMember && meminfoFrgmnt != null && meminfoFrgmnt.hasMealsAvailable()) {
                    SensorTracker.trackMembershipDeliveryDefault();
                }
            }
        });
    }

    @Override
    public void onHomeClickStop() {
        // Cancels the post-login popup request; used for a forced update and for a login error.
        needsLoginCheck = false;
    }

    public final void buildPushTestIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("melvatec://push.message.click/link?businessType=11&businessId=33"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.toUri(Intent.URI_INTENT_SCHEME);
        synchronized (SyncLock.class) {
        }
    }

    @Override
    public void openFuliPage() {
        // Posted to the main looper so it runs after the current work. FuliPagerAcitivity is a
        // separate screen, not the fuli tab.
        new Handler(getMainLooper()).post(() -> {
            SensorTracker.applyPendingPageSource();
            startActivity(new Intent(this, FuliPagerAcitivity.class));
        });
    }

    @Override
    public void onBlack(BlackBean blackBean) {
        LineConfigLoader.downloadBlackConfig(this, blackBean, presenter);
    }

    /**
     * Page name for analytics, taken from the selected item; a null view or an unknown id counts
     * as the home page.
     */
    public String currentTabName() {
        if (mBottomNavigationView == null) return "加速首页";
        switch (mBottomNavigationView.getSelectedItemId()) {
            case R.id.fuli: return "福利页";
            case R.id.me: return "我的页";
            case R.id.device: return "设备页";
            case R.id.member: return "会员页";
            default: return "加速首页";
        }
    }

    @Override
    public void onHomeStop() {
        // Presenter callback that switches to game mode on the UI thread.
        runOnUiThread(() -> MainActivity.applyGameMode(this));
    }

    /**
     * Completes a jump stored by the foreign popup. Result 1 with a stored URL opens it; result 1
     * without one asks the presenter for the popup again; any other result only clears it. Every
     * path clears the stored jump.
     */
    public void handleForeignPendingJump(int result) {
        if (result != 1) {
            ForeignPendingJump.clear();
            return;
        }
        String url = ForeignPendingJump.getUrl();
        if (!AppUtils.isBlankOrNull(url)) {
            ForeignPendingJump.clear();
            IntentNavigator.openArticleUrl(this, url);
            return;
        }
        ForeignPendingJump.clear();
        presenter.loadForeignPopupForCertifyJump();
    }

    /**
     * Refreshes app and login state, then shows or hides the device and fuli tabs by login.
     * Tourists and users without a token lose both tabs, leaving them first if one is selected,
     * along with their hidden web fragments. Logged-in users get the tabs back, and missing
     * fragments are recreated.
     */
    @Override
    public void onHomeStart() {
        presenter.refreshAppState();

        synchronized (MainActivity.class) {
            presenter.refreshLoginState();
        }
        if (mBottomNavigationView != null) {
            if (LoginState.isTourist() || !LoginState.hasLoginToken()) {
                if (mBottomNavigationView.getSelectedItemId() == R.id.device || mBottomNavigationView.getSelectedItemId() == R.id.fuli) {
                    switchToHomeTab();
                }
                mBottomNavigationView.getMenu().findItem(R.id.device).setVisible(false);
                mBottomNavigationView.getMenu().findItem(R.id.fuli).setVisible(false);
                removeHiddenWebAgentFragments();
                return;
            }

            mBottomNavigationView.getMenu().findItem(R.id.device).setVisible(true);
            mBottomNavigationView.getMenu().findItem(R.id.fuli).setVisible(true);
            ensureWebAgentFragments();
        }
    }

    @Override
    public void restorePendingTab() {
        runOnUiThread(() -> {
            BottomNavigationView navigationView = mBottomNavigationView;
            if (navigationView != null) {
                // Selects the tab remembered when the give-up-purchase dialog stopped navigation;
                // the default is home.
                navigationView.setSelectedItemId(pendingNavItemId);
            }
        });
    }

    public final void setupBottomNavigation() {
        // A null tint list makes the bar draw icons in their own colors.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(item -> handleNavigationItem(this, item));
    }

    @Override
    public void onOpenDefaultPage() {
        IntentNavigator.openDefaultPage(this);
    }

    /**
     * Filters a foreign popup by type before showing it. Type 4 disables future requests, and only
     * types 1 to 3 show. Type 2 shows at most once per 24 hours (86,400,000 ms); type 3 shows only
     * while time remains. Example: a type-2 popup last shown 20 hours ago is skipped.
     */
    @Override
    public void onForeignPopup(ForeignPopupBean bean) {
        if (bean == null) {
            Log.w(TAG, "bean为空不弹");
            return;
        }
        int popupType = bean.getPopupType();
        // popupType=4：永久停用，后续不再请求
        if (popupType == 4) {
            LocalePrefs lp = LocalePrefs.getInstance(this);
            lp.setForeignPopupDisabled(true);
            Log.d(TAG, "popupType=4 已永久停用留学生弹窗，后续启动不再请求接口");
            return;
        }

        // 仅 1/2/3 可弹
        if (popupType != 1
                && popupType != 2
                && popupType != 3) {
            Log.w(TAG, "popupType非法不弹 popupType=" + popupType);
            return;
        }

        // popupType=2：24 小时频控
        if (popupType == 2) {
            LocalePrefs lp = LocalePrefs.getInstance(this);
            long lastShowTime = lp.getLastForeignLockPopupTime();
            long current = System.currentTimeMillis();
            if (current - lastShowTime < 24 * 60 * 60 * 1000) {
                Log.d(TAG, "24小时频控内不弹 lastShowTime=" + lastShowTime);
                return;
            }
        }

        // popupType=3：福利过期不弹
        if (popupType == 3) {
            long remainSeconds = bean.getRemainSeconds();
            if (remainSeconds <= 0) {
                Log.d(TAG, "福利已过期不弹 remainSeconds=" + remainSeconds);
                return;
            }
        }

        // 图片为空则直接用占位背景弹
        if (AppUtils.isBlankOrNull(bean.getPopupImage())) {
            Log.d(TAG, "popupImage为空，使用占位背景直接弹 popupType=" + popupType);
            showForeignPopupDialog(bean, popupType);
            return;
        }

        // 先预加载图片，成功后再弹，失败则不弹
        ((AppGlideRequestManager) Glide.with(this))
                .asBitmap()
                .load(bean.getPopupImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        MainActivity.accessShowForeignPopup(MainActivity.this, bean, popupType);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        Log.w(TAG, "图片预加载失败不弹 popupImage=" + bean.getPopupImage());
                    }

                    // The bitmap is handed to the dialog and no view holds it here, so there is
                    // nothing to release when the load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void onHomeHide() {
    }

    public final void setupHomeCircleClick() {
        // From any other tab the home circle goes to the home tab; on the home tab it opens mode
        // selection.
        mHomeBtCircle.setOnClickListener(b -> {
            if (currentTabIndex != 0) {
                switchToHomeTab();
            } else {
                SensorTracker.trackAccelModeSwitchClick("切换模式");
                showModeSelect();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(b);
        });
    }

    /**
     * Caches the member page at key 2 and FuliPagerFragment at key 3; ensureWebAgentFragments
     * fills keys 1 and 4 later.
     */
    public final void initPageFragments(int i) {
        fragmentCache.put(2, MemberPagerFragment.newInstance());
        fragmentCache.put(3, FuliPagerFragment.newInstance());
    }

    /**
     * Selects the home tab on the UI thread. When leaving the device tab, the device auth source
     * is set both before and after the selection, with applyPendingPageSource called in between.
     * If home was already current, the home report is sent here.
     */
    @Override
    public void switchToHomeTab() {
        runOnUiThread(() -> {
            if (mBottomNavigationView != null) {
                boolean wasHome = currentTabIndex == 0;
                boolean isSpeedShow = false;
                if (currentTabIndex == 4) {
                    isSpeedShow = true;
                }
                if (isSpeedShow) {
                    SensorTracker.setAuthSource("设备");
                }
                mBottomNavigationView.setSelectedItemId(R.id.home);
                SensorTracker.applyPendingPageSource();
                if (isSpeedShow) {
                    SensorTracker.setAuthSource("设备");
                }
                if (wasHome) {
                    SensorTracker.reportAccelHomeIfChanged();
                }
            }
        });
    }

    /**
     * Builds the tab set and shows initIndex. An existing HomePagerFragment in the fragment
     * manager, such as one restored after recreation, is reused instead of adding a second one.
     */
    public final void init(int initIndex) {
        homePagerFragment = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePagerFragment) {
                homePagerFragment = (HomePagerFragment) f;
                break;
            }
        }
        if (homePagerFragment == null) {
            homePagerFragment = HomePagerFragment.newInstance();
        }

        fragmentCache.put(0, homePagerFragment);
        initPageFragments(initIndex);

        setupBottomNavigation();

        showTab(initIndex);
    }

    @Override
    public void onHomeReady2() {
    }

    /**
     * 新手引导或通知确认弹窗展示中时暂不弹广告
     */
    public final boolean isAdBlocked() {
        return isGuideShowing() || isShowingConfirmDialog;
    }

    /**
     * Auto-login after the update check. An unset verify flag counts as 1, a stored third-party id
     * takes priority over the saved account, and with neither credential nothing happens.
     */
    @Override
    public void onHomeSwitch() {
        int verify = this.presenter.getIsVerifyOnline();
        if (verify < 0) verify = 1;

        if (AppUtils.isBlankOrNull(this.presenter.getToken())
                && AppUtils.isBlankOrNull(this.presenter.getUnionid())
        ) {
            return;
        }

        if (!AppUtils.isBlankOrNull(this.presenter.getUnionid())) {
            // 通过三方唯一标识登录
            this.presenter.loginByThirdParty(this.presenter.getThirdPartyType(),
                    this.presenter.getUnionid(),
                    this.presenter.getUnionName(), verify, null);
        } else {
            // 通过账号密码登录
            this.presenter.loginWithSavedAccount(verify, null);
        }
    }

    public final boolean isGuideShowing() {
        return mConstGuid != null && mConstGuid.getVisibility() == View.VISIBLE; // 新手引导展示中
    }

    @Override
    public void onHomeLoading() {
        // Recreates the activity, which runs onCreate again.
        recreate();
    }

    public void checkGiveQualification() {
        // A show-give-qualification value of 1 brings up the promotion float.
        if (presenter.getUserInfo().getShowGiveQualification() == 1) {
            showPromoteFloat();
        }
    }

    @Override
    public void showInfoMessage(String message) {
    }

    /**
     * Registers the report in ServiceLocator for SpeedEffectActivity and waits for its result; an
     * OK result shows LikeEffectDialog.
     */
    public final void openSpeedEffect(SpeedReportResp resp) {
        ServiceLocator.register(SpeedReportResp.class, resp);
        Intent it = new Intent(this, SpeedEffectActivity.class);
        startActivityForResult(it, REQUEST_CODE_SPEED_EFFECT);
    }

    /**
     * Shows at most one home ad. Nothing shows within 24 hours of the last home animation;
     * otherwise the ad is the first entry that is not in the need-close set and has an image. The
     * image is preloaded, then the dialog shows, unless a foreign popup has appeared, or the ad is
     * held back while the guide or the notification prompt is open.
     */
    @Override
    public void onHomeAd(AdBean data) {
        if (data.getTotal() > 0) {
            LocalePrefs lp = LocalePrefs.getInstance(MelvaTecApplication.getInstance());
            long lastAnimTime = lp.getLastHomeAnimTime();
            // Example: a last animation 23 hours ago gives 82,800,000 ms, which is under
            // 86,400,000, so nothing shows.
            if (System.currentTimeMillis() - lastAnimTime < 24 * 60 * 60 * 1000) {
                AppLogger.log("首页弹窗不展示限制时间内，getAdSuccess，不展示");
                synchronized (SyncLock.class) {
                    return;
                }
            }

            List<AdBean.ListBean> list = data.getList();
            List<AdInfo> adInfos = new ArrayList<>();
            HashSet<Integer> needCloseAd = presenter.getNeedCloseAd();
            for (AdBean.ListBean bean : list) {
                if (needCloseAd != null && needCloseAd.contains(bean.getId())) {
                    continue;
                }

                if (!AppUtils.isBlankOrNull(bean.getImageUrl())) {
                    AdInfo adInfo = new AdInfo();
                    adInfo.setActivityImg(bean.getImageUrl());
                    adInfo.setUrl(bean.getLinkUrl());
                    adInfo.setTitle(bean.getName());
                    adInfo.setJumpType(bean.getJumpType());
                    adInfo.setType(bean.getType());
                    adInfo.setAdId(String.valueOf(bean.getId()));
                    adInfo.setOriginalId(bean.getOriginalId());
                    adInfo.setInnerLink(bean.getInnerLink());
                    adInfo.setClickTracking(bean.getClickTracking());
                    adInfo.setExposureTracking(bean.getExposureTracking());
                    adInfo.setIsWithUid(bean.getIsWithUid());
                    adInfo.setAdSign(bean.getAdSign());
                    adInfos.add(adInfo);
                    // The chosen id is kept for the dialog and the loop stops, so later entries
                    // are ignored.
                    adId = bean.getId();
                    break;
                }
            }
            if (adInfos.isEmpty()) {
                return;
            }
            // 曝光埋点：首页活动弹窗
            AdInfo firstAd = adInfos.get(0);
            // The exposure tracking value is passed as both the event and its label.
            AnalyticsTracker.getInstance().init(this, firstAd.getExposureTracking(), firstAd.getExposureTracking());
            SensorTracker.trackEventsPopupShow(
                    firstAd.getAdId(),
                    "首页活动弹窗",
                    this.currentTabName(),
                    firstAd.getAdSign(),
                    firstAd.getTitle()
            );

            ((AppGlideRequestManager) Glide.with(this)).asBitmap().load(adInfos.get(0).getActivityImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop()
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // 三方弹窗已显示则跳过
                            if (MainActivity.accessForeignDialogShown(MainActivity.this)) {
                                synchronized (SyncLock.class) {
                                    return;
                                }
                            }
                            // Results that arrive while the activity is finishing or destroyed are
                            // dropped.
                            if (!isFinishing() && !isDestroyed()) {
                                // 引导或确认弹窗展示中时先暂存
                                if (isAdBlocked()) {
                                    pendingAdBitmap = resource;
                                    pendingAdInfos = adInfos;
                                    return;
                                }
                                homeAnimAdDialog = AdDialogHelper.showHomeAnimAd(MainActivity.this, resource, adInfos, adId);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {}
                    });
        }
    }

    @Override
    public void onHomeVisible(boolean compareCareful) {
        // Lets the home circle show its switch-mode state on the UI thread.
        runOnUiThread(() -> MainActivity.this.mHomeBtCircle.showSwitchMode(compareCareful));
    }

    /**
     * Before a tab change, labels the tab being left as the auth source; indexes 0 to 4 each have
     * a label and other values get an empty string. Then the pending page source is applied.
     * showTab alone changes currentTabIndex.
     */
    public final void switchTabState(int index) {
        int oldIndex = this.currentTabIndex;
        if (oldIndex != index) {
            SensorTracker.setAuthSource(oldIndex != 0
                    ? oldIndex != 1 ? oldIndex != 2 ? oldIndex != 3 ? oldIndex != 4 ? "" : "设备" : "我的" : "会员"
                    : "福利" : "加速");
        }
        SensorTracker.applyPendingPageSource();
    }

    @Override
    public void cleanUserInfo() {
        super.cleanUserInfo();

        // Logout cleanup runs on the main thread 50 ms after the base cleanup.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> handleLogout(this), 50);
    }

    /**
     * Clears the user, which schedules the logout cleanup, then sets popup state "1".
     */
    @Override
    public void onHomeFinish() {
        cleanUserInfo();
        presenter.setPopupState("1");
    }

    @Override
    public void onMsgCount(MsgCountBean result) {
        // Updates the badge on the main thread; a count of 0 or less hides it.
        new Handler(Looper.getMainLooper()).post(() -> {
            int count = result.getCount();
            if (count <= 0) {
                BottomNavTabStyler.hideMsgBadge(mBottomNavigationView, this);
            } else {
                BottomNavTabStyler.showMsgBadge(mBottomNavigationView, this);
            }
        });
    }

    @Override
    public void onVodModeRequested() {
        runOnUiThread(() -> applyVodMode(this));
    }

    public void refreshCurrentMode() {
        if (mHomeBtCircle != null) {
            mHomeBtCircle.showCurrentMode();
            synchronized (SyncLock.class) {
            }
        }
    }

    @Override
    public void onStatusPool(int requestCode, StatusPoolBean statusPoolBean) {
        // Pauses an open game speed page and resets the home speed modes before the permission
        // result reaches VPNUtils.
        Activity lastA = ActivityStack.getInstance().getActivity(SpeedGameV2Activity.class);
        if (lastA instanceof SpeedGameV2Activity) {
            SpeedGameV2Activity lastV = (SpeedGameV2Activity) lastA;
            lastV.onPauseRequested();
        }

        if (homePagerFragment != null) {
            homePagerFragment.resetSpeedModes();
        }

        VPNUtils.getInstance().onPermissionResult(this, requestCode, presenter);
    }

    /**
     * Pops the back stack when it holds more than one entry. Otherwise two presses within 2000 ms
     * send the app to the home screen without finishing it. Example: a press at t shows the toast;
     * a press at t+1500 leaves, while one at t+2500 only shows the toast again.
     */
    public void handleBackPress() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                AppUtils.showToastOnUiThread(this, getString(2131820882));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 返回桌面，不退出应用
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                if (homePagerFragment != null) {
                    homePagerFragment.onMovedToBackground();
                }
            }
        }
    }

    @Override
    public void onUserInfo(BaseUserInfo baseUserInfo) {
        // Any stored foreign jump is dropped when fresh user info arrives.
        ForeignPendingJump.clear();

        // A certify redirect of 1 requests the foreign popup if initData set needsLoginCheck; any
        // other value cancels that pending request.
        if (baseUserInfo != null && baseUserInfo.getForeignCertifyRedirect() == 1) {
            onHomeLoaded();
        } else {
            needsLoginCheck = false;
        }
        AppUtils.showVipGiftDialog(baseUserInfo);

        // 隐私协议弹窗
        if (baseUserInfo.getShowProtocolPopUp() == 1) {
            new ProtocolDialog(this).show();
            return;
        }

        checkGiveQualification();

        // 推送点击事件
        Push push = ServiceLocator.resolve(Push.class);
        PushClick pushClick = ServiceLocator.resolveOrCreate(PushClick.class, true);
        // A recorded push click is replayed once: the flag is cleared before the event is posted.
        if (push.isPush()) {
            new Gson().toJson(pushClick);
            synchronized (SyncLock.class) {
            }
            ServiceLocator.resolveOrCreate(Push.class, true).setPush(false);
            EventBus.getInstance().post(pushClick);
        }
        // The VIP expiry notice reuses the speed-wait dialog with wait source 3. While the update
        // dialog is open it is deferred, and onHomeClick shows it later.
        if (baseUserInfo.getVipExNotice() == 1) {
            SpeedWaitConfigBean b = ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, true);
            b.setFromWait(3);
            b.setImage(baseUserInfo.getVipExImage());
            b.setVipExInfo(baseUserInfo.getVipExInfo());
            // 更新弹窗展示中时延后到其关闭后再弹
            if (!updateDialogShowing) {
                new SpeedWaitDialog(this).show();
            } else {
                pendingSpeedWaitDialog = true;
            }
        }
    }

    /**
     * 处理版本更新信息
     */
    @Override
    public void onHomeUpdateInfo(UpdateBean updateInfo) {
        // When the server reports the latest version, the update fields are filled from the local
        // app config.
        if (updateInfo.isLatest()) {
            ConfigVersionBean config = presenter.getAppConfig();
            updateInfo.setDownloadAddress(config.getDownloadAddress());
            updateInfo.setIsForceUpdate(String.valueOf(config.getIsForceUpdate()));
            updateInfo.setUpdateInfo(config.getUpdateInfo());
            updateInfo.setLatestVersion(config.getLatestVersion());
            updateInfo.setIsLatestVersion(config.isIsLatestVersion());
        }
        // Update flag "2" shows the optional dialog and sets updateDialogShowing; "1" shows the
        // forced dialog and stops the login follow-up. Every value other than "1", including "2",
        // goes on to auto-login through onHomeSwitch.
        if ("2".equals(updateInfo.getIsForceUpdate())) {
            UpdateNormalDialog updateNormalDialog = new UpdateNormalDialog(this,
                    updateInfo.getDownloadAddress(),
                    updateInfo.getLatestVersion(),
                    false,
                    updateInfo.getUpdateInfo());
            updateNormalDialog.show();
            updateDialogShowing = true;
        }
        if ("1".equals(updateInfo.getIsForceUpdate())) {
            UpdateDialog updateDialog = new UpdateDialog(this,
                    updateInfo.getDownloadAddress(),
                    updateInfo.getLatestVersion(),
                    false,
                    updateInfo.getUpdateInfo());
            updateDialog.show();
            onHomeClickStop();
        } else {
            onHomeSwitch();
        }

        // Unbound accounts set popup state "1".
        if (AppUtils.isAccountUnbound(presenter)) {
            presenter.setPopupState("1");
        }
    }

    /** Refreshes the user info from /user/info (VIPMemberDialog's claim button). */
    public void refreshUserInfo() {
        presenter.requestUserInfoInMain(true);
    }

    public void requestAutoSpeed() {
        autoSpeed();
    }

    @Override
    public void getProxyStatus() {
    }

    @Override
    public void onHomeHint() {
        startActivity(new Intent(this, SvipChangeNotifyDialog.class));
    }

    /**
     * Starts automatic acceleration through the home fragment when it exists.
     */
    public void autoSpeed() {
        if (homePagerFragment != null) {
            homePagerFragment.onAutoSpeed();
        }
    }

    @Override
    public void onHomeCode(int code) {
        // Same badge rule as onMsgCount: a code of 0 or less hides it.
        if (code <= 0) {
            BottomNavTabStyler.hideMsgBadge(mBottomNavigationView, this);
        } else {
            BottomNavTabStyler.showMsgBadge(mBottomNavigationView, this);
        }
    }

    @Override
    public void onHomeNext() {
        // Stores the device id, or the Android id, as the drive code.
        presenter.setDriveCode(AppUtils.getDeviceIdOrAndroidId());
    }

    public void resetUserSession() {
        presenter.resetUserSession();
    }

    @Override
    public void onHomeTip(String feedback) {
        // Tracks the service click, then opens customer service with the feedback text as its
        // source.
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.init(this, "APP_JiaSu_Service_Click", "客服点击");

        IntentNavigator.openCustomerService(this, null, feedback);
    }

    /**
     * Returns the home fragment's receiver registration result, or false with a log line when the
     * fragment is absent.
     */
    public boolean registerHomeControl() {
        if (homePagerFragment != null) {
            return homePagerFragment.registerControlReceiver();
        } else {
            AppLogger.log("72%---->homePagerFragment == null");
            return false;
        }
    }

    @Override
    public void onHomeErrorCode(int errorCode) {
        // On a login error code, the post-login popup request is dropped, auto verify is set, and
        // the multi-device login screen opens.
        onHomeClickStop();
        ServiceLocator.resolve(VerifyOnline.class).setAuto(true);
        startActivity(new Intent(this, MoreLoginDialog.class));
    }

    /**
     * 重建已隐藏的页面 Fragment 并替换缓存
     */
    public final void rebuildHiddenFragments() {
        // Only hidden, added, non-home fragments are replaced. Each is removed, and a new instance
        // of the same kind is cached under its key (pinned web agent 1, unpinned 4), for showTab
        // to add when the tab is next shown. Visible fragments stay.
        if (fragmentCache == null || fragmentCache.isEmpty()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (!(f instanceof HomePagerFragment) && f.isAdded() && f.isHidden()) {
                transaction.remove(f);
                if (f instanceof MemberPagerFragment) {
                    fragmentCache.put(2, MemberPagerFragment.newInstance());
                } else if (f instanceof FuliPagerFragment) {
                    fragmentCache.put(3, FuliPagerFragment.newInstance());
                } else if (f instanceof WebAgentPagerFragment) {
                    WebAgentPagerFragment web = (WebAgentPagerFragment) f;
                    if (web.isPinned()) {
                        fragmentCache.put(1, WebAgentPagerFragment.newInstance(true));
                    } else {
                        fragmentCache.put(4, WebAgentPagerFragment.newInstance(false));
                    }
                }
            }
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onHomeReady() {
        // Repeats the attribution report and the channel setting from initData, then reports
        // policy consent as granted.
        OpenInstallReporter.reportAttributionOnce();
        TokenPreferences.getInstance().setChannel(AppUtils.getChannelName());
        MobSDK.submitPolicyGrantResult(true);
    }

    /**
     * Asks the presenter for the foreign popup unless a type-4 response has disabled it.
     */
    public void requestForeignPopup() {
        LocalePrefs lp = LocalePrefs.getInstance(this);
        if (lp.isForeignPopupDisabled()) {
            Log.d(TAG, "已永久停用（popupType=4 记录），跳过请求");
            return;
        }
        presenter.loadForeignPopup();
    }

    public void reloadLines() {
        reloadLinesWithMode(false);
    }

    /**
     * Reloads lines in the home fragment; reloadLines passes false.
     */
    public void reloadLinesWithMode(boolean compareCareful) {
        if (homePagerFragment != null) {
            homePagerFragment.reloadLines(compareCareful);
        }
    }

    @Override
    public void onHomePopup(ForeignPopupBean sysProxyBean) {
        if (sysProxyBean == null) return;
        String url = sysProxyBean.getPopupUrl();
        if (AppUtils.isBlankOrNull(url)) return;
        // 地址追加 lockId
        StringBuilder sb = new StringBuilder(url);
        // lockId is appended with & when the URL already has a query and with ? otherwise, so a
        // URL ending in ?a=1 becomes ?a=1&lockId=N.
        sb.append(url.contains("?") ? "&" : "?");
        sb.append("lockId=").append(sysProxyBean.getLockId());
        IntentNavigator.openArticleUrl(this, sb.toString());
    }

    /**
     * Selecting home checks the circle only when coming from another tab. Any other tab tells the
     * home fragment it is being left and unchecks the circle.
     */
    public final void updateHomeCircleCheck(int itemId, int oldTabIndex) {
        if (itemId == R.id.home) {
            if (oldTabIndex != 0) {
                mHomeBtCircle.setCheck(true);
            }
            return;
        }
        if (homePagerFragment != null) {
            homePagerFragment.onLeaveHome(true);
        }
        synchronized (SyncLock.class) {
        }
        mHomeBtCircle.setCheck(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log("requestCode-->" + requestCode + ", resultCode = " + resultCode);
        // VPN permission result, unless handlePermissionCancel handles it entirely. A consumed
        // permission request means a line switch: granted refreshes, reloads and continues in
        // onVpnSwitchGranted; denied cancels the reconnect and reports the refusal. Without such a
        // request it is a normal start: granted refreshes, reloads and queries the socks pool;
        // denied cancels the reconnect and checks always-on VPN.
        if (requestCode == VPNUtils.REQUEST_VPN_PERMISSION) {
            if (!VPNUtils.getInstance().handlePermissionCancel(this, resultCode, "home")) {
                VPNUtils vpn = VPNUtils.getInstance();
                if (vpn.consumePermissionRequested()) {
                    if (resultCode == RESULT_OK) {
                        AppLogger.log("\u5207\u7ebfVPN\u6388\u6743\u6210\u529f\uff0c\u7ee7\u7eed\u6362\u7ebf");
                        vpn.refreshAfterPermission(this, true);
                        vpn.clearPermissionFlags();
                        reloadLines();
                        onVpnSwitchGranted();
                    } else {
                        AppLogger.log("\u5207\u7ebfVPN\u6388\u6743\u88ab\u62d2\u7edd");
                        vpn.cancelPendingReconnect();
                        vpn.onUserDeniedVpn("home");
                    }
                } else if (resultCode == RESULT_OK) {
                    AppLogger.log("vpn\u51c6\u5907\u52a0\u901f");
                    vpn.refreshAfterPermission(this, true);
                    vpn.clearPermissionFlags();
                    reloadLines();
                    presenter.requestSocksPoolStatus(resultCode);
                } else {
                    vpn.cancelPendingReconnect();
                    vpn.checkAlwaysOnVpn(this);
                }
            }
        } else if (requestCode == REQUEST_CODE_SETTINGS && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra(KEY_IS_GO_SETTING, false)) {
                // 如果是去设置页面
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    Intent intent = new Intent(this, MoreSettingActivity.class);
                    startActivity(intent);
                }, 500);
            }
        } else if (requestCode == REQUEST_CODE_SPEED_EFFECT && resultCode == RESULT_OK) {
            new LikeEffectDialog(this, data).show();
        } else {
            // Codes 100 and 101 go to the visible web-agent page.
            if (requestCode == 100 || requestCode == 101) {
                WebAgentPagerFragment m = findWebAgentFragment();
                if (m != null) {
                    m.handleActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes
        // at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        presenter.setBaseTime(0L);
        // Created before init fills it.
        fragmentCache = new WeakHashMap<>();
        if (!AppUtils.needsProtocolConsent()) {
            // The tab listener is attached inside init, after this line, so this first selection
            // does not run handleNavigationItem; init(0) shows the home fragment itself.
            mBottomNavigationView.setSelectedItemId(R.id.home);
            init(0);
        }
        saveLanguage();
        // Saves the language if it changed and shows the current mode on the home circle.
        refreshCurrentMode();
    }

    @Override
    public void onDestroy() {
        synchronized (SyncLock.class) {
        }
        AppLogger.log("退出了首页");

        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Shows the tab saved by onSaveInstanceState under mLastFgIndex; showTab ignores an
            // index missing from the cache.
            showTab(savedInstanceState.getInt("mLastFgIndex"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared session flag on every resume.
        Constants.sessionFlag = true;
        // 绑定成功弹窗
        VipBindHelper.showBindSuccessDialog(this);
        // 绑定失败弹窗
        VipBindHelper.showBindFailedDialog(this);
        // Shows the onboarding scope notice if one is pending.
        showScopeNoticeIfPending();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the tab index becomes part of the saved state.
        outState.putInt("mLastFgIndex", currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        synchronized (SyncLock.class) {
        }
        // Stores the time the screen was left; initData writes the same value on launch.
        LocalePrefs.getInstance(this).setLastLaunchTime(System.currentTimeMillis());
    }

    /**
     * Repeats login after a device conflict, passing the token id from MoreDevices that should be
     * removed. An unset verify flag falls back to VerifyOnline, whereas onHomeSwitch uses 1.
     */
    @Override
    public void onHomeReload() {
        int verify = this.presenter.getIsVerifyOnline();
        if (verify < 0) verify = ServiceLocator.resolve(VerifyOnline.class).getVerify();

        MoreDevices embeddedTokenId = ServiceLocator.resolve(MoreDevices.class);
        if (!AppUtils.isBlankOrNull(this.presenter.getUnionid())) {
            // 通过三方唯一标识登录
            this.presenter.loginByThirdParty(this.presenter.getThirdPartyType(),
                    this.presenter.getUnionid(),
                    this.presenter.getUnionName(), verify,
                    embeddedTokenId.getDelTokenId());
        } else {
            // 通过账号密码登录
            this.presenter.loginWithSavedAccount(verify, embeddedTokenId.getDelTokenId());
        }
    }

    @Override
    public void onConfigVersion(ConfigVersionBean info) {
        // Downloads the keep configs described by the version info.
        LineConfigLoader.downloadKeepConfigs(this, info, presenter);
    }

    /**
     * Shows the promotion float for a type-6 banner. A float already showing is left alone, and a
     * new view is created only when none exists. The image is refreshed when the banner has one,
     * and the float appears only outside game mode (code 1) while on the home tab.
     */
    public void showPromoteFloat() {
        synchronized (SyncLock.class) {
        }
        BannerListBean bannerListBean = ServiceLocator.resolve(BannerListBean.class);
        if (floatingView != null && floatingView.isShow()) {
            synchronized (SyncLock.class) {
            }
            return;
        }
        if (floatingView == null) {
            synchronized (SyncLock.class) {
            }
            floatingView = new FloatingView(this);
        }
        if (bannerListBean != null && bannerListBean.getType() == 6) {
            if (!AppUtils.isBlankOrNull(bannerListBean.getImage())) {
                synchronized (SyncLock.class) {
                }
                floatingView.updateImage();
            }

            if (AppUtils.getNetModeCode() != 1 && currentTabIndex == 0) {
                synchronized (SyncLock.class) {
                }
                floatingView.showFloat();
            }
        }
    }

    /**
     * Applies a region change. If the region is unchanged, non-CN clears the logger and refreshes
     * home, and CN does nothing. If it changed, the field is updated and home refreshed; then CN
     * starts the old-user recheck and non-CN clears the logger.
     */
    @Override
    public void onLoginStateChanged(boolean isCnRegion) {
        synchronized (SyncLock.class) {
        }
        boolean current = this.isCN;
        if (current == isCnRegion) {
            if (!current) {
                Logger.clear();
                refreshHomeFragment();
            }
            return;
        }

        this.isCN = isCnRegion;

        refreshHomeFragment();

        if (isCnRegion) {
            ObRecheckManager.startOldUserRecheck(this);
            return;
        }
        Logger.clear();
    }

    /**
     * Shows the bind award as a home ad. A bind award status other than 0 or 1, or id 99999 (the
     * one buildBindAwardAd uses) already in the need-close set, only sets popup state "1".
     * Otherwise the third-level ad dialog is closed and the award goes through onHomeAd, so its
     * 24-hour limit and ad blocking apply.
     */
    @Override
    public void onUserUpdate(BaseUserInfo baseUserInfo) {
        if (baseUserInfo.getBindAwardStatus() != 0 && baseUserInfo.getBindAwardStatus() != 1) {
            presenter.setPopupState("1");
            return;
        }
        if (presenter.getNeedCloseAd() != null
                && presenter.getNeedCloseAd().contains(99999)) {
            presenter.setPopupState("1");
            return;
        }
        com.uuch.adlibrary.AdManager lv = ServiceLocator.resolve(OrderDialogBean.class).getThirdLevel();
        if (lv != null) {
            lv.dismissAdDialog();
        }
        onHomeAd(buildBindAwardAd(baseUserInfo));
    }

    public final void showScopeNoticeIfPending() {
        // Does nothing unless onboarding marked a notice as pending and the window exists.
        if (!OnboardingFlag.pending || getWindow() == null) {
            return;
        }
        // Posted to the decor view so it runs after the current frame. The liveness and
        // consumePending checks are made again when it runs.
        getWindow().getDecorView().post(() -> {
            if (!isFinishing() && !isDestroyed() && OnboardingFlag.consumePending()) {
                new ObScopeNoticeDialog(this).show();
            }
        });
    }

    /**
     * Shows a held-back home ad once nothing blocks it. It stays held while blocked, and is
     * dropped if the activity is going away or a foreign popup has shown. The fields are cleared
     * before showing, so the ad appears once.
     */
    public final void showPendingAd() {
        if (pendingAdBitmap == null || pendingAdInfos == null) return;
        if (isAdBlocked()) return;
        if (isFinishing() || isDestroyed() || isForeignDialogShown) {
            pendingAdBitmap = null;
            pendingAdInfos = null;
            return;
        }
        Bitmap bmp = pendingAdBitmap;
        List<AdInfo> adList = pendingAdInfos;
        pendingAdBitmap = null;
        pendingAdInfos = null;
        homeAnimAdDialog = AdDialogHelper.showHomeAnimAd(this, bmp, adList, adId);
    }

    @Override
    public void onThirdVerification(ThirdVerificationBean bean) {
        // Copies the VIP, tag, day and global-support values into the stored user info. Then it
        // marks third-party status "true", saves the username and posts UserInfo.
        BaseUserInfo userInfo = presenter.getUserInfo();
        userInfo.setVipInfo(bean.getVipInfo());
        userInfo.setTagInfo(bean.getTagInfo());
        userInfo.setVipDay(bean.getVipDay());
        userInfo.setIsSupportGlobal(bean.getIsSupportGlobal());
        presenter.setUserInfo(userInfo);
        presenter.setThirdStatus("true");
        presenter.setUserName(bean.getUsername());
        EventBus.getInstance().post(new UserInfo());
    }

    /**
     * 通知权限未开启时，每 7 天最多提示一次
     */
    public final void showNotificationPrompt() {
        // Requires no prompt already open, a live activity, disabled notifications, and more than
        // 604,800,000 ms (7 days) since the last prompt. The time is saved before the dialog
        // shows.
        if (!isShowingConfirmDialog && !isFinishing() && !isDestroyed() && !AppUtils.isNotificationEnabled()) {
            long lastPromptTime = LocalePrefs.getInstance(this).getLastNotifyPromptTime();
            if (System.currentTimeMillis() - lastPromptTime > 604800000L) {
                LocalePrefs.getInstance(this).setLastNotifyPromptTime(System.currentTimeMillis());
                Resources resources = getResources();
                CommonConfirmDialog dialog = new CommonConfirmDialog(this, resources.getString(2131822194),
                        resources.getString(2131822199), resources.getString(2131821007),
                        resources.getString(2131820732), view -> {
                    AppUtils.openNotificationSettings(this);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }, null);
                // Blocks home ads while the dialog is open; dismissing it clears the flag and
                // shows any held ad.
                isShowingConfirmDialog = true;
                dialog.setOnDismissListener(dialogInterface -> {
                    isShowingConfirmDialog = false;
                    showPendingAd();
                });
                dialog.show();
            }
        }
    }

    /**
     * Shows the cached fragment for the index and hides the other visible ones in one transaction.
     * An unknown key or a null cached entry changes nothing, not even currentTabIndex. A fragment
     * not yet added is added to the container before being shown.
     */
    public final void showTab(int index) {
        if (fragmentCache.containsKey(index)) {
            Fragment fragment = fragmentCache.get(index);
            if (fragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment other : fm.getFragments()) {
                    if (other.isAdded() && other != fragment && !other.isHidden()) {
                        transaction.hide(other);
                    }
                }
                this.currentTabIndex = index;
                if (!fragment.isAdded()) {
                    transaction.remove(fragment);
                    transaction.add(R.id.fl_main_group, fragment, null);
                }
                transaction.show(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onUserLogout() {
        // Posts the registered FromCN event.
        FromCN fromCN = ServiceLocator.resolve(FromCN.class);
        EventBus.getInstance().post(fromCN);
    }

    /**
     * Recreates missing web-agent entries: pinned at key 1, unpinned at key 4.
     */
    public final void ensureWebAgentFragments() {
        if (fragmentCache != null && fragmentCache.get(1) == null) {
            fragmentCache.put(1, WebAgentPagerFragment.newInstance(true));
        }
        if (fragmentCache != null && fragmentCache.get(4) == null) {
            fragmentCache.put(4, WebAgentPagerFragment.newInstance(false));
        }
    }

    /**
     * Swaps the inner page of the home fragment; homePagerFragment must be set.
     */
    public void switchHomeFragment(Fragment v) {
        homePagerFragment.switchFragment(v);
    }

    @Override
    public void onDomainPicked(PickDomainRes data) {
        // Shows a message only when the pick task is over.
        if (data.isPickTaskOver()) {
            runOnUiThread(() -> MainActivity.this.showMessage("域名检测任务完成了"));
        }
    }

    /**
     * 更新网络错误视图
     */
    public void refreshNetErrorView() {
        if (homePagerFragment != null) {
            homePagerFragment.updateNetErrorView();
        }
    }

    public void showModeSelect() {
        // 显示模式选择页
        if (homePagerFragment != null) {
            homePagerFragment.showModeSelect();
        }
    }

    @Override
    public void onConfigUpdate(ConfigVersionBean bean) {
        // Reloads configs from local storage.
        LineConfigLoader.loadLocalConfigs(this);
    }

    public void refreshHomeState() {
        if (homePagerFragment != null) {
            homePagerFragment.refreshState();
        }
    }

    // 绑定奖励数据拼装为首页活动弹窗数据
    public final AdBean buildBindAwardAd(BaseUserInfo baseUserInfo) {
        // Builds a single-entry ad with id 99999 and total 1; onUserUpdate looks for that id in
        // the need-close set. The link value taskDetailEmailV3 becomes the ad URL, with jump type
        // 0.
        AdBean adBean = new AdBean();
        ArrayList<AdBean.ListBean> list = new ArrayList<>();
        AdBean.ListBean listBean = new AdBean.ListBean();
        list.add(listBean);
        listBean.setImageUrl(baseUserInfo.getBindAwardImage());
        listBean.setJumpType(0);
        listBean.setLinkUrl("taskDetailEmailV3");
        listBean.setId(99999);
        adBean.setList(list);
        adBean.setTotal(1);
        return adBean;
    }

    /**
     * Asks the presenter for the promotion tied to the order, when a presenter exists.
     */
    public void requestPromotion(String orderId) {
        if (presenter != null) {
            presenter.queryPromotion(orderId);
        }
    }

    public void resetSpeedModes() {
        if (homePagerFragment != null) {
            homePagerFragment.resetSpeedModes();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        synchronized (SyncLock.class) {
        }
    }
}
