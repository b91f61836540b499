/*
 * Decides where a cold start goes: after protocol agreement or region init, it either plays an
 * onboarding video pager or shows a start ad (an image with a countdown, or a rewarded ad), then
 * opens the home screen, the onboarding activity or an old-user IP page. Routing depends on one
 * /ob/entry response, built once in requestObEntryObservable and cached so the video button, the
 * pre-ad check and the final routing share it. Error handlers drop that cache so the next caller
 * requests again. Most exits pass through routeHome, which waits for the network-check event, and
 * the navigated flag keeps the screen to a single navigation.
 */
package com.zx.a2_melvatec.ui.main.activity;

import app.analytics.AnalyticsTracker;
import app.image.LocaleHelper;
import app.network2.PaymentRetryUtils;
import app.splash.ui.OnboardingPagerController;
import app.splash.ui.SplashPrefs;
import app.tracking2.KochavaTracker;
import app.util.AppGlideRequestManager;
import app.util.CommonUtils;
import app.util.JumpHelper;
import app.util.LineConfigLoader;
import app.util.OpenInstallReporter;
import app.util.ResponseParser;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.StatusBarUtils;
import app.util.SyncLock;

import event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.ad.AdClickable;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.meiqia.FirstOpen;
import com.zx.a2_melvatec.core.bean.onboarding.ObEntryBean;
import com.zx.a2_melvatec.core.event.AgreeToTheAgreement;
import com.zx.a2_melvatec.core.event.BaseNetWorkCheckCompleted;
import com.zx.a2_melvatec.ui.main.dialog.ProtocolDialog;
import com.zx.a2_melvatec.ui.onboarding.ObEntryHolder;
import com.zx.a2_melvatec.ui.onboarding.ObEntryMode;
import com.zx.a2_melvatec.ui.onboarding.ObLaunch;
import com.zx.a2_melvatec.ui.onboarding.ObRecheckManager;
import com.zx.a2_melvatec.ui.onboarding.OnboardingActivity;
import com.zx.a2_melvatec.ui.onboarding.OnboardingConfig;
import com.zx.a2_melvatec.ui.onboarding.OnboardingFlag;
import com.zx.a2_melvatec.ui.onboarding.OnboardingLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/** Splash、广告和首次引导入口分流页。 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Upper bound, measured from startTime, for how long routeHome keeps waiting for the
     * network-check event before it routes anyway.
     */
    public static final long SPLASH_DURATION_MS = 5000L;

    /**
     * Created lazily by addDisposable and disposed in onDestroy, so pending request and event
     * subscriptions stop delivering to a destroyed screen.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Set only by the BaseNetWorkCheckCompleted event, or forced to true by routeHome once
     * SPLASH_DURATION_MS has passed.
     */
    public boolean networkChecked = false;
    public boolean timeoutReached = false;
    /**
     * Guards against navigating twice. It is set before leaving by routeHome, launchHome and the
     * OLD_IP shortcut, and the ad and countdown callbacks return early once it is true.
     */
    public boolean navigated = false;
    /**
     * Set in onCreate; routeHome compares the current time against it to cap the network wait.
     */
    public long startTime;
    public Handler handler;

    public OnboardingPagerController videoLauncher;
    public Observable<ObEntryBean> obEntryObservable;
    public ObEntryBean obEntry;

    /**
     * Null until the first updateVideoOption call. The video button callback reads null as "no
     * /ob/entry result yet" and requests one with routing enabled.
     */
    public Boolean enterOb;
    /**
     * Button label resource chosen for the video pager. It is kept here so a pager created later
     * can be given the label that was already decided.
     */
    public Integer textResId;
    public boolean videoStarted = false;
    /**
     * obRequesting allows one /ob/entry call at a time from requestObEntry. pendingRoute remembers
     * that the result should also trigger routeHome. obRequestCount counts attempts and limits the
     * automatic retry.
     */
    public boolean obRequesting = false;
    public boolean pendingRoute = false;
    public int obRequestCount = 0;
    /**
     * Once setRouteReason sets hasRouteReason, routeAfterConfig skips the entry lookup and goes
     * straight to launchHome; routeReason is only logged.
     */
    public String routeReason;
    public boolean hasRouteReason;

    /**
     * Wraps the base context with LocaleHelper so resources load in the app's chosen locale rather
     * than only the system one.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    /**
     * Accepts disposables before any other setup has run, because the composite is created on
     * first use.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * The transparent status bar is applied before super.onCreate, so the window flags are in
     * place before the content view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setTransparentStatusBar(this);
        super.onCreate(savedInstanceState);

        // When the launch only brings an existing task to the front, the deep link is still
        // resolved, but the splash finishes at once instead of replaying the launch flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            handleDeepLink(getIntent());
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        handler = new Handler(getMainLooper());
        startTime = System.currentTimeMillis();

        setupLaunchFlow();
    }

    /**
     * Teardown order: the pending routeHome poll is cancelled first, then the video pager, the ad
     * countdown timer and all subscriptions, so no callback can start navigation from a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        cancelRouteTimeout();
        if (videoLauncher != null) {
            videoLauncher.destroy();
            videoLauncher = null;
        }
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    /**
     * setIntent matters because createLaunchIntent and the agreement handler later read getIntent
     * for the notification extras and the deep link.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleDeepLink(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoLauncher != null) {
            videoLauncher.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoLauncher != null) {
            videoLauncher.resume();
        }
    }

    /**
     * Wires the two startup paths. When isProtocolAccepted returns true the protocol dialog is
     * shown and the flow resumes from the AgreeToTheAgreement subscription. Otherwise region init
     * runs first and its callback continues on the UI thread. routeAfterAgreement runs before the
     * video starts so the /ob/entry request is already in flight when the pager needs its button
     * label. The agreement path goes straight to routeHome without a start ad.
     */
    private void setupLaunchFlow() {
        // 用户同意协议后继续启动流程
        addDisposable(EventBus.Holder.getInstance().toObservable(AgreeToTheAgreement.class).subscribe(agree -> runOnUiThread(() -> {
            OpenInstallReporter.reportAttributionOnce();
            handleDeepLink(getIntent());
            routeAfterAgreement();
            if (SplashPrefs.shouldShowSplashVideo()) {
                startVideoLaunch("协议同意");
            } else {
                routeHome();
            }
            LineConfigLoader.loadLocalConfigs(this);
        })));

        // Only flips the flag; routeHome polls it rather than being woken by this event.
        addDisposable(EventBus.Holder.INSTANCE.toObservable(BaseNetWorkCheckCompleted.class).subscribe(baseHaveNetworkEvent -> {
            networkChecked = true;
        }));

        //判断是否已经弹出了协议窗
        if (CommonUtils.isProtocolAccepted()) {
            new ProtocolDialog(this).show();
            ServiceLocator.resolve(FirstOpen.class).setIs(true);
        } else {
            // The video branch starts the entry request and then the pager. The other branch goes
            // through checkStartAdAndRoute, which may skip the ad for the OLD_IP target.
            CommonUtils.checkRegionAndInit(() -> runOnUiThread(() -> {
                OpenInstallReporter.reportAttributionOnce();
                handleDeepLink(getIntent());
                if (SplashPrefs.shouldShowSplashVideo()) {
                    routeAfterAgreement();
                    startVideoLaunch("升级或已同意协议");
                } else {
                    checkStartAdAndRoute();
                }
            }));
            // 获取窗口的根视图
            View rootView = getWindow().getDecorView();
            // Registered only on this branch. It moves the skip countdown below the status bar
            // inset.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, new SplashInsetsListener(this));
        }
    }

    /**
     * A null intent is ignored. Otherwise only the intent's data string is passed on to the
     * deep-link resolver.
     */
    private void handleDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        KochavaTracker.resolveDeeplink(intent.getDataString());
    }

    /**
     * Without onboarding config the button falls back to HOME at once. Otherwise it starts a
     * background entry request without routing, so only the button label is updated when the
     * result arrives.
     */
    public final void routeAfterAgreement() {
        OnboardingConfig config = OnboardingConfig.getInstance(this);
        if (config == null) {
            updateVideoOption(ObLaunch.Target.HOME, "配置不可用");
            return;
        }

        requestObEntry(false);
    }

    /**
     * Stores both the navigate decision and the label. If the pager already exists, its button is
     * relabelled immediately. Otherwise startVideoLaunch applies textResId when it creates the
     * pager.
     */
    public final void updateVideoOption(ObLaunch.Target target, String reason) {
        enterOb = ObLaunch.shouldNavigate(target);
        textResId = getVideoOptionRes(target);
        OnboardingLog.logMessage("启动视频 按钮确定 enterOb=" + enterOb
                + " 文案=" + getVideoToastText(textResId) + " " + reason);
        if (videoLauncher != null) {
            videoLauncher.updateButtonText(textResId);
        }
    }

    /**
     * route=true is recorded even while a call is in flight, so a button tap during the request is
     * honoured when that request finishes. Every terminal branch (missing config, review mode,
     * success, final failure) clears pendingRoute before calling routeHome, so each recorded
     * intent leads to at most one routing attempt.
     */
    public final void requestObEntry(boolean route) {
        if (route) {
            pendingRoute = true;
        }
        if (obRequesting) {
            // 同一时刻只发一次接口，结果返回后统一处理最后一次路由意图。
            OnboardingLog.logMessage("启动视频 /ob/entry 请求进行中，等待第"
                    + obRequestCount + "次结果 route=" + pendingRoute);
            return;
        }
        OnboardingConfig config = OnboardingConfig.getInstance(this);
        if (config == null) {
            updateVideoOption(ObLaunch.Target.HOME, "配置不可用");
            if (pendingRoute) {
                pendingRoute = false;
                routeHome();
            }
            return;
        }

        // The in-flight flag is set before subscribing. Each result and error handler resets it
        // first, so a retry issued from the error handler is not blocked by it.
        obRequesting = true;
        obRequestCount++;
        OnboardingLog.logMessage("启动视频 请求 /ob/entry 第"
                + obRequestCount + "次 route=" + pendingRoute);
        // observeOn main thread because the handlers change views and the activity's routing
        // fields.
        addDisposable(requestObEntryObservable(config)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry -> {
                    obRequesting = false;
                    obEntry = entry;
                    ServiceLocator.resolve(ObEntryHolder.class).setEntry(obEntry);
                    // Review mode stops here: the button goes to HOME, and the ObEntryHolder has
                    // already been given the entry so later screens can read it.
                    if (entry != null && entry.isReviewMode()) {
                        setRouteReason("审核模式");
                        OnboardingLog.logMessage("启动视频 /ob/entry 审核模式，按钮进入首页");
                        updateVideoOption(ObLaunch.Target.HOME, "审核模式");
                        if (pendingRoute) {
                            pendingRoute = false;
                            routeHome();
                        }
                        return;
                    }
                    // The local flags are computed after updateOnboardingStatus, because that call
                    // can rewrite the status and the flow-started flag that checkOnboardingStarted
                    // reads.
                    DataManager dataManager = MelvaTecApplication.getDataManager();
                    updateOnboardingStatus(dataManager);
                    ObRecheckManager.updateCnFlag(entry.getIpRegion());
                    boolean rechecked = dataManager != null && dataManager.getObRecheckLastTime() > 0;
                    boolean locationDone = dataManager != null && dataManager.isObLocationDone();
                    boolean coldStartRouted = dataManager != null && dataManager.isObColdStartRouted();
                    ObLaunch.Target videoTarget = ObLaunch.resolveTargetWithFlags(
                            entry, checkOnboardingStarted(dataManager), config, rechecked,
                            locationDone, coldStartRouted);
                    OnboardingLog.logMessage("启动视频 /ob/entry 返回 oldUser=" + entry.isOldUser()
                            + " grayHit=" + entry.isGrayHit()
                            + " ipRegion=" + entry.getIpRegion()
                            + " target=" + videoTarget
                            + " route=" + pendingRoute);
                    // The string form of the target doubles as the log reason passed to
                    // updateVideoOption.
                    updateVideoOption(videoTarget, videoTarget + "");
                    if (pendingRoute) {
                        pendingRoute = false;
                        routeHome();
                    }
                }, error -> {
                    // The cached observable and the holder are cleared so the next request really
                    // hits the network instead of replaying this error.
                    obRequesting = false;
                    obEntryObservable = null;
                    obEntry = null;
                    clearObCache();
                    OnboardingLog.logMessage("启动视频 /ob/entry 失败 第"
                            + obRequestCount + "次 " + error
                            + " route=" + pendingRoute);
                    // At most one automatic retry, and only while the video is playing. The first
                    // failure has count 1, so the button shows "enter home" and a second request
                    // raises the count to 2. A second failure sees 2 and falls through to the
                    // final HOME decision below.
                    if (obRequestCount < 2 && videoLauncher != null) {
                        textResId = R.string.onboarding_enter_home;
                        videoLauncher.updateButtonText(R.string.onboarding_enter_home);
                        OnboardingLog.logMessage("启动视频 /ob/entry 失败后自动再请求，按钮为进入首页");
                        requestObEntry(false);
                        return;
                    }

                    // Setting a route reason makes routeAfterConfig skip another entry lookup and
                    // go straight home.
                    setRouteReason("重试仍失败");
                    updateVideoOption(ObLaunch.Target.HOME, "重试仍失败");
                    OnboardingLog.logMessage("启动视频 /ob/entry 重试仍失败，只进首页");
                    if (pendingRoute) {
                        pendingRoute = false;
                        routeHome();
                    }
                }));
    }

    /**
     * Idempotent: a second call while a pager exists does nothing. The splash video is marked as
     * shown before it plays, so later launches read shouldShowSplashVideo as already consumed.
     */
    public final void startVideoLaunch(String source) {
        if (videoLauncher != null) {
            return;
        }

        SplashPrefs.markSplashVideoShown();
        videoStarted = true;
        OnboardingLog.logMessage("启动视频 开始 来源=" + source);
        // The ad countdown view is hidden so it does not overlay the pager.
        findViewById(R.id.start_ad_countdown).setVisibility(View.GONE);
        videoLauncher = new OnboardingPagerController(this, (ViewPager2) findViewById(R.id.splash_container), new OnboardingPagerController.Callback2() {
            @Override
            public void onFinished() {
                // The button either waits for an entry result by requesting with route=true, or,
                // once a decision exists, hands off to routeHome. routeAfterConfig then makes the
                // final routing choice from the cached response.
                if (enterOb == null) {
                    OnboardingLog.logMessage("启动视频 点击按钮，尚无 /ob/entry 结果，重新请求");
                    requestObEntry(true);
                    return;
                }

                OnboardingLog.logMessage("启动视频 点击按钮，按本次入口分流");
                routeHome();
            }

            // A playback error tears down the pager and hides its container before routing, so the
            // user is not left on a broken video screen.
            @Override
            public void onError(String errorMessage) {
                OnboardingLog.logMessage("启动视频 出错，改走原启动流程 " + errorMessage);
                stopVideoLaunch();
                routeHome();
            }
        });
        videoLauncher.setup();
        if (textResId != null) {
            videoLauncher.updateButtonText(textResId);
        }
    }

    /**
     * Destroys the pager and hides its container.
     */
    public final void stopVideoLaunch() {
        if (videoLauncher != null) {
            videoLauncher.destroy();
            videoLauncher = null;
        }
        findViewById(R.id.splash_container).setVisibility(View.GONE);
    }

    /**
     * Builds the request once and caches it: retry wrapper, timeout in seconds from config, then
     * parsing into ObEntryBean. The cache operator replays the same emission to every later
     * subscriber, so the video path, the pre-ad check and routeAfterConfig share one network call.
     * Error handlers set the field back to null so the next call builds a fresh request.
     */
    public final Observable<ObEntryBean> requestObEntryObservable(OnboardingConfig config) {
        if (obEntryObservable == null) {
            // 多处复用同一个请求
            obEntryObservable = PaymentRetryUtils.withRetry(MelvaTecApplication.getDataManager().obEntry())
                    .timeout(config.getEntryTimeoutSeconds(), TimeUnit.SECONDS)
                    .flatMap(obEntryBaseResponse -> ResponseParser.toObservableWithClass(ObEntryBean.class, obEntryBaseResponse))
                    .cacheWithInitialCapacity(16);
        }
        return obEntryObservable;
    }

    /**
     * Runs the entry lookup before the start ad so the OLD_IP case can skip the ad entirely.
     * Missing config or data manager falls back to showing the ad without a lookup.
     */
    public final void checkStartAdAndRoute() {
        if (isFinishing() || navigated) {
            return;
        }
        OnboardingConfig config = OnboardingConfig.getInstance(this);
        DataManager dataManager = MelvaTecApplication.getDataManager();
        if (config == null || dataManager == null) {
            showStartAdIfNeeded();
            return;
        }

        OnboardingLog.logMessage("开屏广告前请求 /ob/entry");
        // No observeOn here. Every callback rechecks isFinishing and navigated because the
        // activity may have left while the request was running.
        addDisposable(requestObEntryObservable(config)
                .subscribe(entry -> {
                    if (isFinishing() || navigated) {
                        return;
                    }
                    // 开屏广告和引导视频共用同一个入口接口，广告前就能判断是否需要跳过后续流程。
                    ServiceLocator.resolve(ObEntryHolder.class).setEntry(entry);
                    // Review mode still shows the ad; the route reason set here later makes
                    // routeAfterConfig go straight home.
                    if (entry != null && entry.isReviewMode()) {
                        setRouteReason("审核模式");
                        OnboardingLog.logMessage("开屏广告前 /ob/entry 审核模式，广告后进首页");
                        showStartAdIfNeeded();
                        return;
                    }
                    updateOnboardingStatus(dataManager);
                    ObRecheckManager.updateCnFlag(entry.getIpRegion());
                    boolean rechecked = dataManager.getObRecheckLastTime() > 0;
                    boolean locationDone = dataManager.isObLocationDone();
                    boolean coldStartRouted = dataManager.isObColdStartRouted();
                    boolean started = checkOnboardingStarted(dataManager);
                    ObLaunch.Target target = ObLaunch.resolveTargetWithFlags(
                            entry, started, config, rechecked, locationDone, coldStartRouted);
                    // navigated is set before routeByTarget so the ad and countdown paths cannot
                    // start a second navigation.
                    if (target == ObLaunch.Target.OLD_IP) {
                        // 老用户 IP 异常页直接进入，不展示广告。
                        navigated = true;
                        routeByTarget(target, entry, createLaunchIntent());
                        return;
                    }
                    OnboardingLog.logMessage("本次不跳过开屏广告 target=" + target);
                    showStartAdIfNeeded();
                }, error -> {
                    // The cache is dropped so the post-ad routeAfterConfig sends a new request
                    // instead of replaying this failure.
                    obEntryObservable = null;
                    clearObCache();
                    // 广告前请求失败仍展示开屏广告，广告后再请求一次。
                    OnboardingLog.logMessage("开屏广告前 /ob/entry 失败，仍展示开屏广告，广告后再请求一次 " + error);
                    // The state is checked before and after switching to the UI thread, since the
                    // activity may finish between the two.
                    if (!isFinishing() && !isDestroyed() && !navigated) {
                        runOnUiThread(() -> {
                            if (isFinishing() || isDestroyed() || navigated) {
                                return;
                            }
                            showStartAdIfNeeded();
                        });
                    }
                }));
    }

    /**
     * Chooses the ad format from app config. A missing config or a startAdType of 0 gives the
     * image ad; any other value loads a rewarded ad with the configured key. Every outcome of
     * either format ends in routeHome.
     */
    public final void showStartAdIfNeeded() {
        // 只展示一次，且当前页仍可展示时才开始。
        if (startAdShown || isFinishing() || isDestroyed() || navigated) {
            return;
        }
        // Set before any loading, so repeated calls from the pre-ad success and error callbacks
        // show the ad only once.
        startAdShown = true;
        AnalyticsTracker.getInstance().init(this,"APP_StartAd_PV","开屏广告浏览量");
        ConfigVersionBean config = MelvaTecApplication.getDataManager().getAppConfig();
        if (config == null || config.getStartAdType() == 0) {
            showStartAd(false);
            return;
        }
        loadRewardedAd(config.getStartAdKey());
    }

    /**
     * Without ad config the route is simply delayed through scheduleRoute. Otherwise the image
     * loads with Glide and the countdown starts only once it is ready. isFirst only changes that
     * delay: 1000 ms when true, 2000 ms when false.
     */
    public final void showStartAd(boolean isFirst) {
        ImageView startAd = (ImageView) findViewById(R.id.iv_start_ad);
        TextView adCountdown = (TextView) findViewById(R.id.start_ad_countdown);
        ConfigVersionBean configVersion = MelvaTecApplication.getDataManager().getAppConfig();
        if (configVersion == null || configVersion.getKeepConfig() == null || configVersion.getKeepConfig().getStartAd() == null) {
            scheduleRoute(isFirst);
            return;
        }

        ConfigVersionBean.KeepConfigBean.StartAdBean startAdConfig = configVersion.getKeepConfig().getStartAd();
        int startAdTime = configVersion.getStartAdTime();
        // A configured time of 0 becomes 5 seconds, so the countdown always has a positive start.
        if (configVersion.getStartAdTime() == 0) {
            startAdTime = 5;
        }

        int adSeconds = startAdTime;

        adCountdown.setVisibility(View.GONE);
        // adId and the sign are computed once and captured by the Glide listener and the click
        // handlers. A blank sign is left null.
        String adId = SensorTracker.formatNumber(null, startAdConfig.getId());
        String sign = null;
        if (!CommonUtils.isBlankOrNull(startAdConfig.getAdSign())) {
            sign = startAdConfig.getAdSign();
        }

        String startSign = sign;
        ((AppGlideRequestManager) Glide.with(this))
                .load(startAdConfig.getImageUrl())
                .placeholder(R.drawable.default_flag_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed image still leaves the splash after the scheduleRoute delay,
                        // unless navigation has already happened.
                        if (!isFinishing() && !navigated) {
                            scheduleRoute(isFirst);
                        }
                        // Returning false in both listener methods lets Glide continue its default
                        // handling, so a ready image is still placed into the ImageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (isFinishing() || navigated) {
                            return false;
                        }
                        startCountdown(startAd, adCountdown, startAdConfig, configVersion, adSeconds, adId, startSign);
                        return false;
                    }
                }).into(startAd);
    }

    public CountDownTimer countDownTimer;
    public boolean countdownStarted = false;
    public boolean startAdShown = false;

    /**
     * A load failure goes straight to routeHome; a loaded ad is shown at once.
     */
    public final void loadRewardedAd(String adKey) {
        //创建AdRequest对象
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load an ad
        RewardedAd.load(this, adKey, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        routeHome();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        showRewardedAd(rewardedAd);
                    }
                });
    }

    /**
     * Dismissing the ad and failing to show it both route home. Showing it and earning the reward
     * take no action, so the splash waits until the ad closes.
     */
    public final void showRewardedAd(RewardedAd rewardedAd) {
        if (rewardedAd == null) {
            routeHome();
            return;
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                routeHome();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                routeHome();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            }
        });
    }

    /**
     * countdownStarted makes this run once even if Glide reports a ready resource again.
     */
    public final void startCountdown(ImageView startAd,
                                TextView countdownText,
                                ConfigVersionBean.KeepConfigBean.StartAdBean startAdConfig,
                                ConfigVersionBean configVersion,
                                int adSeconds, String adId, String adSign
    ) {
        // A ready image after the activity has left or navigated starts no timer.
        if (countdownStarted || isFinishing() || navigated) {
            return;
        }
        countdownStarted = true;
        // Runs for adSeconds - 1 seconds because the first number is set by hand below. With
        // adSeconds = 5 the text starts at 5 and the timer lasts 4000 ms. Each tick shows
        // millisUntilFinished / 1000 + 1, and onFinish routes home. With adSeconds = 1 the timer
        // length is 0.
        countDownTimer = new CountDownTimer((adSeconds - 1) * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000 + 1;
                countdownText.setText(getResources().getString(R.string.start_ad_countdown, seconds));
            }

            @Override
            public void onFinish() {
                routeHome();
            }
        };

        countdownText.setText(getResources().getString(R.string.start_ad_countdown, adSeconds));
        countdownText.setVisibility(View.VISIBLE);
        countDownTimer.start();
        SensorTracker.trackEventsPopupShow(adId, "开屏广告", "启动页", adSign, startAdConfig.getName());
        // 图片点击跳转，倒计时点击跳过
        startAd.setOnClickListener(view -> onStartAdClick(this, adId, adSign, startAdConfig, configVersion, view));

        // Skipping goes through routeHome, so it still waits for the network check and respects
        // the navigated guard.
        countdownText.setOnClickListener(view -> onSkipAdClick(this, adId, adSign, startAdConfig, view));

    }

    /**
     * Opens MainActivity first so home sits under the ad target, then jumps to the configured
     * destination and finishes. This path bypasses routeHome and the /ob/entry routing.
     */
    public static void onStartAdClick(SplashActivity splashActivity, String adId, String adSign, ConfigVersionBean.KeepConfigBean.StartAdBean startAdConfig, ConfigVersionBean configVersion, View view) {
        ServiceLocator.resolve(AdClickable.class).setClickable(true);
        AnalyticsTracker.getInstance().init(splashActivity,"APP_StartAd_Click","广告图点击数");
        SensorTracker.trackEventsPopupClick(adId, "开屏广告", "启动页", adSign, startAdConfig.getName(), "弹窗本体");
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        String linkType = startAdConfig.getLinkUrl();
        String source = SensorTracker.popupSourceName(0);
        // linkType "1" records an auth source, and the listed codes record a popup source. Any
        // other value, including null, records neither before the jump.
        if ("1".equals(linkType)) {
            SensorTracker.setAuthSource(source);
        } else if ("0".equals(linkType)
                || "2".equals(linkType)
                || "16".equals(linkType)
                || "15".equals(linkType)
                || "17".equals(linkType)
                || "18".equals(linkType)) {
            SensorTracker.setPopupSource(source);
        }
        // 跳转页面
        JumpHelper.jumpWithPath(splashActivity, linkType, configVersion.getStartAdJump(), startAdConfig.getOriginalId(), startAdConfig.getInnerLink(), startAdConfig.getIsWithUid(), "开屏广告");
        splashActivity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Records the skip click, then leaves through the normal routeHome path.
     */
    public static void onSkipAdClick(SplashActivity splashActivity, String adId, String adSign, ConfigVersionBean.KeepConfigBean.StartAdBean startAdConfig, View view) {
        AnalyticsTracker.getInstance().init(splashActivity,"APP_StartAd_Jump_Click","跳过点击数");
        SensorTracker.trackEventsPopupClick(adId, "开屏广告", "启动页", adSign, startAdConfig.getName(), "关闭按钮");
        splashActivity.routeHome();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Persists that this cold start has been routed; the next resolveTargetWithFlags call reads it
     * back as coldStartRouted. It does nothing when there is no data manager.
     */
    public final void markColdStartRouted() {
        if (MelvaTecApplication.getDataManager() != null) {
            MelvaTecApplication.getDataManager().setObColdStartRouted(true);
        }
    }

    /**
     * Final routing step, reached through routeHome. A route reason already set (review mode or
     * final failure) goes straight home. Otherwise config is reloaded rather than fetched from the
     * cached instance, and the shared /ob/entry observable decides the target. Without config or
     * data manager it opens the given intent with no onboarding.
     */
    public final void routeAfterConfig(Intent intent) {
        if (hasRouteReason) {
            launchHome(intent);
            return;
        }
        DataManager dataManager = MelvaTecApplication.getDataManager();
        OnboardingConfig config = OnboardingConfig.reload(this);
        if (config == null || dataManager == null) {
            OnboardingLog.logMessage("配置不可用，不进引导");
            startActivity(intent);
            finish();
            return;
        }

        addDisposable(requestObEntryObservable(config)
                .subscribe(entry -> {
                    ServiceLocator.resolve(ObEntryHolder.class).setEntry(entry);
                    if (entry != null && entry.isReviewMode()) {
                        setRouteReason("审核模式");
                        // 审核模式直接进首页。
                        launchHome(intent);
                        return;
                    }
                    updateOnboardingStatus(dataManager);
                    ObRecheckManager.updateCnFlag(entry.getIpRegion());

                    // An old user whose status is not 2 is written as status 3 before the target
                    // is resolved, so the resolver sees the updated value.
                    if (entry.isOldUser() && dataManager.getOnboardingStatus() != 2) {
                        dataManager.setOnboardingStatus(3);
                    }

                    // The flags are read only after the status updates above, because
                    // checkOnboardingStarted can also persist the flow-started flag.
                    boolean started = checkOnboardingStarted(dataManager);
                    boolean rechecked = dataManager.getObRecheckLastTime() > 0;
                    boolean locationDone = dataManager.isObLocationDone();
                    boolean coldStartRouted = dataManager.isObColdStartRouted();
                    ObLaunch.Target target = ObLaunch.resolveTargetWithFlags(
                            entry, started, config, rechecked, locationDone, coldStartRouted);
                    OnboardingLog.logMessage("接口 /ob/entry 成功"
                            + " oldUser=" + entry.isOldUser()
                            + " grayHit=" + entry.isGrayHit()
                            + " ipRegion=" + entry.getIpRegion()
                            + " started=" + started
                            + " target=" + target
                            + " config=" + config.getConfigVersion());
                    // Review mode is checked again inside routeByTarget, so the OLD_IP shortcut
                    // from checkStartAdAndRoute also honours it.
                    routeByTarget(target, entry, intent);
                }, error -> {
                    obEntryObservable = null;
                    clearObCache();
                    // 失败时只进首页。
                    setRouteReason("重试仍失败");
                    OnboardingLog.logMessage("接口 /ob/entry 失败，只进首页 " + error);
                    launchHome(intent);
                }));
    }

    /**
     * Each non-review branch logs the IP info, marks the cold start as routed, starts its activity
     * and finishes. OLD_IP opens the given or a fresh launch intent with a recheck extra.
     * DIRECT_LOCATION opens onboarding for location. NEW_IP and NEW_OTHER start first-use
     * onboarding. Any other target opens the given intent.
     */
    public final void routeByTarget(ObLaunch.Target target, ObEntryBean entry, Intent intent) {
        if (entry != null && entry.isReviewMode()) {
            setRouteReason("审核模式");
            launchHome(intent);
        } else {
        // 记录本次 IP 识别结果。
        SensorTracker.trackObIpInfo(entry.getCountryCode(), entry.getIp(), entry.getIpRegion(), entry.isOldUser(), entry.isGrayHit());
        // The status is set to 3 unless it is already 2. startOldUserRecheck runs before finish
        // while the activity is still usable as a context.
        if (target == ObLaunch.Target.OLD_IP) {
            if (MelvaTecApplication.getDataManager() != null
                    && MelvaTecApplication.getDataManager().getOnboardingStatus() != 2) {
                MelvaTecApplication.getDataManager().setOnboardingStatus(3);
            }
            OnboardingLog.logMessage("老用户国内且未进入过引导，打开老用户IP异常页");
            // With a null intent (the pre-ad shortcut passes one from createLaunchIntent, but
            // callers may not), a fresh launch intent is built.
            Intent oldUserIpIntent = intent == null ? createLaunchIntent() : intent;
            oldUserIpIntent.putExtra("ob_recheck_from_splash", true);
            markColdStartRouted();
            startActivity(oldUserIpIntent);
            ObRecheckManager.startOldUserRecheck(this);
            finish();
            return;
        }
        if (target == ObLaunch.Target.DIRECT_LOCATION) {
            OnboardingLog.logMessage("已经进入过引导且IP在国内，直接定位");
            Intent locationIntent = new Intent(this, OnboardingActivity.class);
            locationIntent.putExtra("ob_direct_location", true);
            markColdStartRouted();
            startActivity(locationIntent);
            finish();
            return;
        }
        // Marks onboarding as started before opening it, so an interrupted run is seen by
        // updateOnboardingStatus on the next launch.
        if (target == ObLaunch.Target.NEW_IP || target == ObLaunch.Target.NEW_OTHER) {
            MelvaTecApplication.getDataManager().setOnboardingStatus(1);
            MelvaTecApplication.getDataManager().setObFlowStarted(true);
            // The welcome page is skipped when the splash video already played. It is also skipped
            // for NEW_IP when isDomesticNewUser holds, for example a "CN" region with no pending
            // splash video.
            boolean skipWelcome = videoStarted
                    || (target == ObLaunch.Target.NEW_IP && isDomesticNewUser(entry));
            if (target == ObLaunch.Target.NEW_OTHER
                    && "OVERSEAS".equals(OnboardingConfig.normalizeCode(entry.getIpRegion()))) {
                SensorTracker.trackObEnter(true);
            }
            OnboardingLog.logMessage("进入首次引导 target=" + target
                    + " skipWelcome=" + skipWelcome);
            Intent onboarding = new Intent(this, OnboardingActivity.class);
            onboarding.putExtra("ob_mode", ObEntryMode.FIRST_USE.name());
            if (skipWelcome) {
                onboarding.putExtra("ob_skip_welcome", true);
            }
            markColdStartRouted();
            startActivity(onboarding);
            finish();
            return;
        }

        // For the "SEA4" region code a static flag is left pending for the home screen, and the
        // event is tracked.
        if ("SEA4".equals(OnboardingConfig.normalizeCode(entry.getIpRegion()))) {
            SensorTracker.trackObIpNonOperational();
            OnboardingFlag.pending = true;
            OnboardingLog.logMessage("四国且不进引导，首页弹出服务范围说明");
        }
        // The config singleton is cleared before leaving so the next launch loads it again.
        OnboardingConfig.clearInstance();
        markColdStartRouted();
        startActivity(intent);
        finish();
    }
    }

    /**
     * True only for a non-null entry, no pending splash video, and a region that normalizes to
     * "CN".
     */
    public final boolean isDomesticNewUser(ObEntryBean entry) {
        return entry != null
                && !SplashPrefs.shouldShowSplashVideo()
                && "CN".equals(OnboardingConfig.normalizeCode(entry.getIpRegion()));
    }

    /**
     * Always targets MainActivity. The notification-click flag and its argument bundle are copied
     * from the intent that launched the splash, so home can handle the notification tap.
     */
    public final Intent createLaunchIntent() {
        Intent openMainIntent = new Intent(this, MainActivity.class);
        Intent intent = getIntent();
        new StringBuilder("launchIntent = ").append(intent);
        synchronized (SyncLock.class) {
        }

        // 点击 手机通知栏
        if (intent != null && intent.getBooleanExtra("click_notice", false)) {
            synchronized (SyncLock.class) {
            }
            openMainIntent.putExtra("click_notice", true);
            openMainIntent.putExtra("notice_arg", intent.getBundleExtra("notice_arg"));
        }

        return openMainIntent;
    }

    /**
     * The isFinishing check makes a second call after finish a no-op. A null intent falls back to
     * createLaunchIntent.
     */
    public final void launchHome(Intent intent) {
        if (isFinishing()) {
            return;
        }

        navigated = true;
        OnboardingConfig.clearInstance();
        OnboardingLog.logMessage("离开启动页，进入首页 " + routeReason);
        startActivity(intent == null ? createLaunchIntent() : intent);
        finish();
    }

    /**
     * Normalizes the stored status before the target is resolved: status 1 becomes 3 with the
     * flow-started flag set, status 2 only sets that flag, and other values are left alone. A null
     * manager does nothing.
     */
    public final void updateOnboardingStatus(DataManager dataManager) {
        if (dataManager == null) {
            return;
        }

        if (dataManager.getOnboardingStatus() == 1) {
            dataManager.setOnboardingStatus(3);
            dataManager.setObFlowStarted(true);
            OnboardingLog.logMessage("中断冷启动，记为已经进入过首次引导 last=" + dataManager.getObLastPage());
            return;
        }

        if (dataManager.getOnboardingStatus() == 2) {
            dataManager.setObFlowStarted(true);
        }
    }

    /**
     * Returns whether onboarding has ever begun and persists the answer. A true result from status
     * 1 or 2, or from a last page in the listed set, also sets the flow-started flag so later
     * checks return early. A null manager, another status and an unknown or null page give false.
     */
    public final boolean checkOnboardingStarted(DataManager dataManager) {
        if (dataManager == null) {
            return false;
        }
        if (dataManager.isObFlowStarted()) {
            return true;
        }

        int status = dataManager.getOnboardingStatus();
        if (status == 1 || status == 2) {
            dataManager.setObFlowStarted(true);
            return true;
        }

        String page = dataManager.getObLastPage();
        if ("welcome".equals(page)
                || "domestic".equals(page)
                || "student_question".equals(page)
                || "student_benefit".equals(page)
                || "interest".equals(page)
                || "generating".equals(page)
                || "paywall".equals(page)
                || "purchase_success".equals(page)) {
            dataManager.setObFlowStarted(true);
            return true;
        }
        return false;
    }

    /**
     * Tolerates an unregistered holder and clears the entry shared with other screens.
     */
    public final void clearObCache() {
        ObEntryHolder holder = ServiceLocator.resolve(ObEntryHolder.class);
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Any reason, once set, stays for the rest of this activity's life and forces launchHome in
     * routeAfterConfig.
     */
    public final void setRouteReason(String reason) {
        hasRouteReason = true;
        routeReason = reason;
    }

    /**
     * The delay uses a fresh Handler, so cancelRouteTimeout does not remove it. A late run stops
     * at routeHome's navigated check.
     */
    public final void scheduleRoute(boolean isFirst) {
        int delayMs = isFirst ? 1000 : 2000;
        new Handler(getMainLooper()).postDelayed(this::routeHome, delayMs);
    }

    /**
     * Shared exit point for the video, ads and timeouts. It polls every 50 ms until the network
     * check arrives or SPLASH_DURATION_MS has passed since startTime. For example, a call 1200 ms
     * after start with no event reposts itself, and a call at 5000 ms forces networkChecked and
     * continues. navigated is then set before routeAfterConfig, so only the first caller routes.
     */
    public final void routeHome() {
        timeoutReached = true;
        if (!networkChecked) {
            if (System.currentTimeMillis() - startTime < SPLASH_DURATION_MS) {
                // 网络检测未完成时最多等待 5 秒。
                handler.removeCallbacks(routeHomeRunnable);
                handler.postDelayed(routeHomeRunnable, 50);
                return;
            } else {
                synchronized (SyncLock.class) {
                }
                networkChecked = true;
            }
        }

        cancelRouteTimeout();
        // Checked after cancelling the poll, so a poll already queued for a screen that has
        // navigated ends here.
        if (navigated) {
            return;
        }

        navigated = true;
        routeAfterConfig(createLaunchIntent());
    }


    /**
     * A single Runnable instance is needed so removeCallbacks can find and cancel the posted poll.
     */
    public final Runnable routeHomeRunnable = this::routeHome;

    public final void cancelRouteTimeout() {
        if (handler != null) {
            handler.removeCallbacks(routeHomeRunnable);
        }
    }

    /**
     * Maps a button label resource back to text for log lines only. Any resource other than the
     * two checked ones reads as "enter home".
     */
    public final String getVideoToastText(int resId) {
        if (resId == R.string.onboarding_next) {
            return "下一步";
        }
        if (resId == R.string.onboarding_continue_customize) {
            return "继续定制";
        }
        return "进入首页";
    }

    /**
     * NEW_OTHER gets the "continue customize" label. Other targets for which shouldNavigate is
     * true get "next", and the rest get "enter home".
     */
    public final int getVideoOptionRes(ObLaunch.Target target) {
        if (target == ObLaunch.Target.NEW_OTHER) {
            return R.string.onboarding_continue_customize;
        }
        if (ObLaunch.shouldNavigate(target)) {
            return R.string.onboarding_next;
        }
        return R.string.onboarding_enter_home;
    }

    /**
     * Forces fontScale to 1.0 on every lookup, so the system font-size setting does not enlarge
     * splash text. The shared Resources object is updated only when the scale differs.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}

/**
 * Places the skip countdown view a fixed 20 dp below the top system inset, so it clears the
 * transparent status bar.
 */
class SplashInsetsListener implements OnApplyWindowInsetsListener {

    SplashActivity splashActivity;

    public SplashInsetsListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        // The top system-window inset is used, which is the status bar height when the bar is
        // shown.
        final int top = insets.getSystemWindowInsets().top;
        View skipAdView = splashActivity.findViewById(R.id.start_ad_countdown);
        if (skipAdView != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) skipAdView.getLayoutParams();
            params.topMargin = top + CommonUtils.dpToPx(20F);
            skipAdView.setLayoutParams(params);
        }
        // The insets are returned unchanged, so other views still receive them.
        return insets;
    }
}
