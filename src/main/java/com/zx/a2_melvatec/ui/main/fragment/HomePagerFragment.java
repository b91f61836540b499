/*
 * Runs the home tab: it swaps one child page at a time (game library, mode selection or the
 * running-speed page) into the fl_home container, fills the bottom vertical banner with share
 * notices mixed in, and shows network, region and renewal notices. Status from the speed service
 * arrives as broadcasts to ControlReceiver, which onAttach registers. The receiver turns result
 * codes into stops, user-info refreshes or the ping loop that schedulePingNow starts. Presenter
 * callbacks from HomeContract supply the banner list, VIP notices and the free-time countdown.
 * These paths share mTimer, two main-looper handlers and some static fields that outlive a single
 * instance.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;

import contract.HomeContract;

import dagger.hilt.android.AndroidEntryPoint;

import event.ActivityStack;
import event.EventBus;

import network.NetworkState;

import permission.PermissionRequest;

import app.image.LocalePrefs;

import app.presenter2.SpeedingPresenter;

import app.util.AppLogger;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.IntentNavigator;
import app.util.LoginState;
import app.util.NotificationPermissionHelper;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.checkmode.FreeTimeExpireBean;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.freeversion.ThemeRefresh;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.reset.VideoBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.SupportSpeed;
import com.zx.a2_melvatec.ui.main.activity.LivingCalendarActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;
import com.zx.a2_melvatec.ui.main.dialog.ModeChangeDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReopenDialog;
import com.zx.a2_melvatec.ui.view.ModeSelectVIewOut;
import com.zx.a2_melvatec.ui.view.announcement.AdBannerAdapterV2;
import com.zx.a2_melvatec.ui.view.announcement.VerticalBannerView;
import com.zx.a2_melvatec.utils.AccelSuccessHelper;
import com.zx.a2_melvatec.utils.VPNUtils;

import java.util.ArrayList;
import java.util.List;

@AndroidEntryPoint
public class HomePagerFragment extends BaseMvpFragment<SpeedingPresenter> implements HomeContract.HomeView {

    /**
     * Holds the vertical banner. showBannerList makes it visible except in net mode "1", the
     * adapter's close callback hides it, and hideBottomBanner makes it INVISIBLE so its space
     * stays in the layout.
     */
    @BindView(R.id.bottom_banner)
    View mBottomBanner;

    /**
     * This warning strip has two looks. updateNetErrorView shows the network error text with the
     * loader hidden and sets mNetErrorShown. showNetErrorWarning shows the generic connection text
     * with the loader visible and clears mNetErrorShown.
     */
    @BindView(R.id.net_error_warning)
    View mNetErrorWarning;

    @BindView(R.id.tv_error)
    TextView mNetErrorTv;

    @BindView(R.id.pb_error)
    View mNetErrorLoader;

    /**
     * Every method in this class only hides this bar: the close button, showBannerList,
     * resetHomeState and hideSpeedingBottom.
     */
    @BindView(R.id.RL_speeding)
    View mSpeedingBottomRl;
    @BindView(R.id.iv_speeding_bottom_close)
    ImageView mSpeedingIngBottomClose;
    @BindView(R.id.tv_speeding_bottom)
    TextView mSpeedingIngBottomTv;

    @BindView(R.id.home_page_ll)
    RelativeLayout mHomePageLl;
    @BindView(R.id.vc_home)
    VerticalBannerView mVerticalBannerView;

    @BindView(R.id.vertical_rl)
    View mVerticalRl;
    @BindView(R.id.fl_home)
    FrameLayout mHomeFrameGroup;
    /**
     * This is the in-page mode picker. showModeSelect shows it when no dialog activity is used,
     * and onLeaveHome dismisses it.
     */
    @BindView(R.id.mode_select_view_out)
    ModeSelectVIewOut mModeSelectViewOut;
    /**
     * Holds the last SpeedIngFragment passed to switchFragment. Nothing clears it when another
     * page replaces it, so the countdown and notice methods also check isHidden() before they use
     * it.
     */
    public SpeedIngFragment mSpeedIngFragment;

    /**
     * Built once by initControlFilter with a single action and reused on every registration.
     */
    public IntentFilter mControlFilter;
    /**
     * Created lazily by initControlReceiver. unregisterControlReceiver sets it back to null so
     * that a later registration builds a new receiver.
     */
    public ControlReceiver mControlReceiver;

    /**
     * While this is true, showNetErrorIfSpeeding does nothing. The receiver's fallback branch
     * resets it to false.
     */
    public boolean mIsSpeedInterrupted = false;
    /**
     * The type-5 close button sets this flag, and it is passed into bindAccelSuccessNotice on
     * later notices. The receiver's fallback branch clears it for the next session.
     */
    public boolean mIsRenewBannerClosed = false;
    /**
     * -1 means no VIP notice has arrived yet. showVipBottomNotice records the latest type, and
     * only type 3 lets showFreeTimeCountdown and refreshFreeCountdown run a countdown.
     */
    public int mVipBottomNoticeType = -1;
    /**
     * One countdown is shared by showFreeTimeCountdown, refreshFreeCountdown and
     * showVipBottomNotice. Each one checks or cancels it before replacing it, and onDestroy and
     * cancelCountdown cancel it.
     */
    public CountDownTimer mTimer;

    /**
     * Main-looper handler for the ping loop and for posted UI updates. onDestroy removes only
     * mPingRunnable from it, so other posted updates can still run.
     */
    public final android.os.Handler mMainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Holds the last support verdict from the presenter. showCNWarning shows the region warning
     * only while this is false.
     */
    public boolean mIsSpeedActive = false;
    /**
     * True while mPingRunnable is queued. This stops schedulePingNow from starting a second,
     * parallel loop.
     */
    public boolean mPingPending = false;
    // 周期性地向 VPN 服务发送 ping
    public Runnable mPingRunnable = () -> {
        // The flag must be cleared before the call. schedulePingNow returns at once while it is
        // set, so leaving it true would end the loop after one run.
        mPingPending = false;
        schedulePingNow(0);
    };

    /**
     * This field is static, so one registration flag is shared by every instance of the fragment
     * while each instance keeps its own receiver. registerControlReceiver,
     * unregisterControlReceiver and onDestroy read and reset it.
     */
    public static boolean isRegister = false;

    @BindView(R.id.view_kefu_cover)
    View mViewKefuCover;
    @BindView(R.id.cl_home_cover)
    View mClHomeCover;
    /**
     * Built on the first ping that is actually sent and reused for every later broadcast.
     * setPackage limits delivery to this app's package.
     */
    public Intent mPingIntent;

    @BindView(R.id.view_bg_home_calendar)
    View mViewBgHomeCalendar;

    @BindView(R.id.homepage_ll)
    LinearLayout mMJoinQQ;

    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.const_living_mode)
    View mConstLivingMode;

    @BindView(R.id.iv_living_switch)
    ImageView mIvLivingSwitch;

    @BindView(R.id.speedmode_cn_warning)
    View mSpeedmodeCNWarning;

    @BindView(R.id.iv_living_question)
    ImageView mIvLivingQuestion;

    // Renewal banners (type 5/6)
    @BindView(R.id.renew_banner_type_6)
    View mRenewBannerType6;
    @BindView(R.id.renew_banner_type_6_tv)
    TextView mRenewBannerType6Tv;
    @BindView(R.id.renew_banner_type_6_btn)
    TextView mRenewBannerType6Btn;
    @BindView(R.id.renew_banner_type_5)
    View mRenewBannerType5;
    @BindView(R.id.renew_banner_type_5_tv)
    TextView mRenewBannerType5Tv;
    @BindView(R.id.renew_banner_type_5_btn)
    TextView mRenewBannerType5Btn;
    @BindView(R.id.renew_banner_type_5_close)
    ImageView mRenewBannerType5Close;

    /**
     * Created on the first scheduleBannerCheck call and reused afterwards, so removeCallbacks can
     * find the queued copy.
     */
    public Runnable mBannerCheckRunnable;
    /**
     * Holds the most recently queued showBannerList call, so scheduleBannerUpdate can cancel it
     * before queuing a newer list.
     */
    public Runnable mPendingBannerRunnable;
    /**
     * Carries the debounced banner work, the retries of switchFragment and showVipBottomNotice,
     * and resetHomeState. onDestroy drops everything still queued on it.
     */
    public final android.os.Handler mDelayHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Set by requestBannerReload and consumed by the next showBannerList call, which dismisses the
     * floating view if the new list has no type-6 entry.
     */
    public boolean mBannerReloadPending;
    /**
     * Deadline in epoch milliseconds before which the floating ad is not shown again. Zero, set by
     * requestBannerReload and hideBottomBanner, lets the next banner list show it at once.
     */
    public long mFloatAdShownAt;
    /**
     * Deadline in epoch milliseconds for interleaving share notices. A showBannerList call within
     * two seconds of the last interleave skips that step.
     */
    public long mShareRewardShownAt;
    /**
     * Static reference to the most recently created root view, shared across instances.
     * onCreateView and onDestroyView maintain it.
     */
    public static View sCachedView;

    /**
     * Arguments are an empty bundle. No extras are read back by the code here.
     */
    public static HomePagerFragment newInstance() {
        Bundle args = new Bundle();
        HomePagerFragment fragment = new HomePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the request through the event bus and tags it with the current page source plus a
     * fixed suffix, then reports the click to the auto-track helper.
     */
    public static void onKefuCoverClick(View view) {
        EventBus.Holder.get().post(new CustomerService(SensorTracker.getPageSource().concat("-首页顶部-客服蒙版")));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Unlike the cover click, this logs an analytics event and opens customer service directly
     * through IntentNavigator.
     */
    public static void onOnlineServiceClick(HomePagerFragment fragment, View view) {
        AnalyticsTracker.Holder.INSTANCE.init(fragment.activity, "APP_JiaSu_Service_Click", "客服点击");
        IntentNavigator.openCustomerService(fragment.activity, null, SensorTracker.getPageSource().concat("-首页顶部-在线客服按钮"));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reports exposure for the first entry, with the same bounds, hidden and visibility checks as
     * showBannerAt.
     */
    public static void showFirstBanner(HomePagerFragment fragment, List<BannerListBean> list) {
        fragment.showBannerAt(list, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, which starts the rotation again only if it is stopped.
        if (mVerticalBannerView != null && mVerticalBannerView.isStarted()) {
            mVerticalBannerView.stop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The network state may have changed while paused, so the warning strip is refreshed
        // first.
        updateNetErrorView();
        // Guests skip the server-side state check.
        if (!LoginState.isGuest()) {
            mPresenter.checkState();
        }
        // Update free countdown when resuming
        showFreeTimeCountdown("onResume");
        updateLivingSwitchIcon();

        // This restarts the rotation that onPause stopped.
        if (mVerticalBannerView != null && !mVerticalBannerView.isStarted()) {
            mVerticalBannerView.start();
        }
        // The login state may have changed on another screen, so the guest cover is re-evaluated
        // on every resume.
        updateHomeCover();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible refreshes state. Hiding the tab does nothing here.
        if (!hidden) {
            updateLivingSwitchIcon();
            // Update countdown when returning to this tab
            showFreeTimeCountdown("onHiddenChanged");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering during attach lets status broadcasts reach the fragment before its view
        // exists. If activity is still null at this point, registerControlReceiver logs the fact
        // and returns false without registering.
        AnalyticsTracker.Holder.INSTANCE.init(activity, "APP_JiaSu_PV", "加速页");
        registerControlReceiver();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Before a new root view is created and cached, the view left by an earlier creation is
        // removed from any parent that still holds it.
        if (sCachedView != null) {
            ViewGroup parent = (ViewGroup) sCachedView.getParent();
            if (parent != null) {
                parent.removeView(sCachedView);
            }
        }
        sCachedView = super.onCreateView(inflater, container, savedInstanceState);
        return sCachedView;
    }

    @Override
    public void onDestroyView() {
        // The static is cleared only while it still points at this fragment's view, so a view
        // created later by another instance stays cached.
        if (sCachedView == getView()) {
            sCachedView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The static flag is reset before unregistering, and only when this instance holds a
        // receiver.
        if (isRegister && mControlReceiver != null) {
            isRegister = false;
            activity.unregisterReceiver(mControlReceiver);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Without this, the ping loop would keep posting itself every three seconds after the
        // fragment is gone.
        mMainHandler.removeCallbacks(mPingRunnable);
        // A null token removes every queued runnable and message: pending banner updates, switch
        // and notice retries, and resetHomeState.
        mDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void cancelCountdown() {
        // Setting the field to null matters. showFreeTimeCountdown starts a timer only when mTimer
        // is null.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onErrorCode(String code) {
        // Only "401" is handled. The user info is cleared in two events, first and then full, and
        // the running line is stopped.
        if ("401".equals(code)) {
            EventBus.Holder.get().post(new CleanUserInfoFirst());
            EventBus.Holder.get().post(new CleanUserInfo());
            EventBus.Holder.get().post(StopRunningLine.forGameAccel());
        }
    }

    @Override
    public void initData() {
        // The child page is chosen before any listener is wired, so the page exists as early as
        // possible.
        initSpeedPage();
        updateNetErrorView();
        // Home data is requested here only when both uid and unionid are blank. Otherwise
        // onResume's checkState and later presenter calls drive it.
        if ( AppUtils.isBlankOrNull(mPresenter.getUid()) && AppUtils.isBlankOrNull(mPresenter.getUnionid())) {
            mPresenter.refreshHomeData();
        }

        mPresenter.checkAuthMode("android", "3.68.1");
        mSpeedingIngBottomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The close button only hides the bar for now. Nothing stops it from being shown
                // again later.
                setViewVisibility(mSpeedingBottomRl, View.GONE, R.id.RL_speeding);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // 客服蒙版点击
        mViewKefuCover.setOnClickListener(new HomePagerClickListener(0));


        // 游客点击蒙版时跳转登录
        mClHomeCover.setOnClickListener(v->{
            // Guests are sent to login. For logged-in users the click only reaches tracking, and
            // updateHomeCover hides the cover for them anyway.
            if( LoginState.isGuest() ) {
                LoginActivity.start(activity,1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mIvShare.setOnClickListener(v -> {
            // Whatever showShareDialogWithLogin returns is handed to the presenter's
            // dispatchShare.
            mPresenter.dispatchShare(AppUtils.showShareDialogWithLogin(activity,this,1));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mMJoinQQ.setOnClickListener(v -> {
            onOnlineServiceClick(this, v);
        });

        mViewBgHomeCalendar.setOnClickListener(v -> {
            // Guests must log in before the living calendar opens.
            if (LoginState.isGuest()) {
                LoginActivity.start(activity,1);
            }else{
                Intent intent = new Intent(activity, LivingCalendarActivity.class);
                activity.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mIvLivingSwitch.setOnClickListener(v -> {
            // The helper gets the icon view so that it can update the switch image itself.
            DialogHelper.toggleLivingMode(activity, mIvLivingSwitch);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mIvLivingQuestion.setOnClickListener(v -> {
            // Informational only: the button text is empty and both callbacks are null.
            DialogHelper.showConfirmDialog(activity,
                    getString(R.string.living_switch_title),
                    getString(R.string.living_switch_desc),
                    "", null, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public boolean isModeSelectShowing() {
        // This checks view visibility, while onLeaveHome asks the view's own isShowing().
        return mModeSelectViewOut != null && mModeSelectViewOut.getVisibility() == View.VISIBLE;
    }
    public boolean hasActiveSpeedMode() {
        // Returns true only for a child SpeedModeFragment that is added, not being removed and not
        // hidden. Before attach it returns false.
        if (!isAdded()) return false;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded() && !f.isRemoving() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    public void onLeaveHome(boolean deselectType) {
        // The flag is passed straight through to dismiss, so the caller decides whether the
        // selected type is cleared.
        if (mModeSelectViewOut != null && mModeSelectViewOut.isShowing()) {
            mModeSelectViewOut.dismiss(deselectType);
        }
    }

    public void showModeSelect() {
        // When stopIfNotSpeeding returns true, the mode change is offered in a separate dialog
        // activity. Otherwise the in-page picker is shown, if it is bound.
        if (VPNUtils.getInstance().stopIfNotSpeeding(activity)) {
            // 弹出模式切换对话框
            Intent intent = new Intent(activity, ModeChangeDialog.class);
            startActivity(intent);
        } else if (mModeSelectViewOut != null) {
            mModeSelectViewOut.show();
        }
    }
    public synchronized boolean registerControlReceiver() {
        // Trace of the guard: if this instance is registered and holds its receiver, it returns
        // true. If activity is null, it logs and returns false, unless already registered. Any
        // other case falls through and registers, even when another instance set the static flag.
        if (isRegister && mControlReceiver != null || activity == null) {
            if (activity == null) {
                AppLogger.log("registerReceiver _mActivity == null");
            }
            return isRegister && mControlReceiver != null;
        }
        isRegister = true;

        initControlFilter();
        initControlReceiver();
        // The receiver is registered as not exported, so broadcasts from other apps are not
        // delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mControlReceiver, mControlFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below Android 13, the registration requires senders to hold a permission named after
            // this package.
            activity.registerReceiver(mControlReceiver, mControlFilter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        return true;
    }

    public void unregisterControlReceiver() {
        if (isRegister && activity != null) {
            // Unregistering happens only in net mode "1". In other modes the receiver stays
            // registered until onDestroy.
            if (mPresenter != null && "1".equals(mPresenter.getNetMode())) {
                if (mControlReceiver != null) {
                    isRegister = false;
                    activity.unregisterReceiver(mControlReceiver);
                    // Setting the receiver to null makes a later registerControlReceiver build a
                    // new receiver instead of reusing the unregistered one.
                    mControlReceiver = null;
                }
            }
        }
    }

    public final void initControlFilter() {
        // Idempotent, so repeated registrations reuse the same filter.
        if (mControlFilter != null) return;
        mControlFilter = new IntentFilter();
        mControlFilter.addAction("MelvaTec.Json.Info");
    }

    public final void initControlReceiver() {
        // Idempotent. The receiver keeps a reference to this fragment for its callbacks.
        if (mControlReceiver != null) return;
        mControlReceiver = new ControlReceiver(this);
    }


    public final void initSpeedPage() {
        // Net mode "1" takes priority over the speeding state. Unlike showSpeedOrGame, this line
        // needs getNetMode() to be non-null once the presenter exists.
        boolean isGameMode = mPresenter != null && mPresenter.getNetMode().equals("1");
        if (isGameMode) {
            // 游戏库模式优先显示 GameLibraryFragment
            switchFragment(new GameLibraryFragment());
            return;
        }
        // Speeding reopens the running page. Otherwise mode selection opens with isSpeeding false.
        boolean shouldShowSpeeding = ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus();
        if (shouldShowSpeeding) {
            // 加速中显示加速页
            switchFragment(SpeedIngFragment.newInstance());
        } else {
            // 未加速显示模式选择页
            showSpeedOrGame(false);
        }


    }

    public void refreshState() {
    }

    public final void showSpeedOrGame(boolean isSpeeding) {
        // Without a presenter or a net mode, no page is switched and the living panel keeps its
        // current visibility.
        if (mPresenter == null || mPresenter.getNetMode() == null) {
            return;
        }
        switchFragment(SpeedModeFragment.newInstance(isSpeeding));
        // Only net mode "13" shows the living-mode panel. Every other mode hides it.
        if ("13".equals(mPresenter.getNetMode())) {
            showLivingMode();
        } else {
            hideLivingMode();
        }
    }
    public final void showLivingMode() {
        mConstLivingMode.setVisibility(View.VISIBLE);
    }

    public final void hideLivingMode() {
        mConstLivingMode.setVisibility(View.GONE);
    }

    public final void updateLivingSwitchIcon() {
        // 游客显示关闭状态
        if(LoginState.isGuest()) {
            mIvLivingSwitch.setImageResource(R.mipmap.melvatec_mian_switch_0);
        } else if (mPresenter.getUserInfo().isSvip() && LocalePrefs.getInstance(activity).isLivingSwitchOn(mPresenter.getUserInfo().getUid())) {
            mIvLivingSwitch.setImageResource(R.mipmap.melvatec_mian_switch_1);
        } else {
            // 否则显示为 switch_0
            mIvLivingSwitch.setImageResource(R.mipmap.melvatec_mian_switch_0);
        }
    }

    public void onMovedToBackground() {
        // Same fan-out as the methods below: every added SpeedModeFragment child gets the call.
        // Nothing happens while this fragment is detached from its host.
        if (!isAdded() || getHost() == null) return;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded()) {
                ((SpeedModeFragment) f).stopSpeed();
            }
        }
    }

    public void showNetErrorIfSpeeding() {
        // The checks run once here and again inside the posted runnable, because the network or
        // speed state may change before the main thread runs it.
        if (NetworkState.hasNetworkError() || mIsSpeedInterrupted) return;
        if (!ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) return;
        mMainHandler.post(() -> {
            if (!NetworkState.hasNetworkError() && ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
                showNetErrorWarning();
            }
        });
    }

    public void dispatchToSpeedModes(String info) {
        if (!isAdded() || getHost() == null) return;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded()) {
                ((SpeedModeFragment) f).onSpeedError(info);
            }
        }
    }

    public void resetSpeedModes() {
        if (!isAdded() || getHost() == null) return;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded()) {
                ((SpeedModeFragment) f).onVpnAuthDialogShown();
            }
        }
    }

    public void reloadLines(boolean isSpeeding) {
        if (!isAdded() || getHost() == null) return;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded()) {
                ((SpeedModeFragment) f).resumeVpnAuthTimer(isSpeeding);
            }
        }
    }

    public void onAutoSpeed() {
        if (!isAdded() || getHost() == null) return;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded()) {
                ((SpeedModeFragment) f).onVpnAuthFinished();
            }
        }
    }

    public void onLoginChanged() {
        if (!isAdded() || getHost() == null) return;
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof SpeedModeFragment && f.isAdded()) {
                ((SpeedModeFragment) f).refreshModeViews();
            }
        }
    }

    public boolean mSvipNoticeShown = false;

    public void showVipUpgradeDialog() {
        // At most one dialog for each mode-selection page. switchFragment resets the flag when a
        // SpeedModeFragment is shown again.
        if (!mPresenter.getUserInfo().isSvip() && !mSvipNoticeShown) {
            mSvipNoticeShown = true;
            DialogHelper.showPoorAccelerationDialog(activity);
        }
    }

    public final void refreshSpeedPage() {
        // A session that is still running is stopped before the page is rebuilt for the new mode.
        if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            AppLogger.log("加速进行中收到 ClickSpeedButton，先停止本次加速");
            EventBus.Holder.get().post(StopSpeed.forGameAccel("模式切换打断", true));
        }
        EventBus.Holder.get().post(new ThemeRefresh());
        // Posting defers the page switch to a later main-looper turn, after the stop and
        // theme-refresh events have been posted.
        new Handler(Looper.getMainLooper()).post(() -> handleNetModeChange(this));
    }

    /**
     * 加速中每 3 秒发送一次 ping，delayMs 大于 0 时延迟发送。
     */
    public final void schedulePingNow(long delayMs) {
        // Example: the receiver calls this with 6000. The flag is set and the runnable runs after
        // 6 s. It clears the flag and calls this with 0, which pings and queues again at 3 s
        // intervals: 6 s, 9 s, 12 s.
        if (mPingPending) return;
        mPingPending = true;

        if (delayMs > 0) {
            mMainHandler.postDelayed(mPingRunnable, delayMs);
            return;
        }
        // Pings are sent only while speeding and outside net mode "1". When neither holds, the
        // loop still requeues every 3 s until onDestroy removes it.
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()
                && !"1".equals(MelvaTecApplication.getDataManager().getNetMode())) {
            if (mPingIntent == null) {
                mPingIntent = new Intent("MelvaTec.Json.Control");
                mPingIntent.setPackage(activity.getPackageName());
                mPingIntent.putExtra("MelvaTec.Json.Control.Ext", "ping");
            }
            activity.sendBroadcast(mPingIntent);
            synchronized (SyncLock.class) {}
        }
        mMainHandler.postDelayed(mPingRunnable, 3000);
    }

    public final void showFreeTimeCountdown(String from) {
        // Every gate must pass: speeding, not net mode 1, and a last VIP notice of type 3.
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()
                && AppUtils.getNetModeCode() != Integer.parseInt("1") && mVipBottomNoticeType == 3) {
            if (mSpeedIngFragment != null && !mSpeedIngFragment.isHidden()
                    && mSpeedIngFragment.getSpeedWordsTv() != null && mTimer == null) {
                DataManager manager = MelvaTecApplication.getDataManager();
                // A missing app config counts as allowing the countdown. Only an explicit
                // ad-after-speed setting blocks it.
                if (manager != null && (manager.getAppConfig() == null || !manager.getAppConfig().isAdAfterSpeed())) {
                    long remainingSeconds = manager.getFreeAccelRemainingSeconds();
                    // Zero or negative remaining time starts nothing and leaves the text as it is.
                    if (remainingSeconds > 0L) {
                        mTimer = AccelSuccessHelper.startRemainingCountdown(activity, mSpeedIngFragment.getSpeedWordsTv(), remainingSeconds, mPresenter);
                        AppLogger.log("成功页补启免费倒计时 remaining=" + remainingSeconds + "s from=" + from);
                    }
                }
            }
        }
    }


    @Override
    public void showBannerList(List<BannerListBean> bannerListBeans) {
        bannerListBeans.size();
        bannerListBeans.toString();
        synchronized (SyncLock.class) {}
        int size = bannerListBeans.size();
        // Collects type-6 entries so they can be taken out of the rotation after the scan.
        List<BannerListBean> floatAdList = new ArrayList<>(1);
        boolean hasFloatAd = false;
        // 悬浮窗广告（type 6）不进入轮播
        for (int i = 0; i < size; i++) {
            BannerListBean bannerListBean = bannerListBeans.get(i);
            if (bannerListBean.getType() == 6) {
                // In net mode "1", floating ads are only collected and removed from the rotation,
                // never shown.
                if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
                    floatAdList.add(bannerListBean);
                } else {
                    // Throttle example: first shown at time T, the deadline becomes T plus 600000
                    // ms. Lists that arrive earlier skip the display, though the entry is still
                    // removed below.
                    if (mFloatAdShownAt < System.currentTimeMillis()) {
                        mFloatAdShownAt = System.currentTimeMillis() + 10 * 60 * 1000;
                        ((MainActivity) activity).dismissFloatView();
                        AnalyticsTracker.Holder.INSTANCE.init(activity, bannerListBean.getExposureTracking(), bannerListBean.getExposureTracking());
                        SensorTracker.trackAdsFilled(bannerListBean.getId() + "", "首页悬浮窗", "加速首页", bannerListBean.getAdSign(), bannerListBean.getContent());
                        bannerListBean.setNeedToshow(true);
                        // The shown entry is registered by class in ServiceLocator for later
                        // lookups.
                        ServiceLocator.register(BannerListBean.class, bannerListBean);
                        ((MainActivity) activity).showPromoteFloat();
                    }
                    floatAdList.add(bannerListBean);
                }

                hasFloatAd = true;
            }
        }
        // Only when a reload was requested and the new list has no floating ad does the existing
        // floating view get dismissed.
        if (mBannerReloadPending && !hasFloatAd && activity instanceof MainActivity) {
            ((MainActivity) activity).dismissFloatView();
        }
        // Cleared on every call, whether or not a dismiss happened.
        mBannerReloadPending = false;
        if (!floatAdList.isEmpty()) {
            // This mutates the caller's list. A later call with the same list finds the floating
            // ads already removed.
            bannerListBeans.removeAll(floatAdList);
        }
        bannerListBeans.size();
        bannerListBeans.toString();
        synchronized (SyncLock.class) {}
        List<BannerListBean> showList = new ArrayList<>();
        // When every entry was a floating ad, or the list arrived empty, a type-100 share notice
        // is the only item. Its content stays unset when there is no share-reward config.
        if (bannerListBeans.isEmpty()) {
            // 轮播为空时只显示分享公告
            synchronized (SyncLock.class) {}
            ConfigVersionBean.ShareRewardDto shareReward = mPresenter.getAppConfig().getShareRewardDto();
            BannerListBean bannerListBean = new BannerListBean();
            bannerListBean.setType(100);
            if (shareReward != null) {
                bannerListBean.setContent(shareReward.getShareRewardContent());
            }
            showList.add(bannerListBean);
            synchronized (SyncLock.class) {}
        } else {
            ConfigVersionBean.ShareRewardDto shareRewardDto;
            // Without share reward config, the entries are shown without share notices.
            if ((shareRewardDto = mPresenter.getAppConfig().getShareRewardDto()) == null) {
                // Without share config, each entry is reported for exposure and shown once, in
                // order.
                for (BannerListBean bannerListBean : bannerListBeans) {
                    AnalyticsTracker.Holder.INSTANCE.init(activity, bannerListBean.getExposureTracking(), bannerListBean.getExposureTracking());
                    showList.add(bannerListBean);
                }
            }
            long nowMills = System.currentTimeMillis();
            // Interleaving runs at most once every two seconds. A quicker repeat leaves showList
            // empty, so the current adapter stays in place.
            if (shareRewardDto != null && mShareRewardShownAt < nowMills) {
                mShareRewardShownAt = nowMills + 2000;
                int horizontalLcm = bannerListBeans.size();
                int divisor = shareRewardDto.getShareRewardFrequency();
                synchronized (SyncLock.class) {}
                // The loop runs until the cycle repeats. Example: 3 entries with frequency 2 gives
                // lcm 6 and the order a b S c a S b c S. With frequency 5, 5 ≥ 3 clamps divisor to
                // 3 and limit to 3, giving a b c S.
                int limit = (divisor >= horizontalLcm ? divisor = horizontalLcm : AppUtils.lcm(horizontalLcm, divisor));
                synchronized (SyncLock.class) {}
                synchronized (SyncLock.class) {}
                // 每隔 divisor 条插入一条分享公告
                for (int i = 0; i < limit; i++) {
                    // The modulo wraps the index so entries repeat across the longer cycle.
                    BannerListBean bannerListBean = bannerListBeans.get(i % horizontalLcm);
                    // Exposure is reported only on the first pass, so a repeated entry is not
                    // counted twice.
                    if (i < horizontalLcm) {
                        AnalyticsTracker.Holder.INSTANCE.init(activity, bannerListBean.getExposureTracking(), bannerListBean.getExposureTracking());
                    }
                    showList.add(bannerListBean);
                    // The divisor > 0 check keeps the modulo from dividing by zero.
                    if (divisor > 0 && (i + 1) % divisor == 0) {
                        bannerListBean = new BannerListBean();
                        bannerListBean.setType(100);
                        bannerListBean.setContent(shareRewardDto.getShareRewardContent());
                        showList.add(bannerListBean);
                        synchronized (SyncLock.class) {}
                    }
                }
            }
        }

        showList.size();
        synchronized (SyncLock.class) {}
        // An empty showList leaves the previous adapter and rotation untouched.
        if (!showList.isEmpty()) {
            // The callback given to the adapter hides the whole bottom banner area.
            AdBannerAdapterV2 adapter = new AdBannerAdapterV2(showList, activity, () -> setViewVisibility(mBottomBanner, View.GONE, R.id.bottom_banner), this);
            mVerticalBannerView.setAdapter(adapter);
            // Each item that rotates into view is reported through showBannerAt with the same
            // list.
            mVerticalBannerView.setOnItemShowListener(position -> showBannerAt(showList, position));
            mVerticalBannerView.post(new HomePagerUpdateRunnable(this, showList));
            // 先停止再重新开始轮播
            mVerticalBannerView.stop();
            mVerticalBannerView.start();
        }
        // In net mode "1" the area's visibility is left as it is.
        if (!"1".equals(mPresenter.getNetMode())) {
            setViewVisibility(mBottomBanner, View.VISIBLE, R.id.bottom_banner);
        }
        setViewVisibility(mSpeedingBottomRl, View.GONE, R.id.RL_speeding);
    }

    /**
     * Debounce example: calls at 0 ms and 40 ms cancel the first, and only the second list is
     * shown, at 140 ms.
     */
    public final void scheduleBannerUpdate(List<BannerListBean> list) {
        if (mPendingBannerRunnable != null) {
            mDelayHandler.removeCallbacks(mPendingBannerRunnable);
        }
        mPendingBannerRunnable = () -> showBannerList(list);
        mDelayHandler.postDelayed(mPendingBannerRunnable, 50 * 2);
    }

    /**
     * The same runnable is requeued each time, so a burst of calls starts the banner 200 ms after
     * the last one.
     */
    public final synchronized void scheduleBannerCheck() {
        synchronized (SyncLock.class) {}
        if(mBannerCheckRunnable == null){
            synchronized (SyncLock.class) {}
            mBannerCheckRunnable = () -> startBannerView(HomePagerFragment.this);
            mDelayHandler.postDelayed(mBannerCheckRunnable, 50 * 4);
        }else{
            synchronized (SyncLock.class) {}
            mDelayHandler.removeCallbacks(mBannerCheckRunnable);
            synchronized (SyncLock.class) {}
            mDelayHandler.postDelayed(mBannerCheckRunnable, 50 * 4);
        }

    }

    /**
     * Static so the reused runnable can call it. It starts the rotation only if it is not already
     * running.
     */
    public static void startBannerView(HomePagerFragment fragment) {
        if (fragment.mVerticalBannerView != null && !fragment.mVerticalBannerView.isStarted()) {
            synchronized (SyncLock.class) {}
            fragment.mVerticalBannerView.start();
        }
    }

    @Override
    public void hideNetErrorWarning() {
        // Posted to the main thread. A real network error keeps the warning, since that state
        // belongs to updateNetErrorView.
        mMainHandler.post(() -> {
            if (NetworkState.hasNetworkError()) return;

            setViewVisibility(mNetErrorWarning, View.GONE, R.id.net_error_warning);
        });
    }

    @Override
    public void requestNotificationPermission() {
        // The prompt is shown only when all of these hold: not asked before, Android 13 or later,
        // permission not granted, fragment attached, activity alive and state not yet saved.
        if (!NotificationPermissionHelper.wasNotificationAsked()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && activity != null
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED
                && isAdded() && activity != null && !activity.isFinishing()
                && !activity.isDestroyed() && !isStateSaved()) {
            // Grant and denial both mark the question as asked and refresh the page, so the user
            // is asked at most once and the page always continues.
            mPresenter.dispatchShare(new PermissionRequest((FragmentActivity) activity)
                    .addPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .subscribe(
                            granted -> {
                                MelvaTecApplication.getDataManager().setNotificationAskedAfterLogin(true);
                                refreshSpeedPage();
                            },
                            denied -> {
                                MelvaTecApplication.getDataManager().setNotificationAskedAfterLogin(true);
                                refreshSpeedPage();
                            }));
            return;
        }
        // Any case that skips the prompt refreshes the page at once.
        refreshSpeedPage();
    }

    @Override
    public void refreshFreeCountdown() {
        DataManager dataManager = MelvaTecApplication.getDataManager();
        // After-speed ads replace the countdown entirely, so nothing is started or cancelled.
        boolean isAdAfterSpeed = dataManager != null && dataManager.getAppConfig() != null && dataManager.getAppConfig().isAdAfterSpeed();
        if (isAdAfterSpeed) {
            return;
        }

        // Only a type-3 notice with the running page visible gets a countdown.
        if (mVipBottomNoticeType == 3) {
            if (mSpeedIngFragment != null && !mSpeedIngFragment.isHidden()) {
                long expireSecond = 0L;
                try {
                    // 剩余秒数优先取 DataManager 中的值
                    DataManager manager = MelvaTecApplication.getDataManager();
                    if (manager != null) {
                        expireSecond = manager.getFreeAccelRemainingSeconds();
                    } else {
                        expireSecond = 0;
                    }
                } catch (Exception e) {
                    // A failure while reading the remaining time counts as zero, which sends
                    // control to the stored-expiry fallback.
                    e.toString();
                    synchronized (SyncLock.class) {}
                    expireSecond = 0;
                }
                // 否则按本地保存的过期时间计算
                if (expireSecond <= 0) {
                    // The stored expiry is looked up without creating one, so a missing bean means
                    // no fallback.
                    FreeTimeExpireBean expireBean = ServiceLocator.resolveOrCreate(FreeTimeExpireBean.class, false);

                    // With no usable expiry, the timer stops and the countdown text is cleared and
                    // hidden.
                    if (expireBean == null || expireBean.getExpireTimestamp() <= 0) {
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        if(mSpeedIngFragment.getSpeedWordsTv() != null){
                            mSpeedIngFragment.getSpeedWordsTv().setText("");
                            mSpeedIngFragment.getSpeedWordsTv().setVisibility(View.GONE);
                        }
                        return;
                    }
                    // The timestamp is compared in seconds. Example: expiry 1000100 and now
                    // 1000000000 ms gives 1000100 − 1000000 = 100 s.
                    expireSecond = expireBean.getExpireTimestamp() - System.currentTimeMillis() / 1000;

                    // An expired time stops the timer but leaves the text, unlike the
                    // missing-expiry branch above.
                    if (expireSecond <= 0) {
                        // time expire
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        return;
                    }
                }
                // Unlike showFreeTimeCountdown, this always restarts from the fresh value.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = AccelSuccessHelper.startRemainingCountdown(activity, mSpeedIngFragment.getSpeedWordsTv(), expireSecond, mPresenter);
            }
        }
    }

    @Override
    public void onSpeedNotSupported() {
        // The local flag and the shared SupportSpeed singleton are kept in step.
        mIsSpeedActive = false;
        ServiceLocator.resolve(SupportSpeed.class).set(false);
        // A network error takes priority over the region warning.
        if (NetworkState.hasNetworkError()) {
            updateNetErrorView();
            return;
        }

        // If no FromCN exists yet, one is created with true.
        boolean fromCN = ServiceLocator.resolveOrCreate(FromCN.class, true).isFromCN();
        if (fromCN) {
            hideSpeedingBottom();
            setViewVisibility(mSpeedmodeCNWarning, View.VISIBLE, R.id.speedmode_cn_warning);
        }
    }

    @Override
    public void onSpeedSupported() {
        mIsSpeedActive = true;
        ServiceLocator.resolve(SupportSpeed.class).set(true);
    }

    @Override
    public void showCNWarning() {
        // The network error view wins over the region warning, here and again inside the posted
        // runnable.
        if (NetworkState.hasNetworkError()) {
            updateNetErrorView();
            return;
        }
        // The warning is shown only while the last support verdict was negative.
        if (!mIsSpeedActive) {
            hideSpeedingBottom();
            mMainHandler.post(() -> {
                if (NetworkState.hasNetworkError()) {
                    updateNetErrorView();
                    return;
                }
                setViewVisibility(mSpeedmodeCNWarning, View.VISIBLE, R.id.speedmode_cn_warning);
            });
        }
    }

    public final void showNetErrorWarning() {
        // Clearing the flag means updateNetErrorView's recovery branch will not hide this generic
        // warning. hideNetErrorWarning, hideSpeedingBottom or resetHomeState must do that.
        mNetErrorShown = false;
        if (mNetErrorTv != null) {
            mNetErrorTv.setText(R.string.network_connection_error);
        }
        if (mNetErrorLoader != null) {
            mNetErrorLoader.setVisibility(View.VISIBLE);
        }

        setViewVisibility(mNetErrorWarning, View.VISIBLE, R.id.net_error_warning);
    }

    public void updateHomeCover() {
        if (mClHomeCover == null) return;
        boolean isGuest = LoginState.isGuest();
        // Logged-in users never see the cover.
        if (!isGuest) {
            mClHomeCover.setVisibility(View.GONE);
            synchronized (SyncLock.class) {}
            return;
        }
        DetectIPCN IPcn =  ServiceLocator.resolve(DetectIPCN.class);

        // Guests see the cover only when DetectIPCN reports isCN.
        if( IPcn.isCN() ) {
            mClHomeCover.setVisibility(View.VISIBLE);
            synchronized (SyncLock.class) {}
        } else {
            mClHomeCover.setVisibility(View.GONE);
            synchronized (SyncLock.class) {}
        }
    }

    public boolean mNetErrorShown;

    public void updateNetErrorView() {
        if (mNetErrorWarning == null) return;

        // A real error shows its own text, hides the loader and the region warning, and marks the
        // strip as owned by this method.
        if (NetworkState.hasNetworkError()) {
            mNetErrorShown = true;
            if (mNetErrorTv != null) {
                mNetErrorTv.setText(NetworkState.getNetworkErrorText(getContext()));
            }
            if (mNetErrorLoader != null) {
                mNetErrorLoader.setVisibility(View.GONE);
            }
            setViewVisibility(mSpeedmodeCNWarning, View.GONE, R.id.speedmode_cn_warning);
            setViewVisibility(mNetErrorWarning, View.VISIBLE, R.id.net_error_warning);
        } else if (mNetErrorShown) {
            mNetErrorShown = false;
            if (mNetErrorTv != null) {
                mNetErrorTv.setText(R.string.network_connection_error);
            }
            if (mNetErrorLoader != null) {
                mNetErrorLoader.setVisibility(View.VISIBLE);
            }
            setViewVisibility(mNetErrorWarning, View.GONE, R.id.net_error_warning);
        }
    }

    @Override
    public void showVipBottomNotice(VipBottomNoticeBean vipBottomNoticeBean, int number) {
        new Gson().toJson(vipBottomNoticeBean);
        synchronized (SyncLock.class) {}
        AppLogger.log("vipBottomNoticeBean = " + new Gson().toJson(vipBottomNoticeBean));
        int type = vipBottomNoticeBean.getType();
        // The type is recorded before the retry cutoff, so even an abandoned attempt updates the
        // countdown gate.
        mVipBottomNoticeType = type;
        // Each retry adds one, so a call that starts at 0 makes at most four attempts, 50 ms
        // apart.
        if (number > 3) return;
        try {
            // 加速页尚未就绪时稍后重试
            if (mSpeedIngFragment == null || mSpeedIngFragment.isHidden() || mSpeedIngFragment.updateSpeedWords(type) == null) {
                mDelayHandler.postDelayed(() -> showVipBottomNotice(vipBottomNoticeBean, number + 1), 50);
                synchronized (SyncLock.class) {}
                return;
            }
            // Any running countdown stops before a new notice is bound.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // The notice is bound for type 3, for unpaid users, or for paid users with type 5 or
            // 6. Any other paid notice hides the renewal banners and the VIP tip.
            if (type == 3 || !vipBottomNoticeBean.isHasPaid() || ((vipBottomNoticeBean.isHasPaid() && (type == 5 || type == 6)))) {

                mTimer = AccelSuccessHelper.bindAccelSuccessNotice(
                        vipBottomNoticeBean, activity, mSpeedIngFragment.getSpeedWordsTv(), mSpeedIngFragment.getSpeedWordsLinkTv(),mSpeedIngFragment.getVipTipLayout(),
                        mRenewBannerType6Tv, mRenewBannerType6Btn, mRenewBannerType6,
                        mRenewBannerType5Tv, mRenewBannerType5Btn, mRenewBannerType5Close, mRenewBannerType5,
                        mIsRenewBannerClosed, mPresenter);
                // Bottom close button for type 5
                if (mRenewBannerType5Close != null) {
                    // Closing type 5 is remembered for later notices until the receiver's fallback
                    // branch resets it.
                    mRenewBannerType5Close.setOnClickListener(v -> {
                        mIsRenewBannerClosed = true;
                        setViewVisibility(mRenewBannerType5, View.GONE, R.id.renew_banner_type_5);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                // Paid renewal types keep only the success text. The VIP tip is hidden because the
                // banners carry the message.
                if (vipBottomNoticeBean.isHasPaid() && (type == 5 || type == 6)) {
                    mSpeedIngFragment.showSucText();
                    mSpeedIngFragment.hideVipTip();
                    return;
                }
                mSpeedIngFragment.showSucText();
            } else {
                hideRenewBanners();
                mSpeedIngFragment.hideVipTip();
                mSpeedIngFragment.showSucText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showBannerAt(List<BannerListBean> list, int index) {
        // Null lists and out-of-range positions from the rotation listener are ignored.
        if (list == null || index < 0 || index >= list.size()) {
            return;
        }
        // Nothing is reported while the tab is hidden.
        if (isHidden()) {
            return;
        }
        // 轮播区域可见度达到 80% 才上报曝光
        if (SensorTracker.isViewVisibleEnough(mVerticalBannerView != null ? mVerticalBannerView : mBottomBanner, 0.8f)) {
            BannerListBean bannerListBean = list.get(index);
            if (bannerListBean != null) {
                // Share notices are reported with position 0 and their content. Real banners are
                // reported with their rotation index.
                if (bannerListBean.getType() == 100) {
                    SensorTracker.trackEventsBannerShow("首页分享公告", 0, "加速首页", null, bannerListBean.getContent());
                } else {
                    SensorTracker.trackBannerShow(bannerListBean, index, "加速首页");
                }
            }
        }

    }

    @Override
    public void cleanUserInfo() {
        super.cleanUserInfo();
        // The cover depends on guest state, so it is recomputed after clearing.
        updateHomeCover();
    }

    public static void handleNetModeChange(HomePagerFragment fragment) {
        // Static so the posted lambda in refreshSpeedPage can call it. It returns without a
        // presenter or mode.
        if (fragment.mPresenter == null) return;
        String mode = fragment.mPresenter.getNetMode();
        if (mode == null) {
            return;
        }
        if (fragment.mPresenter.getNetMode().equals("1")) {
            fragment.switchFragment(new GameLibraryFragment());
        } else {
            // Every mode except "1" opens mode selection with isSpeeding true.
            fragment.showSpeedOrGame(true);
        }
        VideoBean videoBean = ServiceLocator.resolve(VideoBean.class);
        // Any dialog held by the VideoBean singleton is dismissed and its reference dropped.
        Dialog dialog = videoBean.getDialog();
        if (dialog != null) {
            dialog.dismiss();
            videoBean.setDialog(null);
        }

    }

    /**
     * 隐藏其他子页面并显示目标页面；视图未就绪时延迟重试。
     */
    public void switchFragment(Fragment fragment) {
        DialogSpeedWaitBean dialogSpeedWaitBean = ServiceLocator.resolve(DialogSpeedWaitBean.class);
        // The wait-dialog close flag is set before the readiness check, so it takes effect even
        // when the switch itself is retried.
        dialogSpeedWaitBean.setClose(!(fragment instanceof SpeedIngFragment));
        // Until the view exists, the switch is retried every 50 ms on the main looper, unless the
        // fragment is destroyed.
        if (!isAdded() || getHost() == null || getView() == null) {
            // Retries stop once the lifecycle reaches DESTROYED. onDestroy also removes any retry
            // still queued on mDelayHandler.
            if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                mDelayHandler.postDelayed(() -> switchFragment(fragment), 50);
            }
            return;
        }

        if (fragment instanceof SpeedIngFragment) {
            // Only a running page is remembered. Showing a SpeedModeFragment resets the once-only
            // SVIP dialog.
            this.mSpeedIngFragment = (SpeedIngFragment) fragment;
        } else if (fragment instanceof SpeedModeFragment) {
            mSvipNoticeShown = false;
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        List<Fragment> localFragments = fm.getFragments();
        for (int i = 0; i < localFragments.size(); i++) {
            Fragment localFragment = localFragments.get(i);
            if (localFragment != fragment && localFragment.isAdded()) {
                // A visible child is hidden before being detached. Detach runs for every other
                // added child either way.
                if (!localFragment.isHidden() || localFragment.isVisible()) {
                    ft.hide(localFragment);
                }

                ft.detach(localFragment);
            }
        }

        // A new instance is added into fl_home. One that is already added is just kept.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_home, fragment);
        }
        // Marking it primary routes child back-stack handling to the shown page.
        ft.setPrimaryNavigationFragment(fragment);
        // Allowing state loss lets switches posted from broadcasts or delays commit even after
        // state is saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void resetHomeState() {
        // Posted to mDelayHandler, so the reset is dropped if the fragment is destroyed before it
        // runs.
        mDelayHandler.post(() -> {
                    mPresenter.refreshHomeData();
                    // A real network error keeps its warning through the reset.
                    if (!NetworkState.hasNetworkError()) {
                        setViewVisibility(mNetErrorWarning, View.GONE, R.id.net_error_warning);
                    }

                    setViewVisibility(mSpeedingBottomRl, View.GONE, R.id.RL_speeding);
                    hideRenewBanners();
                }

        );
    }

    @Override
    public void hideSpeedingBottom() {
        // Uses a new main-looper handler instead of mDelayHandler, so onDestroy does not cancel
        // it.
        new Handler(Looper.getMainLooper()).post(() -> {
                    setViewVisibility(mSpeedingBottomRl, View.GONE, R.id.RL_speeding);
                    if (!NetworkState.hasNetworkError()) {
                        setViewVisibility(mNetErrorWarning, View.GONE, R.id.net_error_warning);
                    }
                }

        );
    }

    @Override
    public void requestBannerReload() {
        // Zero lets the next list show the floating ad immediately. The pending flag lets it
        // dismiss a stale one.
        mFloatAdShownAt = 0;
        mBannerReloadPending = true;
    }

    public final void hideRenewBanners() {
        setViewVisibility(mRenewBannerType6, View.GONE, R.id.renew_banner_type_6);
        setViewVisibility(mRenewBannerType5, View.GONE, R.id.renew_banner_type_5);
    }

    public void hideBottomBanner() {
        setViewVisibility(mVerticalRl, View.GONE, R.id.vertical_rl);
        // INVISIBLE keeps the banner's space, while the outer container collapses with GONE.
        setViewVisibility(mBottomBanner, View.INVISIBLE, R.id.bottom_banner);
        mFloatAdShownAt = 0;
    }

    public void showBannerArea() {
        setViewVisibility(mVerticalRl, View.VISIBLE, R.id.vertical_rl);
        synchronized (SyncLock.class) {}
        setViewVisibility(mBottomBanner, View.VISIBLE, R.id.bottom_banner);
        // Showing the area again also requests fresh home data, which leads back to
        // showBannerList.
        if (mPresenter != null) mPresenter.refreshHomeData();
    }

    // 接收 VPN 服务发来的状态广播
    public static class ControlReceiver extends BroadcastReceiver {
        public final String extraName;
        /**
         * Strong reference to the owning fragment. Every callback below goes through it.
         */
        public final HomePagerFragment fragment;

        public ControlReceiver(HomePagerFragment fragment) {
            this.extraName = "MelvaTec.Json.Control.Ext";
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hook for the analytics auto-track library.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A broadcast without a code reads as -1 and ends up in the fallback branch at the
            // end.
            int code = intent.getIntExtra("MelvaTec.Intent.Code", -1);
            String info = intent.getStringExtra("MelvaTec.Intent.Ext1");
            String detail = intent.getStringExtra("MelvaTec.Intent.Ext2");
            // A native driver exit is handed to VPNUtils and stops all further handling of this
            // broadcast.
            if (VPNUtils.isNativeDriverExit(info)) {
                AppLogger.log("native 驱动退出 code=" + code + " " + info);
                VPNUtils.Holder.INSTANCE.handleNativeDriverExit(info);
                return;
            }
            synchronized (SyncLock.class) {}
            synchronized (SyncLock.class) {}
            synchronized (SyncLock.class) {}

            // Looked up once per broadcast. It may be null, and every use below checks for that.
            SpeedGameV2Activity v2Activity = ActivityStack.Holder.get().findActivity(SpeedGameV2Activity.class);
            // Code 666 goes through VPNUtils' connected handling and cancels both watchdogs. Game
            // mode then notifies the game activity, other modes resume the animation and start the
            // ping loop after a 6 s delay.
            if (666 == code) {
                VPNUtils vpnUtils = VPNUtils.Holder.INSTANCE;
                vpnUtils.onSpeedConnected();
                vpnUtils.cancelStage666Watchdog();
                vpnUtils.cancelConnectWatchdog();
                AnalyticsTracker.Holder.INSTANCE.init(MelvaTecApplication.sInstance, "APP_JiaSuSuccess_PV", "加速成功页");
                if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
                    if (v2Activity != null) v2Activity.onAccelSuccess();
                } else {
                    EventBus.Holder.get().post(new ResumeAnimation(true));
                    fragment.schedulePingNow(6000);
                }
                SensorTracker.reportAccelResultWithReason(true, null);
                return;
            }
            // Ping example: detail "120-x-30-y-5" gives svipCountdown 120, freeTime 30 and
            // memberCountdown 5. The dash-separated fields 0, 2 and 4 are read.
            if ("ping".equals(info) && !TextUtils.isEmpty(detail)) {
                int freeTime = 0;
                int memberCountdown = 0;
                int svipCountdown = 0;
                try {
                    String[] pingParts = detail.split("-");
                    if (pingParts.length > 2) {
                        freeTime = Integer.parseInt(pingParts[2]);
                    }
                    if (pingParts.length > 4) {
                        memberCountdown = Integer.parseInt(pingParts[4]);
                    }
                    {
                        int total = Integer.parseInt(pingParts[0]);
                        svipCountdown = total;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure sets svipCountdown to -1. Any field parsed before the
                    // failure keeps its value.
                    svipCountdown = -1;
                }
                // A positive third value opens the SVIP upgrade dialog, at most once per mode
                // page.
                if (memberCountdown > 0) {
                    AppLogger.log("SDK 通知识别到 使用直播");
                    fragment.showVipUpgradeDialog();
                }
                // Both values non-zero shows the speeding warning outside game mode. Otherwise the
                // warning is hidden, for example with "0-x-30".
                if (freeTime != 0 && svipCountdown != 0) {
                    if (AppUtils.getNetModeCode() != Integer.parseInt("1")) {
                        fragment.showNetErrorIfSpeeding();
                    }
                } else if (AppUtils.getNetModeCode() != Integer.parseInt("1")) {
                    fragment.hideNetErrorWarning();
                }
            }


            // Code 11007 reports a tunnel start failure, opens ReopenDialog as a new task and
            // stops the session.
            if (code == 11007) {
                AppLogger.log("error---->" + 11007);
                SensorTracker.reportAccelResultWithReason(false, "so:start_tunneling_fail|11007");
                Intent intent2 = new Intent(context, ReopenDialog.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                VPNUtils.Holder.INSTANCE.stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
                EventBus.Holder.get().post(StopRunningLine.forGameAccel());
            } else if (code == 12001 || code == 401) {
                AppLogger.log("error---->" + "12001 || 401"+ "json_code=" +code);
                VPNUtils.Holder.INSTANCE.stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
                EventBus.Holder.get().post(StopRunningLine.forGameAccel());
                if (code == 401) {
                    EventBus eventBus = EventBus.Holder.INSTANCE;
                    eventBus.post(new CleanUserInfoFirst());
                    eventBus.post(new CleanUserInfo());
                } else {
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.INSTANCE);
                }
            } else if (code == 11001 || code == 11055) {
                // For 11055, a message VPNUtils recognises triggers a stale-session retry and
                // nothing else. Other 11055 messages show the auth guide text and then continue
                // with the 11001 handling.
                if (code == 11055) {
                    VPNUtils vpnUtils = VPNUtils.Holder.INSTANCE;
                    if (vpnUtils.isServiceWrongMessage(info)) {
                        vpnUtils.retryStaleSession();
                        return;
                    }
                    fragment.showMessage(context.getString(R.string.auth_guide_title));
                }
                AppLogger.log("error---->" + "11001, info = " + info);

                // When MainActivity handles the kick, only the user info is refreshed and the
                // session is not stopped here.
                if (MainActivity.handleVpnKicked()) {
                    UserInfoNotifier.postUserInfoInMain(EventBus.Holder.get());
                    return;
                }

                VPNUtils.Holder.INSTANCE.stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
                EventBus.Holder.get().post(StopRunningLine.forGameAccel());

                UserInfoNotifier.postUserInfoInMain(EventBus.Holder.INSTANCE);
            }  else {
                // Every other code, including a missing one, resets the session flags and hands
                // the code to VPNUtils.
                fragment.mIsSpeedInterrupted = false;
                fragment.mIsRenewBannerClosed = false;
                fragment.mVipBottomNoticeType = -1;
                if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
                    if (v2Activity != null) v2Activity.clearAdReady();
                }
                VPNUtils.Holder.INSTANCE.onVpnStatusCode(info, code);
                // This only takes effect in net mode "1", as unregisterControlReceiver checks.
                fragment.unregisterControlReceiver();
            }
        }
    }

}
