/*
 * Runs a configurable onboarding flow, one step at a time. Each step is a fragment placed in a
 * single container. User answers and presenter results are reported back as events: a step id plus
 * a "when" string such as "answer:x", "action:y" or "result:z". navigateTo looks up the configured
 * transition for that step, event and entry mode (first use or recheck). It then either shows the
 * next step or leaves through finishOnboarding, which writes the onboarding status, clears the
 * static obFlowActive flag and the config instance, and closes the activity. Location, card and
 * prepay results from the presenter enter through showLocation, showCard and showPrepayIdentity
 * and feed the same transition path.
 */
package com.zx.a2_melvatec.ui.onboarding;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.PurchaseTracker;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.StatusBarUtils;

import dagger.hilt.android.AndroidEntryPoint;

import app.contract.OnboardingContract;

import app.presenter.OnboardingPresenter;

import event.ActivityStack;

import log.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.Purchase;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.defaultline.MealBean;
import com.zx.a2_melvatec.core.bean.homepopup.ForeignPopupBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObCardBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObLocationBean;
import com.zx.a2_melvatec.core.bean.onboarding.ObPrepayIdentityBean;
import com.zx.a2_melvatec.core.event.DetectIPCN;
import com.zx.a2_melvatec.core.http.api.GeeksApis;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;

import java.util.Locale;

import app.image.LocaleHelper;

/**
 * Fragments reach the flow through the public state, config and card accessors, and report user
 * actions through the on... methods below. The static onLoginSucceeded finds the live instance on
 * ActivityStack.
 */
@AndroidEntryPoint
public class OnboardingActivity extends Hilt_OnboardingActivity<OnboardingPresenter> implements OnboardingContract.OnboardingView {

    /**
     * 是否处于引导流程中
     */
    public static boolean obFlowActive;

    /**
     * Fallback tracking value for getClickCount when the config has no "dz_click" entry for a
     * source.
     */
    public static final int DEFAULT_OPTION_COUNT = 4;

    /**
     * Holds the entry mode, source region, region code, entry type and the user's answers;
     * fragments read it through getState.
     */
    public final OnboardingState state = new OnboardingState();
    /**
     * Stays null until initFlow loads it. finishOnboarding calls clearInstance, so the next
     * onboarding run loads it again.
     */
    public OnboardingConfig config;

    /**
     * Id of the last step passed to showStep. It is the default "from" step in onAckClicked,
     * decides the paywall-only padding and purchase tracking, and is logged on finish.
     */
    public String currentStep;
    /**
     * Zero means no inset has been reported yet, so getTopInset and getNavBarHeight fall back to
     * system dimensions.
     */
    public int topInset;
    public int bottomInset;
    /**
     * Created on first use by enableBackCallback and reused afterwards; only the RECHECK step
     * enables it.
     */
    public OnBackPressedCallback backCallback;
    /**
     * True while a location request started from a CN entry is in flight. It makes the
     * "account_login" transition return without leaving the current step, and every location
     * outcome clears it.
     */
    public boolean locationPending;
    /**
     * Intent extras read only in initFlow: the mode name, skipping the welcome step, and jumping
     * straight to the location step.
     */
    public static final String EXTRA_MODE = "ob_mode";
    public static final String EXTRA_SKIP_WELCOME = "ob_skip_welcome";
    public static final String EXTRA_DIRECT_LOCATION = "ob_direct_location";


    // MVP 结果缓存
    public ObCardBean obCard;
    /**
     * Normalized entry region taken once in initFlow. Later location results update state's source
     * but not this field, which keeps gating onLocationReceived, syncRegionConfig and
     * shouldRouteOverseas.
     */
    public String regionCode = "UNKNOWN";
    /**
     * Set by the first showCard that passes the userId check, even when that card is null.
     */
    public boolean obCardReady;
    /**
     * Keeps onProgressStepShown from asking for prepay identity more than once; proceedWithPrepay
     * resets it before requesting again.
     */
    public boolean prepayRequested;
    /**
     * Whether ObPrepayStore had a user id at the last requestPrepayIdentity. Its false default
     * makes the first proceedWithPrepay issue a request.
     */
    public boolean hasCachedUser;
    /**
     * When true, the next accepted showCard consumes pendingAction.
     */
    public boolean completeAfterLoad;

    /**
     * 最近一次请求 obCard 的 userId，用于忽略过期的回调
     */
    public String latestUserId = "";


    /**
     * Holds at most one deferred order action; runAfterIdentityRefresh overwrites it. Each
     * consumer nulls it before running, so an action runs at most once.
     */
    public Runnable pendingAction;

    @Override
    public void onPrepareFlow() {
    }

    /**
     * 在此处初始化数据
     */
    @Override
    public void initFlow() {
        // Only an exact match of the enum name switches to recheck mode; any other or missing
        // value leaves state's default mode.
        if (getIntent() != null && ObEntryMode.OLD_USER_RECHECK.name().equals(getIntent().getStringExtra(EXTRA_MODE))) {
            state.setEntryMode(ObEntryMode.OLD_USER_RECHECK);
        }
        ObEntryHolder entryHolder = ServiceLocator.resolve(ObEntryHolder.class);
        if (entryHolder != null && entryHolder.getEntry() != null) {
            state.setSource(entryHolder.getEntry().getIpRegion());
        }
        regionCode = OnboardingConfig.normalizeCode(state.getSource());
        // Writes the entry region and a first-use or recheck marker into the shared IpCheckResult;
        // showLocation later overwrites its ip with the located region.
        IpCheckResult ipResult = ServiceLocator.resolveOrCreate(IpCheckResult.class, true);
        if (ipResult != null) {
            ipResult.setIp(state.getSource());
            ipResult.setIpRegion(state.isOldUserRecheck() ? "old_user" : "first_user");
        }
        // 进程恢复时不回到中断页
        if (!obFlowActive && restoredFromState) {
            OnboardingLog.logMessage("进程恢复，不回到中断页");
            finishOnboarding(false, null);
            return;
        }
        if ((config = OnboardingConfig.getInstance(this)) == null) {
            OnboardingLog.logMessage("配置不可用，进首页");
            finishOnboarding(false, null);
            return;
        }
        // Set only after both early exits. Those exits go through finishOnboarding, which clears
        // it anyway.
        obFlowActive = true;

        // Direct location marks the flow as checked with entry type "overseas" and the placeholder
        // region code "locating". It then opens the location step below.
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_DIRECT_LOCATION, false)) {
            state.setChecked(true);
            state.setEntryType("overseas");
            state.setRegionCode("locating");
        }
        // Status 1 marks a first-use run as started. finishOnboarding later writes 2 or 3 under
        // the same first-use, not-checked condition.
        if (!state.isOldUserRecheck() && !state.isChecked()) {
            MelvaTecApplication.getDataManager().setOnboardingStatus(1);
            MelvaTecApplication.getDataManager().setObFlowStarted(true);
        }
        OnboardingLog.logMessage("进入引导 mode=" + (state.isOldUserRecheck() ? "复核" : "首次")
            + " ipRegion=" + state.getSource() + " directLocation=" + state.isChecked()
            + " first=" + config.getFirstStep(state.isOldUserRecheck() ? "recheck" : "first_use"));
        // There are three ways in. Direct location goes to the location step. Skip-welcome runs
        // exactly as if continue had been pressed on "welcome", which is ignored in recheck mode.
        // Otherwise the configured first step for the mode is shown.
        if (state.isChecked()) {
            OnboardingLog.logMessage("已经进入过引导，国内IP直接定位");
            showStep("location", false);
        } else if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_SKIP_WELCOME, false) && !state.isOldUserRecheck()) {
            OnboardingLog.logMessage("跳过欢迎页，按入口区域继续 ipRegion=" + state.getSource());
            onWelcomeContinue();
        } else {
            showStep(config.getFirstStep(state.isOldUserRecheck() ? "recheck" : "first_use"), false);
        }
    }

    public OnboardingState getState() {
        return state;
    }

    /**
     * 将入口区域代码转换为定位结果标签
     */
    public static String regionToTag(String region) {
        // Expects an already normalized, upper-case code and compares case-sensitively. For
        // example, "SEA4" gives "sea4", while "JP", "cn" or null give "entry_unknown".
        if ("CN".equals(region)) {
            return "mainland";
        }
        if ("SEA4".equals(region)) {
            return "sea4";
        }
        if ("OVERSEAS".equals(region)) {
            return "overseas";
        }
        return "entry_unknown";
    }

    /**
     * Input is trimmed and upper-cased first, so " hk " matches; null and any other code return
     * false.
     */
    public static boolean isHmtRegion(String region) {
        if (region == null) {
            return false;
        }
        String normalized = region.trim().toUpperCase(Locale.US);
        return "TW".equals(normalized) || "HK".equals(normalized) || "MO".equals(normalized);
    }

    public static void onLoginSucceeded() {
        // Ignored when no instance is on the stack or it is already finishing. Otherwise the flow
        // closes as completed, which is status 2 on a first-use run.
        Activity activity = ActivityStack.getInstance().findActivity(OnboardingActivity.class);
        if (activity instanceof OnboardingActivity && !activity.isFinishing()) {
            OnboardingLog.logMessage("账号成功，关闭引导进入首页");
            ((OnboardingActivity) activity).finishCompleted();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    public void attachPresenter() {
        super.attachPresenter();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so that resources, including step strings and toasts, resolve in
        // the app's chosen locale.
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press that reaches this method does not finish the
        // activity.
        handleBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate; initFlow reads it to tell a restore after process death from
        // a fresh start.
        restoredFromState = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    public boolean restoredFromState;

    @Override
    public void onInsetsChanged(int topInset, int bottomInset) {
        super.onInsetsChanged(topInset, bottomInset);
        this.topInset = topInset;
        this.bottomInset = bottomInset;
        applyWindowPadding();
    }

    public void onAckClicked(String nextStep) {
        // A null nextStep uses the step now shown as the source. For example, on
        // "location_blocked" this looks up location_blocked with "action:ack".
        navigateTo(nextStep == null ? currentStep : nextStep, "action:ack");
    }

    public void onDomesticSelected(String scope) {
        // Choosing "overseas" also sets the placeholder region code "locating", which a later
        // location result replaces. The tracked value comes from config, defaulting to 2.
        state.setEntryType(scope);
        if ("overseas".equals(scope)) {
            state.setRegionCode("locating");
        }
        SensorTracker.trackObIpInCn(config.getTrackingInt("domestic_select", scope, 2));
        navigateTo("domestic", "answer:" + scope);
    }

    public void onStudentAnswered(String answer) {
        // Only the exact answer "student" counts as a student, and it is stored through
        // setPaymentResult.
        boolean isStudent = "student".equals(answer);
        state.setPaymentResult(isStudent);
        SensorTracker.trackObInCnIsStudent(isStudent);
        navigateTo("student_question", "answer:" + answer);
    }

    public void onStudentBenefitChoice(boolean lockPressed) {
        SensorTracker.trackObStudentGoLock(lockPressed);
        navigateTo("student_benefit", lockPressed ? "action:lock" : "action:skip");
    }

    public void onWelcomeContinue() {
        // The event carries the normalized entry region, so the config can route the welcome step
        // differently for each region, for example "region:CN".
        SensorTracker.trackObStartDzClick(config.getTrackingInt("dz_click", "welcome", 5));
        navigateTo("welcome", "region:" + OnboardingConfig.normalizeCode(state.getSource()));
    }

    public void onRecheckAnswered(String answer) {
        // "still_overseas" resets entry type and region code the same way as choosing overseas in
        // onDomesticSelected, before the transition is looked up.
        SensorTracker.trackObIpInCn(config.getTrackingInt("recheck_select", answer, 2));
        if ("still_overseas".equals(answer)) {
            state.setEntryType("overseas");
            state.setRegionCode("locating");
        }
        navigateTo("recheck", "answer:" + answer);
    }

    @Override
    public void onOnboardingToggle(boolean checked) {
        // The toggle is forwarded only while the pay fragment is in the container; otherwise it is
        // dropped.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof OnboardingPayFragment) {
            ((OnboardingPayFragment) current).finishPaying(checked);
        }
    }

    public void onInterestSelected(String answer) {
        // The answer is stored as the source page, so updateOrderButton can later track the click
        // count that belongs to the chosen interest.
        state.setSourcePage(answer);
        SensorTracker.trackObStartDzClick(getClickCount(answer));
        applyInterestMode(answer);
        // The flag is written before navigating, so it is stored even if the transition then
        // finishes the flow.
        MelvaTecApplication.getDataManager().setObCompletedWithInterest(true);
        navigateTo("interest", "answer:" + answer);
    }

    public void onGeneratingResult(boolean hasCards) {
        // With no cards, both the "no buy shown" event and a false buy-page event are tracked
        // before the "result:no_cards" transition.
        if (hasCards) {
            SensorTracker.trackObBuyPage(true);
        } else {
            SensorTracker.trackObBuyPageUnShowBuy();
            SensorTracker.trackObBuyPage(false);
        }
        navigateTo("generating", hasCards ? "result:has_cards" : "result:no_cards");
    }

    public void onRegisterAfterPurchase(String uid) {
        SensorTracker.trackObBuyOkPageClick(uid);
        navigateTo("purchase_success", "action:register");
    }

    public void onSkipAfterPurchase(String uid) {
        SensorTracker.trackObBuyOkPageClick(uid);
        // Skipping registration after paying still sets the guest VIP pending flag, as a
        // successful purchase does in updateOrderButton.
        MelvaTecApplication.getDataManager().setGuestVipPending(true);
        navigateTo("purchase_success", "action:skip");
    }

    public void onPaywallSkipped() {
        SensorTracker.trackObBuyPageClick(false);
        navigateTo("paywall", "action:skip");
    }

    public void updateOrderButton(MealBean meal, boolean success) {
        // Tracking happens for both outcomes. A failure only logs; the user stays on the current
        // step with no navigation.
        SensorTracker.trackObBuyAction(meal, success, getClickCountOrDefault(state.getSourcePage()));
        OnboardingLog.logMessage("支付结果 success=" + success + " meal=" + (meal == null ? "" : meal.getName()));
        if (success) {
            // The purchase-success tracker fires only when the paywall step is on screen. A
            // success reported from any other step still records the meal and navigates.
            if ("paywall".equals(currentStep)) {
                PurchaseTracker.onPurchaseSuccess("引导页：购买成功页展示");
            }
            state.setSelectedMeal(meal);
            // A null meal gives an empty tag while the null meal itself is stored.
            state.setTag(meal != null ? meal.getName() : "");
            MelvaTecApplication.getDataManager().setGuestVipPending(true);
            SensorTracker.trackObBuyOkPage();
            navigateTo("paywall", "result:paid");
        }
    }

    public void onLocationSkipped() {
        // Cleared so that a following "account_login" transition is not held back by the pending
        // location request.
        locationPending = false;
        navigateTo("location", "action:skip");
    }

    public void onLocationGiveUp() {
        locationPending = false;
        navigateTo("location", "action:give_up");
    }

    public void onCoordinatesMissing() {
        locationPending = false;
        // Clears any region stored earlier in the flow before falling back, so the fallback does
        // not mix with a stale located region.
        LocationRegionState.clearRegion();
        OnboardingLog.logMessage("坐标缺失，按入口区域 " + state.getSource());
        fallbackToEntryRegion();
    }

    public void handleBack() {
        // 引导期间不响应返回键
        state.isOldUserRecheck();
    }

    public final void enableBackCallback() {
        if (backCallback == null) {
            // An enabled callback with an empty body takes back presses from the dispatcher
            // without doing anything. It is registered with this activity as lifecycle owner, so
            // it is removed when the activity is destroyed.
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                }
            };
            getOnBackPressedDispatcher().addCallback(this, backCallback);
        }
        backCallback.setEnabled(true);
    }

    public final void disableBackCallback() {
        if (backCallback != null) {
            backCallback.setEnabled(false);
        }
    }

    /**
     * 保存待执行的下单操作；已有预购身份时直接继续，否则先请求预购身份
     */
    public void runAfterIdentityRefresh(Runnable action) {
        // With a stored token the action runs now, or after a card reload (see proceedWithPrepay).
        // Without one the presenter is called and the action waits in pendingAction until
        // showPrepayIdentity or showCard runs or drops it. With no presenter the action just stays
        // pending.
        pendingAction = action;
        if (ObPrepayStore.hasToken()) {
            ObPrepayStore.getUserIdText();
            ObPrepayStore.getPrepayUid();
            proceedWithPrepay();
            return;
        }

        if (presenter != null) {
            presenter.skipOnboarding();
        }
    }

    public void onProgressStepShown() {
        // Only the first showing of the progress step requests identity; later showings reuse
        // whatever showCard delivers.
        if (prepayRequested) {
            return;
        }
        requestPrepayIdentity(false);
    }

    public final void requestPrepayIdentity(boolean completeAfterLoad) {
        prepayRequested = true;
        String userId = ObPrepayStore.getUserIdText();
        // A null id is stored as "" so that a showCard for a null user id still matches. For
        // example, with no stored id, latestUserId is "" and hasCachedUser is false, and
        // showCard(null, card) is accepted.
        latestUserId = userId == null ? "" : userId;
        hasCachedUser = userId != null;
        this.completeAfterLoad = completeAfterLoad;
        if (presenter != null) {
            presenter.submitCard(userId);
        }
    }

    public final void proceedWithPrepay() {
        // When the last request went out without a user id, it is redone with completeAfterLoad
        // set, and the action waits for the card reply. Otherwise the action runs at once.
        if (!hasCachedUser) {
            prepayRequested = false;
            requestPrepayIdentity(true);
            return;
        }
        Runnable action = pendingAction;
        // Cleared before running, so an action that calls back into this flow cannot run itself a
        // second time.
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    public final DataManager getAppDataManager() {
        return MelvaTecApplication.getDataManager();
    }

    @Override
    public void showPrepayIdentity(ObPrepayIdentityBean identity) {
        // A null identity drops the pending order. The network toast appears only when an order
        // was waiting and the device is offline.
        if (identity == null) {
            OnboardingLog.logMessage("预购身份无效，取消待支付");
            boolean hasPendingAction = pendingAction != null;
            pendingAction = null;
            if (hasPendingAction && !AppUtils.isNetworkConnected()) {
                AppUtils.showToastOnUiThread(this, getString(R.string.network_unavailable));
            }
            return;
        }
        ObPrepayStore.saveIdentity(identity);
        // The store is checked again after saving. If it still has no token, the order is dropped
        // instead of looping into another request.
        if (!ObPrepayStore.hasToken()) {
            OnboardingLog.logMessage("预购身份未保存，取消待支付 userId=" + identity.getUserId());
            pendingAction = null;
            return;
        }
        proceedWithPrepay();
    }

    @Override
    public void showCard(String userId, ObCardBean card) {
        // 只接受最近一次请求的 userId 对应的结果
        String uid = userId != null ? userId : "";
        // Replies for any user id other than the latest request are ignored. Otherwise a slow
        // reply for an older id could overwrite the current cards or start an order.
        if (!uid.equals(latestUserId)) {
            OnboardingLog.logMessage("obCard忽略过期 userId=" + uid + " latest=" + latestUserId);
            return;
        }
        // A null card is stored as a valid reply too, so hasRecommendCards turns true even when
        // nothing was recommended.
        obCard = card;
        obCardReady = true;
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof OnboardingProgressFragment) {
            ((OnboardingProgressFragment) current).onCardsLoaded(card);
        }

        // The flag is consumed on the first accepted reply. The order runs only with a non-null
        // card; otherwise it is dropped, with a toast when offline.
        if (completeAfterLoad) {
            completeAfterLoad = false;
            Runnable action = pendingAction;
            pendingAction = null;
            if (card != null && action != null) {
                action.run();
            } else if (action != null) {
                OnboardingLog.logMessage("obCard为空，取消下单");
                if (!AppUtils.isNetworkConnected()) {
                    AppUtils.showToastOnUiThread(this, getString(R.string.network_unavailable));
                }
            }
        }
    }

    @Override
    public void showLocation(ObLocationBean location) {
        locationPending = false;
        // The country check comes before region normalization. For example, countryCode "HK"
        // yields "result:hmt" whatever ipRegion says, and the HMT region config is stored as
        // overseas.
        if (location == null) {
            OnboardingLog.logMessage("坐标定位失败，切换到定位失败页");
            onLocationFailed();
            return;
        }
        if (isHmtRegion(location.getCountryCode())) {
            syncRegionConfig(location.getIpRegion(), true);
            state.setRegionCode("hmt");
            SensorTracker.trackObIpResult(false);
            OnboardingLog.logMessage("坐标国家 " + location.getCountryCode() + "，进入换卡说明");
            navigateTo("location", "result:hmt");
            return;
        }
        String region = OnboardingConfig.normalizeCode(location.getIpRegion());
        // OVERSEAS is stored as overseas, CN and SEA4 as non-overseas, and every other code,
        // including UNKNOWN, clears the stored region.
        if ("OVERSEAS".equals(region)) {
            syncRegionConfig(region, true);
        } else if (!"CN".equals(region) && !"SEA4".equals(region)) {
            LocationRegionState.clearRegion();
        } else {
            syncRegionConfig(region, false);
        }
        // UNKNOWN means the coordinates gave no usable region, so the entry region decides
        // instead, and the source is left unchanged.
        if ("UNKNOWN".equals(region)) {
            OnboardingLog.logMessage("坐标定位回退入口 ipRegion=" + state.getSource() + " beanNull=false");
            fallbackToEntryRegion();
            return;
        }
        // From here the located region replaces the entry region as state's source, so later
        // fallbacks and the location_blocked scope use it.
        state.setSource(region);
        Logger.logRegion(region);
        IpCheckResult ipResult = ServiceLocator.resolve(IpCheckResult.class);
        if (ipResult != null) {
            ipResult.setIp(region);
        }
        if ("CN".equals(region)) {
            // A CN result raises the CN flag; completeLocationUnlock lowers it again.
            DetectIPCN detectIPCN = ServiceLocator.resolveOrCreate(DetectIPCN.class, true);
            if (detectIPCN != null) {
                detectIPCN.setCNAndPost(true);
            }
        }
        OnboardingLog.logMessage("坐标定位采用 ipRegion=" + region + " countryCode=" + location.getCountryCode() + " when=" + regionToTag(region));
        if ("SEA4".equals(region)) {
            SensorTracker.trackObIpNonOperational();
        }
        // For example, region "CN" gives "mainland", which is tracked as true, and the event is
        // "result:mainland"; "SEA4" gives "sea4", tracked false after the non-operational event.
        String when = regionToTag(region);
        state.setRegionCode(when);
        SensorTracker.trackObIpResult("mainland".equals(when));
        navigateTo("location", "result:" + when);
    }

    public void onLocationResolved(String when) {
        // Lets a fragment supply a ready tag directly, skipping region handling and region config
        // syncing.
        locationPending = false;
        state.setRegionCode(when);
        SensorTracker.trackObIpResult("mainland".equals(when));
        navigateTo("location", "result:" + when);
    }

    public final void onLocationFailed() {
        // The failure screen appears only if the location fragment is still in the container;
        // otherwise the entry region decides the result.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof LocationFragment) {
            ((LocationFragment) current).showLocationFailed();
        } else {
            OnboardingLog.logMessage("定位失败时定位页不在，按入口区域离开");
            fallbackToEntryRegion();
        }
    }

    public final void fallbackToEntryRegion() {
        String region = OnboardingConfig.normalizeCode(state.getSource());
        // An unknown entry region navigates with "entry_unknown" but, unlike the other branch,
        // tracks no IP result.
        if ("UNKNOWN".equals(region)) {
            state.setRegionCode("entry_unknown");
            navigateTo("location", "result:entry_unknown");
            return;
        }
        String when = regionToTag(region);
        state.setRegionCode(when);
        SensorTracker.trackObIpResult("mainland".equals(when));
        navigateTo("location", "result:" + when);
    }

    public void onLocationReceived(double latitude, double longitude) {
        // 国内入口定位期间暂不登录
        if ("CN".equals(regionCode)) {
            locationPending = true;
            OnboardingLog.logMessage("国内入口定位中，暂不登录");
        }
        if (presenter != null) {
            presenter.reportLocation(latitude, longitude);
        } else {
            // Without a presenter there is nothing to report to, so the coordinates are treated as
            // a failed lookup.
            showLocation(null);
        }
    }

    public void onPurchaseResult(Purchase purchase) {
        if (presenter != null) {
            presenter.onPurchaseOb(purchase);
        }
    }

    @Override
    public void showPopup(ForeignPopupBean popup) {
        OnboardingLog.logMessage("留学生锁定页打开 hasUrl=" + (popup != null && !AppUtils.isBlankOrNull(popup.getPopupUrl())));
        // The lock id is appended with "&" when the URL already has a query, otherwise with "?".
        // For example, "page?a=1" becomes "page?a=1&lockId=7". The flow then closes as not
        // completed, with or without a URL.
        if (popup != null && !AppUtils.isBlankOrNull(popup.getPopupUrl())) {
            String popUrl = popup.getPopupUrl();
            IntentNavigator.openArticleUrl(this, popUrl + (popUrl.contains("?") ? "&" : "?") + "lockId=" + popup.getLockId());
        }
        finishOnboarding(false, null);
    }

    public final void showStep(String stepId, boolean inBackStack) {
        ObStep step = OnboardingConfig.toObStep(stepId);
        // A step id that config cannot turn into an ObStep, or that has no screen configured, ends
        // the flow instead of showing an empty container.
        if (step == null || config.getScreen(stepId) == null) {
            OnboardingLog.logMessage("配置缺少页面 " + stepId + "，进首页");
            finishOnboarding(false, null);
            return;
        }
        currentStep = stepId;
        String scope = OnboardingConfig.mapServiceScope(stepId);
        // location_blocked picks its scope from the current source: "sea4" for a SEA4 source,
        // "domestic" for any other, including an unknown one.
        if ("location_blocked".equals(stepId)) {
            scope = "SEA4".equals(OnboardingConfig.normalizeCode(state.getSource())) ? "sea4" : "domestic";
        }
        if (scope != null) {
            state.setRegionType(scope);
        }
        // The step id is saved before the fragment is committed, and it also reaches the fragment
        // as its "ob_step_id" argument.
        MelvaTecApplication.getDataManager().setObLastPage(stepId);
        OnboardingLog.logMessage("页面 " + stepId + " mode=" + state.getEntryMode() + " config=" + config.getConfigVersion());
        Fragment fragment = createStepFragment(step);
        Bundle args = new Bundle();
        args.putString("ob_step_id", stepId);
        fragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, fragment, null);
        ft.commit();
        // 复核页拦截返回键
        if (step == ObStep.RECHECK) {
            ObRecheckManager.finishRecheck();
            enableBackCallback();
        } else {
            disableBackCallback();
        }
        if (step == ObStep.INTEREST) {
            SensorTracker.trackObStartDzPage();
        }
    }

    public final Fragment createStepFragment(ObStep step) {
        // Each ObStep has its own fragment type; any step not listed gets the badge fragment.
        switch (step) {
            case DOMESTIC:
                return new OnboardingFragment();
            case STUDENT_QUESTION:
                return new OnboardingOptionsFragment();
            case STUDENT_BENEFIT:
                return new OnboardingPackFragment();
            case SERVICE_SCOPE:
                return new PermissionStatusFragment();
            case LOCATION:
                return new LocationFragment();
            case INTEREST:
                return new PaymentOptionFragment();
            case GENERATING:
                return new OnboardingProgressFragment();
            case PAYWALL:
                return new OnboardingPayFragment();
            case PURCHASE_SUCCESS:
                return new IpConfirmFragment();
            case RECHECK:
                return new IpRegionFragment();
            default:
                return new OnboardingBadgeFragment();
        }
    }

    public final void navigateTo(String currentStepId, String when) {
        String entryMode;
        if (state.isOldUserRecheck()) {
            entryMode = "recheck";
        } else {
            entryMode = "first_use";
        }
        // Transitions are keyed by source step, event and mode. A missing entry ends the flow as
        // not completed, even in direct-location mode, because this check runs first.
        OnboardingConfig.FlowTransition transition = config.findTransition(currentStepId, when, entryMode);
        if (transition == null) {
            OnboardingLog.logMessage("配置缺少跳转 from=" + currentStepId + " when=" + when + " mode=" + entryMode + "，进首页");
            finishOnboarding(false, null);
            return;
        }
        OnboardingLog.logMessage("跳转 " + currentStepId + " " + when + " -> " + transition.target);
        // In direct-location mode, acknowledging "service_scope_sim" unlocks and leaves whatever
        // target the config names.
        if (state.isChecked() && "service_scope_sim".equals(currentStepId)
            && "action:ack".equals(when)) {
            OnboardingLog.logMessage("直接定位完成，进入不限制首页");
            completeLocationUnlock();
            return;
        }
        // First-use runs that are not gray hits end after this acknowledgement instead of going on
        // to the interest step. Gray-hit CN entries with region code "overseas" are tracked as
        // entering.
        if ("service_scope_sim".equals(currentStepId) && "action:ack".equals(when)
            && "interest".equals(transition.target)) {
            if (shouldSkipLocation()) {
                OnboardingLog.logMessage("没命中灰度，换卡说明后回首页");
                finishOnboarding(false, null);
                return;
            }
            if (shouldRouteOverseas()) {
                SensorTracker.trackObEnter(true);
            }
        }
        if (transition.toast != null) {
            AppUtils.showToastOnUiThread(this, config.getToast(this, transition.toast));
        }
        switch (transition.target) {
            // "home" ends as completed (status 2 on first use); every other leaving target ends as
            // not completed.
            case "home":
                finishOnboarding(true, null);
                break;
            case "account_login":
                // Returns without finishing, so the user stays on the current step until the
                // location result clears the flag and a new event arrives.
                if (locationPending) {
                    OnboardingLog.logMessage("定位未完成，暂不登录 from=" + currentStepId);
                    return;
                }
                OnboardingLog.logMessage("去登录 from=" + currentStepId);
                LoginActivity.start(this, 4);
                break;
            case "restricted_home":
                // Only a mainland result on location_blocked marks location as done before the
                // restricted exit.
                if ("location_blocked".equals(currentStepId) && "mainland".equals(state.getRegionCode())) {
                    markLocationDone();
                }
                keepDomesticRestriction();
                break;
            case "unlocked_home":
                completeLocationUnlock();
                break;
            case "student_lock_page":
                openStudentWelfareLock();
                break;
            default:
                // Any other target is a step id passed to showStep, except "service_scope_cn".
                // That target is not shown; it sets the domestic scope and the pending flag and
                // then leaves restricted.
                if ("service_scope_cn".equals(transition.target)) {
                    // 服务范围说明改在首页弹窗展示
                    OnboardingLog.logMessage("服务范围说明改为首页弹窗");
                    state.setRegionType("domestic");
                    OnboardingFlag.pending = true;
                    keepDomesticRestriction();
                    break;
                }
                showStep(transition.target, true);
                break;
        }
    }

    public final void completeLocationUnlock() {
        // Marks location done, logs the recheck pass, lowers the CN flag and stamps the recheck
        // time before closing as not completed.
        markLocationDone();
        Logger.logLocationRecheckPassed();
        OnboardingLog.logMessage("GPS复核通过，本地解除限制");
        DetectIPCN detectIPCN = ServiceLocator.resolve(DetectIPCN.class);
        if (detectIPCN != null) {
            detectIPCN.setCNAndPost(false);
        }
        ObRecheckManager.markRecheckTime();
        finishOnboarding(false, null);
    }

    public void finishCompleted() {
        finishOnboarding(true, null);
    }

    public final void keepDomesticRestriction() {
        // Keep-domestic is logged only for a sea4 entry type or a SEA4 source; every entry still
        // closes as not completed.
        if ("sea4".equals(state.getEntryType()) || "SEA4".equals(OnboardingConfig.normalizeCode(state.getSource()))) {
            Logger.logKeepDomestic();
        }
        OnboardingLog.logMessage("复核保持国内限制");
        finishOnboarding(false, null);
    }

    public final void openStudentWelfareLock() {
        String url = GeeksApis.WEB_HOST + "studentWelfareLock";
        OnboardingLog.logMessage("留学生锁定 进入首页后打开 " + url);
        // The URL is opened by finishOnboarding after MainActivity is started, so it appears above
        // the home screen.
        finishOnboarding(false, url);
    }

    public final boolean shouldRouteOverseas() {
        // All five conditions must hold: a CN entry region, first use, not direct location, a gray
        // hit, and the "overseas" region code.
        return "CN".equals(regionCode) && !state.isOldUserRecheck() && !state.isChecked()
            && isGrayHit()
            && "overseas".equals(state.getRegionCode());
    }

    public boolean shouldSkipLocation() {
        // Recheck and direct-location runs never skip, whatever the gray flag says.
        return !state.isOldUserRecheck() && !state.isChecked() && !isGrayHit();
    }

    public final boolean isGrayHit() {
        ObEntryHolder holder = ServiceLocator.resolve(ObEntryHolder.class);
        // A missing holder or entry counts as no gray hit.
        return holder != null && holder.getEntry() != null && holder.getEntry().isGrayHit();
    }

    public final void syncRegionConfig(String region, boolean overseas) {
        // Outside a CN entry only the overseas flag is kept; the region value passed in is
        // ignored.
        if (!"CN".equals(regionCode)) {
            if (overseas) {
                LocationRegionState.setOverseas();
            } else {
                LocationRegionState.clearRegion();
            }
            return;
        }
        String effective = region;
        // For a CN entry, a blank region marked overseas is stored as "OVERSEAS"; a blank
        // non-overseas region is stored as given.
        if ((effective == null || effective.trim().isEmpty()) && overseas) {
            effective = "OVERSEAS";
        }
        LocationRegionState.setRegion(effective, overseas);
    }

    public final void applyInterestMode(String interest) {
        String netMode = config.getModeMapping(interest);
        // Interests with no mapping keep the current net mode; onInterestSelected navigates either
        // way.
        if (netMode == null) {
            OnboardingLog.logMessage("配置缺少兴趣模式 " + interest + "，不改模式");
            return;
        }
        OnboardingLog.logMessage("兴趣模式 " + interest + " -> " + netMode);
        MelvaTecApplication.getDataManager().setNetMode(netMode);
    }

    public final void markLocationDone() {
        MelvaTecApplication.getDataManager().setObLocationDone(true);
        OnboardingLog.logMessage("定位已完成");
    }

    public final void finishOnboarding(boolean nextStepLogin) {
        finishOnboarding(nextStepLogin, null);
    }

    public final void finishOnboarding(boolean nextStepLogin, String url) {
        int orignStatus = MelvaTecApplication.getDataManager().getOnboardingStatus();
        // Only first-use, non-direct runs write status 2 (completed) or 3 (not completed). Recheck
        // and direct-location runs keep the stored value, which is then only logged.
        if (!state.isOldUserRecheck() && !state.isChecked()) {
            orignStatus = nextStepLogin ? 2 : 3;
            MelvaTecApplication.getDataManager().setOnboardingStatus(orignStatus);
        }
        OnboardingLog.logMessage("结束 completed=" + nextStepLogin
            + " recheck=" + state.isOldUserRecheck() + " status=" + orignStatus + " last=" + currentStep);
        // Flow-level flags and the config are reset before the activity closes, so a later entry
        // starts fresh.
        ObRecheckManager.firstPageReached = true;
        SensorTracker.trackObGoHomePage();
        obFlowActive = false;
        OnboardingConfig.clearInstance();
        // When this activity is the task root, MainActivity is started first so that finishing
        // does not leave the task empty.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        if (!AppUtils.isBlankOrNull(url)) {
            IntentNavigator.openArticleUrl(this, url);
        }
        finish();
    }

    public ObCardBean getCardBean() {
        return obCard;
    }

    public boolean hasRecommendCards() {
        return obCardReady;
    }

    public OnboardingConfig getConfig() {
        return config;
    }

    // 付费墙页面顶部不留白，由页面自行处理顶部间距
    public void applyWindowPadding() {
        // The top padding is the status bar inset, except on the paywall step, where it is 0 and
        // the pay fragment receives the offset instead. The bottom padding is always the
        // navigation bar height.
        View root = findViewById(R.id.onboarding_root);
        if (root == null) {
            return;
        }
        int top = getTopInset();
        boolean full = "paywall".equals(currentStep);
        root.setPadding(root.getPaddingLeft(), full ? 0 : top,
            root.getPaddingRight(), getNavBarHeight(root, bottomInset));
        if (full) {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (current instanceof OnboardingPayFragment) {
                ((OnboardingPayFragment) current).applyTopOffset(top);
            }
        }
    }

    public int getTopInset() {
        // Before any inset is reported, the status bar height from resources is used.
        if (topInset > 0) {
            return topInset;
        }
        return StatusBarUtils.getStatusBarHeight(this);
    }

    public final int getNavBarHeight(View view, int bottom) {
        // A reported bottom inset wins. Otherwise the system navigation bar dimension is used when
        // root insets are unavailable or show that inset type as visible; else the result is 0.
        if (bottom > 0) {
            return bottom;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets == null || insets.isVisible(2)) {
            int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                return getResources().getDimensionPixelSize(id);
            }
        }
        return 0;
    }

    public final int getClickCount(String source) {
        // Reads "dz_click" for the source, with DEFAULT_OPTION_COUNT (4) when config has no entry.
        return config.getTrackingInt("dz_click", source, DEFAULT_OPTION_COUNT);
    }

    public final int getClickCountOrDefault(String source) {
        int clickCount = getClickCount(source);
        // Zero counts as absent. getClickCount already defaults to DEFAULT_OPTION_COUNT, so both
        // paths give it.
        return clickCount == 0 ? DEFAULT_OPTION_COUNT : clickCount;
    }

}
