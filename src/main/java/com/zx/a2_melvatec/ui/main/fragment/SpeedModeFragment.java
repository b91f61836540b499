/*
 * Drives the accelerate screen: a click starts a run, a ticking progress bar halts at fixed
 * percentages such as 1, 32, 42, 60, 66, 72 and 89 until the matching work reports done, and
 * reaching 100 switches to the speeding page. Progress is tracked in the shared AccelTaskSession
 * and BusyConfigGate from ServiceLocator. Presenter callbacks (line list, wait config, VPN prep
 * ready, retry scenes) mark steps done and call advanceProgressTo, which restarts the ticker only
 * when it is halted at exactly that value. A main-looper Handler carries a 135 s run timeout and a
 * 30 s stall check; both pause for the ad dialog and VPN authorization. Failures go through
 * handleRetryScene, which keeps the line, switches line or retests lines on a background thread,
 * then rewinds the bar to 72 and restarts VPN prep; sessionId is bumped on each start, stop and
 * retest so delayed posts from an older run do nothing.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import app.analytics.AnalyticsTracker;
import dagger.hilt.android.AndroidEntryPoint;
import base.BasePresenter2;
import app.contract.SpeedLineContract;
import event.ActivityStack;
import event.EventBus;
import json.JsonParser2;
import line.CachedLineGuard;
import app.log2.PickDomainInterceptor;
import app.log2.LogUtils;
import app.presenter2.SpeedLinePresenter;
import util.AnimUtils;
import app.util.AppGlideRequestManager;
import app.util.LineConfigLoader;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FloatingDragHelper;
import app.util.DialogHelper;
import app.util.GlideRequest;
import util.GlobalLineState;
import app.util.JumpHelper;
import app.util.LineSelector;
import app.util.LineSelector2;
import app.util.LoginState;
import util.PopupManager;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import util.SpeedPrepHelper;
import app.util.SyncLock;
import app.util.UserCacheHelper;
import util.VpnConfigAssembler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.R2;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.base.dialog.BaseAlertDialog;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.alive.OtherAlive;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.channel.DefaultPage;
import com.zx.a2_melvatec.core.bean.configversion.ConfigVersionBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.h5bean.ModeWarning;
import com.zx.a2_melvatec.core.bean.lineconnect.ServiceListUnfold;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.savePing.GlobalSpeedLimit;
import com.zx.a2_melvatec.core.bean.savePing.LineInfoList;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.savePing.SaveServiceList;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.core.event.AppCloneFlag;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.CancelFreeAccelCountdown;
import com.zx.a2_melvatec.core.event.CloseBannerView;
import com.zx.a2_melvatec.core.event.FromCN;
import com.zx.a2_melvatec.core.event.SupportSpeed;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailMilestone;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailPolicy;
import com.zx.a2_melvatec.sensortrack.speed.AccelStageClock;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;
import com.zx.a2_melvatec.ui.main.activity.DelegatingRunnable;
import com.zx.a2_melvatec.ui.main.activity.GlobalSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.LoginActivity;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.ModeSettingActivity;
import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;
import com.zx.a2_melvatec.ui.main.activity.ThemeActivity;
import com.zx.a2_melvatec.ui.main.dialog.CustomConfigurationFailDialog;
import com.zx.a2_melvatec.ui.main.dialog.GameInhibitDialog;
import com.zx.a2_melvatec.ui.main.dialog.MemberPromptDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReconnectionDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.view.VerticalMarqueeTextView;
import com.zx.a2_melvatec.utils.AccelLinkFrame;
import com.zx.a2_melvatec.utils.AccelRetryScene;
import com.zx.a2_melvatec.utils.VPNUtils;
import com.zx.a2_melvatec.widget.view.ProgressTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Several callbacks below re-post their work to the UI thread with runOnUiThread or a main-looper
 * Handler before they touch views or session state.
 */
@AndroidEntryPoint
public class SpeedModeFragment extends HiltSpeedModeBaseFragment<SpeedLinePresenter> implements SpeedLineContract.View {

    /**
     * The two message codes the handler reacts to: MSG_PERIODIC_CHECK is the 30 s stall check and
     * MSG_SPEED_TIMEOUT is the whole-run timeout; any other what value is ignored.
     */
    public static final int MSG_PERIODIC_CHECK = 3;
    public static final int MSG_SPEED_TIMEOUT = 5;
    /**
     * Whole-run budget of 135000 ms, or 135 s; it is also the starting value of remainingMs before
     * any pause.
     */
    private static final long DEFAULT_TIMEOUT_MS = 135000L;

    /**
     * Set while the ad wait dialog or the VPN authorization prompt is up. Either flag makes
     * isStallCheckDue false, and resumeAfterAd restarts the timer only when vpnAuthPaused is
     * clear, so both pauses must end before timing goes on.
     */
    public boolean adPaused;
    public boolean vpnAuthPaused;
    /**
     * Single slot for a ticker restart parked while the bar is halted; runOrDeferAfterLottie
     * writes it, the last writer wins, and runPendingAction takes and runs it.
     */
    public Runnable pendingAction;
    /**
     * True from the 1% prepare wait until resumeAfterPrepConfirm runs; it keeps a second
     * progress-1 tick from starting another wait.
     */
    public boolean preparingVpn;
    /**
     * Set when VPN permission or service start must wait for the app to come to the foreground.
     * pendingServiceStart then tells resumeOnForeground whether to call startVpnService (true) or
     * tryStartVpnPrep (false).
     */
    public boolean pendingForegroundVpn;
    public boolean pendingServiceStart;
    /**
     * Counts retries that do not keep the line in handleRetryScene; together with firstRetryTime
     * it caps retrying at two within 30 s of the first one.
     */
    public int retryAttempts;
    /**
     * Set once the original line has been pulled up again; passed to AccelRetryScene.decideScene
     * so a later scene can be reported instead of retried.
     */
    public boolean retriedOriginalLine;
    /**
     * Run token bumped by startSpeed, stopSpeed, abortAndRecover and retryAfterPingFailure;
     * delayed runnables capture it and return when it has moved on.
     */
    public int sessionId;
    /**
     * Allows one switchToNextLine per run; startSpeed clears it, and a second switch request goes
     * straight to handleLinkFailure.
     */
    public boolean lineSwitched;
    /**
     * Last scene handled by handleRetryScene; buildRetryScene appends it to the stall-check scene
     * so the report names the retry that preceded the stall.
     */
    public String retryScene;
    public long firstRetryTime;
    /**
     * Same-line retries allowed during a line-switch reconnect. reStartSpeed sets it to 1 after
     * startSpeed has zeroed it, handleRetryScene spends it, and stopSpeed clears it.
     */
    public int retryBudget;
    /**
     * True during a reStartSpeed reconnect; while set, onSpeedError does not bring the mode panel
     * back. It is cleared at reconnect success or in stopSpeed.
     */
    public boolean restartingSpeed;

    /**
     * Views bound by ButterKnife through R2 ids; they are null before binding, which is why
     * methods reached from late callbacks check them first.
     */
    @BindView(R2.id.banner_speeding_word)
    VerticalMarqueeTextView bannerSpeedingWord;
    @BindView(R2.id.group_living)
    Group groupLiving;

    /**
     * adImageUrl is the ad image wanted, pendingImageUrl the one Glide is loading and
     * loadedImageUrl the one on screen; comparing them lets refreshTitleImage and loadTitleImage
     * skip repeat loads and drop stale results.
     */
    public String adImageUrl;
    public String loadedImageUrl;
    public String pendingImageUrl;
    /**
     * adLoaded turns true after the first ad answer, empty or not; until then refreshTitleImage
     * hides both title views. hasAd records whether that answer carried an image URL.
     */
    public boolean adLoaded;
    public boolean hasAd;

    @BindView(R2.id.speedmode_speedClick)
    TextView mSpeedmodeSpeedClick;
    @BindView(R2.id.part_4)
    ViewGroup mSpeedmodeSpeedRl;
    @BindView(R2.id.speedmode_sppedButtom)
    ImageView mSpeedmodeSppedButtom;
    @BindView(R2.id.speedmode_sppedIv)
    ImageView mSpeedmodeSppedIv;
    @BindView(R2.id.speedmode_sppedProTv)
    ProgressTextView mSpeedmodeSppedProTv;
    @BindView(R2.id.part_3)
    View mSpeedmodeSppedRl;
    @BindView(R2.id.speedmode_sppedTextTv)
    TextView mSpeedmodeSppedTextTv;
    @BindView(R2.id.speedmode_sppedTv)
    TextView mSpeedmodeSppedTv;

    /**
     * Ad wait dialog created by showAdWait; onSpeedWaitDialogResult dismisses it and may show it
     * again for free users.
     */
    public SpeedWaitDialog waitDialog;
    public RotateAnimation rotateAnimation;
    /**
     * True for a line-switch reconnect started by reStartSpeed. startAccelTask then marks pool,
     * ping and selection done, and onProgressChanged takes its own branch at 89 and 100 instead of
     * the normal halts.
     */
    public boolean reconnecting;
    /**
     * Launched with GlobalSelectionActivity in the code shown; an OK result restarts the run (see
     * onBindViews).
     */
    public ActivityResultLauncher<Intent> vpnPermissionLauncher;

    @BindView(R2.id.speedmode_button_iv)
    ImageView speedmodeButtonIv;
    @BindView(R2.id.speedmode_smart_tv)
    TextView speedmodeSmartTv;
    @BindView(R2.id.speedmode_sppedDef)
    ImageView speedmodeSppedDef;
    @BindView(R2.id.speedmode_title_iv)
    ImageView speedmodeTitleIv;

    /**
     * Elapsed-realtime moment the pending stall check fires; 0 when none is scheduled.
     */
    public long retryDeadline;

    @BindView(R2.id.theme_pop_rl)
    View themePopRl;
    @BindView(R2.id.tv_speedModeTile)
    TextView tvSpeedModeTile;

    public long timerStart;
    /**
     * Set together with vpnAuthPaused while the VPN authorization dialog is up; it blocks
     * scheduleStallCheck and makes onResume look for a dialog closed without a result.
     */
    public boolean authDialogShowing;
    /**
     * Elapsed-realtime deadline of the pending run timeout; pauseSpeedTimer turns it into
     * remainingMs.
     */
    public long deadlineMillis;
    /**
     * True while the run timeout message is removed and its remaining time is held in remainingMs.
     */
    public boolean timerPaused;
    /**
     * Set by an OK result from the launcher and cleared at 100 and in stopSpeed. In mode "3" it
     * makes tryStartVpnPrep do a re-authorization that skips config assembly, and lets the 60 halt
     * pass without its checks.
     */
    public boolean vpnPermissionGranted = false;
    /**
     * Set when the wait dialog reports a stop; cleared at 100 and in stopSpeed.
     */
    public boolean userStopped = false;
    public long externalIpRequestStartTime = -1L;
    /**
     * Time left on the run timeout while it is paused; restored by resumeAfterAd as is and by
     * resumeAfterVpnAuth with a 30 s floor.
     */
    public long remainingMs = DEFAULT_TIMEOUT_MS;
    /**
     * True once launchVpnService returned 1 in this run; reset at each start, retry and stop.
     */
    public boolean vpnStarted = false;
    /**
     * Lets startVpnService launch during a reconnect even though VPN prep has not been marked
     * ready in the new session.
     */
    public boolean reconnectNeeded = false;
    /**
     * Records that VPN prep finished while views or the activity were not available;
     * runPendingAction, the 72 gate and startVpnService act on it later.
     */
    public boolean prepReadyDeferred = false;
    /**
     * Set by beginPrep in mode "3" so tryStartVpnPrep waits; the 72 branch clears it and starts
     * prep itself.
     */
    public boolean globalWaitFor72 = false;
    /**
     * Posted on the shared ServiceLocator Handler 200 ms after 100 and removed in onDestroy; being
     * one final instance is what lets removeCallbacks match it.
     */
    public final Runnable timeoutRunnable = this::showSpeedingPage;
    /**
     * Exclusion sets for the current run, all cleared in startSpeed: pools and IPs that failed the
     * 3010 retest, addresses already used, and line ids marked failed.
     */
    public final Set<Integer> failedPoolIds = new HashSet<>();
    public final Set<String> failedIps = new HashSet<>();
    public final Set<String> usedIps = new HashSet<>();
    public final Set<Integer> failedLineIds = new HashSet<>();

    /**
     * Main-looper handler for this fragment's messages and delayed posts; onDestroy removes all of
     * them at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            int what = msg.what;
            // Stall check fired: still below 89 and not succeeded after 30 s means the run is
            // stuck, so the reconnect dialog is shown, which also stops the run when it appears.
            // At 89 or above the message does nothing.
            if (what == MSG_PERIODIC_CHECK) {
                if (progress < 89 && !VPNUtils.getInstance().isSpeedSucceeded()) {
                    String scene = buildRetryScene();
                    AppLogger.log(scene);
                    String failureReport = buildFailureReport(scene);
                    // buildFailureReport returns null when the policy says not to report; the raw
                    // scene is shown then.
                    showReconnectDialog(failureReport != null ? failureReport : scene);
                    return;
                }
            } else if (what == MSG_SPEED_TIMEOUT && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()
                    && !VPNUtils.getInstance().isSpeedSucceeded()) {
                // The scene is a fixed prefix followed by -p and the progress, so the report shows
                // where the run was when time ran out.
                String scene = "\u52a0\u901f\u5168\u5c40\u8d85\u65f6-p" + progress;
                AppLogger.log(scene + " " + DEFAULT_TIMEOUT_MS + "ms");
                SensorTracker.reportAccelResultWithReason(false, scene);
                int current = progress;
                // Between 72 and 88 the reconnect dialog is tried first; if it cannot be shown
                // (already shown this session, or no activity) the run is stopped instead.
                // Example: timeout at 75 with no earlier dialog shows it; at 50 or at 95 the run
                // just stops.
                if (current >= 72 && current < 89) {
                    if (!showReconnectDialog(scene)) {
                        stopSpeedWithReason(scene);
                        return;
                    }
                } else {
                    stopSpeedWithReason(scene);
                }
            }
        }
    };

    /**
     * Last value from the progress bar, also set directly by forceProgress, moveTo89 and the retry
     * rewinds; the gates in onProgressChanged and the timer checks read this copy.
     */
    public int progress = 0;

    /**
     * A stall check is worth arming only when nothing paused the run, progress lies from
     * stuckWindowStart up to 88, the run has not succeeded, the ad config request has finished,
     * and the session reports the socks pool status concluded.
     */
    private boolean isStallCheckDue() {
        if (adPaused || vpnAuthPaused) {
            return false;
        }
        if (progress >= 89 || progress < stuckWindowStart()) {
            return false;
        }
        if (VPNUtils.getInstance().isSpeedSucceeded()) {
            return false;
        }
        BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
        if (gate.isRequesting() || !gate.isComplete()) {
            return false;
        }
        return ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isSocksPoolStatusConcluded();
    }

    public static SpeedModeFragment newInstance(boolean isAuto) {
        SpeedModeFragment fragment = new SpeedModeFragment();
        Bundle args = new Bundle();
        args.putBoolean("autospeed", isAuto);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Blocks a cached line this user may not use: CachedLineGuard decides from the cache flag,
     * SVIP status and the line's fee type. On true the run is reported, stopped and the
     * unavailable dialog shown, and the caller must not go on.
     */
    private boolean handleCachedLineUnavailable(int feeType) {
        BaseUserInfo userInfo = presenter.getUserInfo();
        boolean svip = userInfo != null && userInfo.isSvip();
        if (!CachedLineGuard.isUnavailable(ServiceLocator.resolve(AccelTaskSession.class).isLinePoolFromCache(), svip, feeType)) {
            return false;
        }
        AppLogger.log("\u7f13\u5b58\u5c0a\u4eab\u7ebf\u4e0d\u53ef\u7528\uff0c\u505c\u6b62\u52a0\u901f feeType=" + feeType);
        SensorTracker.reportAccelResultWithReason(false, "\u7ebf\u8def\u4e0d\u53ef\u7528");
        stopSpeed();
        LineSelector2.showLineUnavailableDialog(getActivity(), null);
        return true;
    }

    /**
     * Second half of startSpeed, run 200 ms later: a mode block leaves the UI as it is; otherwise
     * it shows the status text or marquee, shows the bar and starts the accel task.
     */
    private void beginSpeedUi() {
        if (presenter != null && !handleTiktokInhibit()) {
            // Free users get one prepare text; paid users get a rotating marquee of five words for
            // SVIP and four for others.
            if (presenter.getUserInfo().isFreeUser()) {
                mSpeedmodeSppedTextTv.setText(getString(R.string.prepare_speed));
                mSpeedmodeSppedTextTv.setVisibility(View.VISIBLE);
            } else {
                ArrayList<String> words = new ArrayList<>();
                if (presenter.getUserInfo().isSvip()) {
                    words.add(getString(2131822249));
                    words.add(getString(2131822371));
                    words.add(getString(2131822372));
                    words.add(getString(2131822248));
                    words.add(getString(2131822250));
                } else {
                    words.add(getString(2131822370));
                    words.add(getString(2131822371));
                    words.add(getString(2131822372));
                    words.add(getString(2131822248));
                }
                bannerSpeedingWord.setAnimDuration(1200);
                bannerSpeedingWord.setWords(words);
                bannerSpeedingWord.setVisibility(View.VISIBLE);
            }
            mSpeedmodeSppedProTv.setVisibility(View.VISIBLE);
            speedmodeButtonIv.setImageResource(2131624001);
            presenter.getUserInfo().getVipDay();
            synchronized (SyncLock.class) {}
            // startAccelTask opens a new session and restarts the bar, so the lines after it only
            // touch UI and analytics.
            startAccelTask();
            mSpeedmodeSpeedClick.setVisibility(View.GONE);
            if ("2".equals(presenter.getNetMode())) {
                AnalyticsTracker.SingletonHolder.instance.init(activity, "MOVIE_MODE", "\u7535\u5f71\u6a21\u5f0f");
                return;
            }
            if ("3".equals(presenter.getNetMode())) {
                AnalyticsTracker.SingletonHolder.instance.init(activity, "GLOBAL_MODE", "\u5168\u7403\u52a0\u901f\u6a21\u5f0f");
            }
        }
    }

    /**
     * A line is excluded by its pool, where only positive pool ids count, or by its address for
     * this mode, where an empty address never matches. Example: a pool-0 line whose IP is in
     * excludedIps is excluded by IP; a pool-9 line with 9 in excludedPools is excluded whatever
     * its IP.
     */
    public static boolean isExcludedLine(
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line,
            Set<Integer> excludedPools,
            Set<String> excludedIps,
            String mode
    ) {
        if (line.getLinePoolId() > 0 && excludedPools.contains(line.getLinePoolId())) {
            return true;
        }
        String ip = resolveLineIp(line, mode);
        return !TextUtils.isEmpty(ip) && excludedIps.contains(ip);
    }

    /**
     * Tells rebuildLineCandidatesFromCache whether the stored list can stay. False for a null or
     * empty old list, or when any old line is of another mode than code 3. Otherwise positive pool
     * ids are compared as sets, or, with no fallback list, the old list stays if it has any pool.
     * Example: old {4,7} and fallback {7,4} give true; old {4} and fallback {4,9} give false.
     */
    public static boolean hasSameLinePools(
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> oldLines,
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> fallbackLines
    ) {
        if (oldLines != null && !oldLines.isEmpty()) {
            int globalTypeId = Integer.parseInt("3");
            Set<Integer> oldPools = new HashSet<>();
            for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : oldLines) {
                if (line == null) {
                    continue;
                }
                if (isOtherModeType(line.getTypeId(), globalTypeId)) {
                    return false;
                }
                if (line.getLinePoolId() > 0) {
                    oldPools.add(line.getLinePoolId());
                }
            }
            if (fallbackLines != null && !fallbackLines.isEmpty()) {
                Set<Integer> fallbackPools = new HashSet<>();
                for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : fallbackLines) {
                    if (line != null && line.getLinePoolId() > 0) {
                        fallbackPools.add(line.getLinePoolId());
                    }
                }
                return oldPools.equals(fallbackPools);
            }
            // No fallback lines to compare against: the old list stays only when it carries at
            // least one pool id.
            return !oldPools.isEmpty();
        }
        return false;
    }

    /**
     * Lower bound of the stall-check window, chosen by AccelFailPolicy from the route type.
     */
    private int stuckWindowStart() {
        return AccelFailPolicy.stuck72WindowStart(isGlobalRouteActive());
    }

    /**
     * Needs a positive line id or pool id; findGlobalDefaultLine also applies it to
     * LineSelectStatusBean values.
     */
    public static boolean isValidLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line) {
        return line != null && (line.getLineId() > 0 || line.getLinePoolId() > 0);
    }

    /**
     * Listener for each tick of the progress bar and the core of the run: each halt point stops
     * the ticker until the step it waits for calls advanceProgressTo with that same value. Halts:
     * 1 waits for VPN prepare, 32 for the line pool, 42 for ping, 60 for selection, 66 for the ad
     * gate, 72 for VPN prep, 89 for the VPN service; 100 finishes the run.
     */
    private void onProgressChanged(int progress) {
        this.progress = progress;
        noteStageClock();

        // Timers follow the bar: at 100 the run timeout and stall check end, from 89 only the
        // stall check ends, and below 89 a stall check is armed if one is due and none is pending.
        if (progress >= 100) {
            cancelStallCheck();
            handler.removeMessages(MSG_SPEED_TIMEOUT);
            timerPaused = false;
        } else if (progress >= 89) {
            cancelStallCheck();
        } else {
            rescheduleStallCheck();
        }

        if (mSpeedmodeSppedProTv != null) {
            if (progress < 100) {
                mSpeedmodeSppedProTv.setText(String.valueOf(progress));
                // 89 halts the bar while the VPN service starts; the text still reads 89.
                if (progress == 89) {
                    mSpeedmodeSppedProTv.stop();
                }
            } else {
                if ("3".equals(presenter.getNetMode())) {
                    mSpeedmodeSppedTextTv.setText(getResources().getText(R.string.conn_success));
                } else if (presenter.getUserInfo().inCNNotMainland()) {
                    mSpeedmodeSppedTextTv.setText(getString(R.string.tv_speedSuccessFromRegionName));
                } else {
                    mSpeedmodeSppedTextTv.setText(getString(R.string.success_from));
                }

                mSpeedmodeSppedProTv.setText("100");
            }

            // inSpeeding is set to true on each tick while the bar view exists.
            ServiceLocator.resolve(SatusSpeed.class).setInSpeeding(true);

            // Reconnect branch: the normal halts do not apply; 89 starts the service only if it is
            // neither starting nor alive, and 100 closes the reconnect and switches page at once.
            if (reconnecting) {
                if (progress == 89) {
                    startVpnServiceIfNeeded();
                }

                if (progress >= 100) {
                    // Marking speed status true and inSpeeding false records a finished run before
                    // the page switch.
                    VPNUtils.getInstance().onReconnectSucceeded();
                    ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(true);
                    ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
                    restartingSpeed = false;
                    showSpeedingPage();
                    reconnecting = false;
                    if (presenter != null && presenter.isDomesticUser() && presenter.isPostSpeedPromptEnabled()) {
                        showPostSpeedPrompt();
                        return;
                    }
                }
            } else if (progress == 1) {
                if (!(reconnecting && vpnPermissionGranted && "3".equals(presenter.getNetMode())) && !preparingVpn) {
                    preparingVpn = true;
                    mSpeedmodeSppedProTv.stop();
                    AppLogger.log("1%->PREPARE \u505c\u6b62 VPN\uff0c\u7b49\u5f85\u670d\u52a1\u9000\u51fa\u4e14 native \u7a7a\u95f2 6000ms");
                    VPNUtils.getInstance().waitUntilPrepared(6000L, this::resumeAfterPrepConfirm);
                    return;
                }
            } else {
                // 20 is a log point only; returning skips the remaining checks for this tick.
                if (progress == 20) {
                    AppLogger.log("20%->PREPARE \u5b8c\u6210\uff08\u4e0d\u542b VPN \u6388\u6743\uff09");
                    return;
                }
                // 32: non-global runs halt until onLineListLoaded marks the pool done and calls
                // advanceProgressTo(32); mode "3" passes because beginPrep skips the pool step.
                if (progress == 32) {
                    if (handleTiktokInhibit()) {
                        stopSpeed();
                        return;
                    }
                    AccelTaskSession s = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true);
                    if (!"3".equals(presenter.getNetMode()) && !s.isPoolDone()) {
                        mSpeedmodeSppedProTv.stop();
                        return;
                    }
                } else if (progress == 42) {
                    AppLogger.log("42%->ping\u7ebf\u8def");
                    if (handleTiktokInhibit()) {
                        stopSpeed();
                        return;
                    }
                    // 42: non-global runs halt until the ping poll in calculateLinesAndPing finds
                    // a non-empty list and calls advanceProgressTo(42).
                    AccelTaskSession s = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true);
                    if (!"3".equals(presenter.getNetMode()) && !s.isPingDone()) {
                        mSpeedmodeSppedProTv.stop();
                        return;
                    }
                } else if (progress == 52) {
                    // 52 only re-checks the mode block, and not in mode "3".
                    if (!("3".equals(presenter.getNetMode())) && handleTiktokInhibit()) {
                        stopSpeed();
                        return;
                    }
                } else if (progress == 60) {
                    // 60: unless a mode "3" re-authorization is under way, halt until
                    // maybeSelectLine marks selection done and calls advanceProgressTo(60).
                    if (!vpnPermissionGranted || !"3".equals(presenter.getNetMode())) {
                        if (handleTiktokInhibit()) {
                            stopSpeed();
                            return;
                        }
                        if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isSelectDone()) {
                            mSpeedmodeSppedProTv.stop();
                            return;
                        }
                    }
                } else if (progress == 66) {
                    AppLogger.log("66%->AD_GATE");
                    // 66: non-global runs halt while the ad config gate is incomplete, and
                    // maybeShowAd either shows the ad or resumes past 66.
                    if (!"3".equals(presenter.getNetMode())) {
                        if (handleTiktokInhibit()) {
                            stopSpeed();
                            return;
                        }
                        if (!ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete()) {
                            mSpeedmodeSppedProTv.stop();
                            maybeShowAd();
                            return;
                        }
                    }
                } else {
                    // 72 holds every mode until the gate is complete. Mode "3" then clears
                    // globalWaitFor72 and starts VPN prep here. Without prep ready or a deferred
                    // ready the bar halts and continueAfterVpnPrep later calls moveTo89; with it
                    // the bar jumps straight to 89.
                    if (progress == 72) {
                        if (!ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete()) {
                            mSpeedmodeSppedProTv.stop();
                            maybeShowAd();
                            return;
                        }
                        if ("3".equals(presenter.getNetMode())) {
                            globalWaitFor72 = false;
                            tryStartVpnPrep();
                        }
                        if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isVpnPrepReady() && !prepReadyDeferred) {
                            AppLogger.log("72%->\u7b49\u5f85\u63a5\u53e3\u4e0e\u914d\u7f6e\u5b8c\u6210\uff0c\u8fdb\u5ea6\u505c\u572872");
                            mSpeedmodeSppedProTv.stop();
                            return;
                        }
                        moveTo89();
                        return;
                    }
                    // 89 in a normal run: halt and launch the VPN service.
                    if (progress == 89) {
                        mSpeedmodeSppedProTv.stop();
                        startVpnService();
                        return;
                    }
                    // 100: clear the per-run permission flags and switch to the speeding page 200
                    // ms later through timeoutRunnable, replacing any earlier post of it.
                    if (progress == 100) {
                        userStopped = false;
                        vpnPermissionGranted = false;
                        AppLogger.log("\u52a0\u901f--->100--->\u6210\u529f\u56de\u56fd");
                        Handler h = ServiceLocator.resolveOrCreate(Handler.class, true);
                        h.removeCallbacks(timeoutRunnable);
                        h.postDelayed(timeoutRunnable, 200L);
                        if (presenter != null && presenter.isDomesticUser() && presenter.isPostSpeedPromptEnabled()) {
                            showPostSpeedPrompt();
                        }
                    }
                }
            }
        }
    }

    /**
     * A current reason of "tcp" or "fallback" is kept, as is any current reason when the line has
     * none; otherwise the line's own reason wins. Example: ("ping", "rtt") gives "rtt", ("tcp",
     * "rtt") gives "tcp", (null, "rtt") gives "rtt" and (null, "") gives null.
     */
    public static String chooseReason(String currentReason, String lineReason) {
        if (!"tcp".equals(currentReason) && !"fallback".equals(currentReason) && !TextUtils.isEmpty(lineReason)) {
            return lineReason;
        }
        return currentReason;
    }

    /**
     * Opens a fresh AccelTaskSession and ad config gate for this run, then restarts the bar with
     * onProgressChanged as its listener.
     */
    private void startAccelTask() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        session.beginNew();
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);

        // A reconnect already has its line, so pool, ping and selection are marked done and the
        // gate settled; the 32 to 60 halts then pass at once.
        if (reconnecting) {
            session.markPoolDone();
            session.markPingDone();
            session.markSelectDone();
            gate.markSettled();
            AppLogger.log("\u5207\u7ebf\u91cd\u8fde\uff0c\u9009\u7ebf\u5df2\u5b8c\u6210\uff0c\u8df3\u8fc7 32 \u5230 60");
        } else {
            // Only domestic users outside mode "3" wait for the speed-wait config, and
            // onSpeedWaitConfig settles the gate when it answers; everyone else is settled at once
            // and sees no ad.
            gate.begin();
            if (presenter.isDomesticUser() && !"3".equals(presenter.getNetMode())) {
                gate.markRequesting();
                presenter.requestSpeedWaitConfig();
            } else {
                gate.markSettled();
                if (presenter.isDomesticUser()) {
                    AppLogger.log("\u5e7f\u544a\u95e8\u63a7->\u4e0d\u770b\uff0c\u539f\u56e0\uff1a\u5168\u7403\u6a21\u5f0f");
                }
            }
        }

        // The listener is set before restart, so ticks caused by the restart already reach
        // onProgressChanged.
        mSpeedmodeSppedProTv.setOnProgressListener(progress -> onProgressChanged(progress));

        mSpeedmodeSppedProTv.restart();
    }

    /**
     * Records the current progress and route type with AccelStageClock; called on each tick and
     * after each direct change of progress.
     */
    private void noteStageClock() {
        AccelStageClock.note(progress, isGlobalRouteActive());
    }

    /**
     * Freezes the run timeout: the time left is deadlineMillis minus now, floored at 0, and the
     * message is removed. Example: deadline 100000, now 40000 gives remainingMs 60000. With no
     * timeout pending, remainingMs keeps its earlier value; a second call while paused only logs.
     */
    private void pauseSpeedTimer(String reason) {
        if (timerPaused) {
            AppLogger.log(reason + "\uff0c135\u79d2\u5df2\u6682\u505c remainingMs=" + remainingMs);
            return;
        }
        if (handler.hasMessages(MSG_SPEED_TIMEOUT)) {
            remainingMs = Math.max(0L, deadlineMillis - SystemClock.elapsedRealtime());
            handler.removeMessages(MSG_SPEED_TIMEOUT);
        }
        timerPaused = true;
        AppLogger.log(reason + "\uff0c\u6682\u505c\u52a0\u901f\u8ba1\u65f6 remainingMs=" + remainingMs);
    }

    /**
     * Runs once VPN prep is ready: marks it in the session, then launches the service when already
     * at 89 or more, or jumps to 89 through moveTo89. When views or the activity are gone it only
     * records prepReadyDeferred, which runPendingAction or the 72 gate pick up later.
     */
    private void continueAfterVpnPrep() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (!session.isAlive()) {
            return;
        }
        session.markVpnPrepReady();
        if (mSpeedmodeSppedProTv != null && activity != null && isAdded()) {
            if (progress >= 89) {
                startVpnService();
                return;
            }
            moveTo89();
            return;
        }
        prepReadyDeferred = true;
    }

    /**
     * Arms the run timeout for duration ms and records the deadline pauseSpeedTimer needs; a
     * pending timeout is replaced, not doubled.
     */
    private void startSpeedTimer(long duration) {
        timerPaused = false;
        remainingMs = duration;
        deadlineMillis = SystemClock.elapsedRealtime() + duration;
        handler.removeMessages(MSG_SPEED_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_SPEED_TIMEOUT, duration);
    }

    /**
     * Runs from a post in refreshSmartText; the view may be gone by then, hence the null check.
     */
    private void setSmartText(String text) {
        TextView smartTv = speedmodeSmartTv;
        if (smartTv == null) {
            synchronized (SyncLock.class) {}
            return;
        }
        smartTv.setText(text);
        synchronized (SyncLock.class) {}
    }

    /**
     * Full 135 s budget for a fresh run.
     */
    private void startDefaultTimer() {
        startSpeedTimer(DEFAULT_TIMEOUT_MS);
    }

    /**
     * Arms a stall check 30 s from now, replacing any pending one; nothing is armed while the auth
     * dialog is up or auth has paused the run.
     */
    private void scheduleStallCheck() {
        if (!authDialogShowing && !vpnAuthPaused) {
            handler.removeMessages(MSG_PERIODIC_CHECK);
            retryDeadline = SystemClock.elapsedRealtime() + 30000L;
            handler.sendEmptyMessageDelayed(MSG_PERIODIC_CHECK, 30000L);
        }
    }

    /**
     * Re-arms the 30 s check from now when one is due, even if one was already pending; used when
     * the app returns to the foreground to start the service.
     */
    private void maybeScheduleStall() {
        if (!isStallCheckDue()) {
            return;
        }
        scheduleStallCheck();
    }

    /**
     * Unlike maybeScheduleStall this leaves a pending check alone, so ticks below 89 do not keep
     * pushing the 30 s deadline back. Example: a check armed at 40 keeps its fire time while ticks
     * 41 and 42 pass.
     */
    private void rescheduleStallCheck() {
        if (!isStallCheckDue() || handler.hasMessages(MSG_PERIODIC_CHECK)) {
            return;
        }
        scheduleStallCheck();
    }

    /**
     * Line-switch reconnect: hides the mode panel, clears inSpeeding and restarts the run with
     * reconnecting set. retryBudget is set after startSpeed because startSpeed zeroes it; the
     * other order would leave no same-line retry.
     */
    private void reStartSpeed() {
        restartingSpeed = true;
        if (mSpeedmodeSppedRl != null) {
            mSpeedmodeSppedRl.setVisibility(View.INVISIBLE);
        }
        if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            AppLogger.log("reStartSpeed\uff1a\u5207\u7ebf\u91cd\u7f6e\u52a0\u901f\u4e2d\u6807\u5fd7\uff0c\u7ee7\u7eed\u91cd\u8fde");
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
        }
        reconnecting = true;
        startSpeed(false);
        retryBudget = 1;
    }

    /**
     * True only when typeId is one of the five mode codes 1, 2, 3, 12 or 13 and differs from
     * currentTypeId; 0 and other codes count as the same mode. Example: (2, 3) is true, (3, 3)
     * false, (7, 3) false, (0, 1) false.
     */
    public static boolean isOtherModeType(int typeId, int currentTypeId) {
        if (typeId == 0 || typeId == currentTypeId) {
            return false;
        }
        return typeId == Integer.parseInt("1")
                || typeId == Integer.parseInt("2")
                || typeId == Integer.parseInt("3")
                || typeId == Integer.parseInt("12")
                || typeId == Integer.parseInt("13");
    }

    /**
     * Runs on the thread started by onLineListLoaded. After processLines, a main-thread step
     * checks the line list every 200 ms, up to 20 more times (about 4 s). The first non-empty list
     * marks ping done, resumes 42 and selects a line. If the list stays empty, polling just ends
     * and the bar stays paused. A step of a run that has ended (gen no longer current) does nothing.
     */
    private void calculateLinesAndPing(List<SocksDefaultListBean.LineListBean> linInfoList, int gen) {
        // When sorting and pinging fail no poll is posted, so nothing here resumes the bar.
        if (!LineSelector2.processLines(linInfoList, (BasePresenter2) presenter)) {
            AppLogger.log("42%->calculateLinesTask false");
            return;
        }

        final int maxRetries = 20;
        final long delayMills = 200;

        Runnable nextStep = new Runnable() {
            // The counter lives in the runnable instance, so each re-post of this same object
            // shares it.
            private int retryCount = 0;

            @Override
            public void run() {
                AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                if (!session.isCurrent(gen)) {
                    return;
                }
                if (!ServiceLocator.resolveOrCreate(LineInfoList.class, true).getLineInfoListBeans().isEmpty()) {
                    session.markPingDone();
                    AppLogger.log("42%->ping\u7ebf\u8def\u6210\u529f");
                    advanceProgressTo(42);
                    maybeSelectLine();
                    return;
                } else if (retryCount < maxRetries) {
                    retryCount++;
                    AppLogger.log("42%->nextStep inner call (list empty)");
                    handler.postDelayed(this, delayMills);
                }
            }
        };

        AppLogger.log("42%->nextStep first call ");
        handler.post(nextStep);
    }

    /**
     * Teardown shared by stop, abort and destroy: clears pause flags, the run timeout and stall
     * check, and stops the VPN, proxy and native side. Session, gate and progress are left to the
     * callers.
     */
    private void resetSpeedState() {
        resetSpeedFlagsAll();
        adPaused = false;
        vpnAuthPaused = false;
        timerPaused = false;
        handler.removeMessages(MSG_SPEED_TIMEOUT);
        cancelStallCheck();
        VPNUtils.getInstance().stopVpn();
        VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
        vpn.stopProxy();
        vpn.releaseNative();
    }

    /**
     * Waits for a line list at 60: up to ten re-checks 200 ms apart, about 2 s, with the bar
     * halted, ending early if the run stopped; a non-empty list goes back to maybeSelectLine.
     * Example: a list that appears at retryCount 2 proceeds to selection; still empty at
     * retryCount 10, the run stops with the no-line dialog.
     */
    private void retryListWithDelay(int retryCount) {
        if (retryCount >= 10) {
            stopSpeedWithReason("60% \u7ebf\u8def\u5217\u8868\u91cd\u8bd5\u8017\u5c3d");
            SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def");
            AppLogger.log("60%->\u7528\u6237\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def");
            LineSelector2.showStopGameDialog();
            return;
        }
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.stop();
        }
        handler.postDelayed(() -> {
            if (!ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
                return;
            }
            LineInfoList lineInfoList = ServiceLocator.resolveOrCreate(LineInfoList.class, true);
            if (lineInfoList.getLineInfoListBeans().isEmpty()) {
                retryListWithDelay(retryCount + 1);
            } else {
                maybeSelectLine();
            }
        }, 200);
    }

    /**
     * Runs off the main thread when started from tryStartVpnPrep on the main thread. A normal prep
     * assembles the VPN config and both kinds assemble the upload list; any throwable is logged
     * and authorization still goes ahead. Permission is then requested on the UI thread if the
     * fragment is still attached, and for a global re-authorization only while the service is not
     * yet launched.
     */
    private void assembleVpnAndPrep(boolean globalReauth, AccelTaskSession session) {
        try {
            if (!globalReauth) {
                AppLogger.log("VPN_PREP->ASSEMBLE + AUTH");
                VpnConfigAssembler.assemble();
            }
            assembleUploadList();
        } catch (Throwable throwable) {
            AppLogger.log("72%->assemble \u5931\u8d25\uff0c\u7ee7\u7eed\u6388\u6743: " + throwable);
        }
        runOnUiThreadIfAlive(() -> {
            if (globalReauth) {
                if (!session.isVpnServiceLaunched()) {
                    requestVpnPermission();
                }
                return;
            }
            requestVpnPermission();
        });
    }

    /**
     * Null-tolerant; cancelling, clearing and removing listeners leaves no callback from a stopped
     * animation.
     */
    private void stopLottie(LottieAnimationView view) {
        if (view != null) {
            view.cancelAnimation();
            view.clearAnimation();
            view.removeAllAnimatorListeners();
        }
    }

    /**
     * Callback of the 1% wait. It returns early if the view is gone or the session has ended.
     * Otherwise it marks the run in progress, begins line preparation for a normal run while a
     * reconnect keeps its line, and restarts the ticker: runOrDeferAfterLottie parks the restart
     * because the bar is halted and runPendingAction runs it right away.
     */
    private void resumeAfterPrepConfirm() {
        preparingVpn = false;
        if (mSpeedmodeSppedProTv != null && isAdded()) {
            if (!ServiceLocator.resolve(AccelTaskSession.class).isAlive()) {
                AppLogger.log("1%->PREPARE \u4f1a\u8bdd\u5df2\u7ed3\u675f\uff0c\u4e0d\u518d\u62c9\u7ebf\u8def");
                return;
            }
            AppLogger.log("1%->PREPARE stop confirm \u5b8c\u6210\uff0c\u6062\u590d\u8fdb\u5ea6\u6761");
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(true);
            if (!reconnecting) {
                beginPrep();
            }
            runOrDeferAfterLottie(() -> mSpeedmodeSppedProTv.startTicker());
            runPendingAction();
            return;
        }
        AppLogger.log("1%->PREPARE stop confirm \u5b8c\u6210\u4f46 Fragment \u5df2\u9500\u6bc1\uff0c\u8df3\u8fc7\u6062\u590d");
    }

    /**
     * Mode "3" connects to the endpoint IP and the other modes to the connect IP; a null line or
     * missing IP gives "", which callers test with TextUtils.isEmpty.
     */
    public static String resolveLineIp(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line, String mode) {
        if (line == null) {
            return "";
        }
        if ("3".equals(mode)) {
            return line.getEndpointIp() == null ? "" : line.getEndpointIp();
        }
        return line.getConnectIp() == null ? "" : line.getConnectIp();
    }

    /**
     * Foreign users count as global route in any mode, domestic users only in mode "3"; false
     * while the presenter is null.
     */
    private boolean isGlobalRouteActive() {
        return presenter != null && (!presenter.isDomesticUser() || "3".equals(presenter.getNetMode()));
    }

    /**
     * Static so stopSpeed can post it as a method reference.
     */
    public static void stopVpnService() {
        VPNUtils.getInstance().stopVpnService();
    }

    /**
     * First line in list order that is present, available, of this mode and not excluded; null
     * when none is. mode must be a numeric string, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    public final SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean findFirstUsableLine(
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines,
            String mode,
            Set<Integer> excludedPools,
            Set<String> excludedIps
    ) {
        int netModeCode = Integer.parseInt(mode);
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : lines) {
            if (line == null || line.isUnavailable() || isOtherModeType(line.getTypeId(), netModeCode)
                    || isExcludedLine(line, excludedPools, excludedIps, mode)) {
                continue;
            }
            return line;
        }
        return null;
    }

    /**
     * Blocks free users in mode "3" and non-SVIP users in mode "13": the warning key goes to
     * ModeWarning and GameInhibitDialog opens; true tells the caller to stop there.
     */
    public boolean showGameInhibitIfNeeded() {
        String warning;
        if ("3".equals(presenter.getNetMode()) && presenter.getUserInfo().isFreeUser()) {
            warning = "global";
        } else if ("13".equals(presenter.getNetMode()) && !presenter.getUserInfo().isSvip()) {
            warning = "living_mode";
        } else {
            warning = "";
        }
        if (!AppUtils.isBlankOrNull(warning)) {
            ModeWarning modeWarning = ServiceLocator.resolve(ModeWarning.class);
            modeWarning.setWarning(warning);
            Intent intent = new Intent(activity, GameInhibitDialog.class);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Line preparation after the 1% wait: clears the selected reason and the speed cache, then
     * requests the line list (answered in onLineListLoaded), or in mode "3" skips pool and ping,
     * sets globalWaitFor72 and selects from cached defaults at once.
     */
    public final void beginPrep() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true).setSelectedReason(null);

        new Thread(new DelegatingRunnable(0)).start();

        presenter.clearSpeedCache();

        if ("3".equals(presenter.getNetMode())) {
            clearLineLists();
            session.markPoolDone();
            session.markPingDone();
            mSpeedmodeSppedTextTv.setText(getText(R.string.global_get_line_info));
            // Stops tryStartVpnPrep from starting before the bar reaches 72, even if
            // maybeSelectLine completes selection right away.
            globalWaitFor72 = true;
            maybeSelectLine();
            return;
        }
        mSpeedmodeSppedTextTv.setText(getText(R.string.prepare_speed));
        presenter.requestLineList();
    }

    /**
     * Starts VPN prep at most once per round: it needs a live session, completed selection, a
     * complete gate, no mode "3" wait for 72 and the session's one-shot started flag. Many paths
     * call it (72, ads, wait config, foreground, retries), so many calls just log and return.
     * Assembly runs on a new thread when called from the main thread and inline otherwise.
     */
    public final void tryStartVpnPrep() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (!session.isAlive() || !session.isSelectDone() || !gate.isComplete()) {
            AppLogger.log("VPN_PREP \u672a\u5f00\u59cb alive=" + session.isAlive()
                    + " selectDone=" + session.isSelectDone()
                    + " gateComplete=" + gate.isComplete());
            return;
        }
        if (globalWaitFor72) {
            AppLogger.log("\u5168\u7403\u6a21\u5f0f\u8fdb\u5ea6\u672a\u523072\uff0c\u5ef6\u540e\u542f\u52a8 VPN");
            return;
        }
        if (!session.tryMarkVpnPrepStarted()) {
            AppLogger.log("VPN_PREP \u672a\u5f00\u59cb\uff0c\u672c\u8f6e\u5df2\u542f\u52a8\u8fc7");
            return;
        }
        // A previous OK from the launcher in mode "3" makes this a re-authorization, which skips
        // config assembly.
        boolean globalReauth = vpnPermissionGranted && "3".equals(presenter.getNetMode());
        Runnable task = () -> assembleVpnAndPrep(globalReauth, session);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(task, "VpnPrepAssemble").start();
            return;
        }
        task.run();
    }

    /**
     * Retry decision for a failure scene during a run. One literal scene switches line;
     * decideScene may report, or keep the original line once; other scenes spend a budget of two
     * retries within 30 s. Connect-fail scenes then go to the 3010 retest; keep-line, isCode3006
     * and reconnect-budget scenes keep the line; the rest mark the line failed and pick the next.
     * Paths that go on past the retest branch stop the VPN silently, rewind to 72 and restart VPN
     * prep.
     */
    public final void handleRetryScene(String scene) {
        if (!ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            return;
        }
        if ("\u542f\u52a8vpn\u8d85\u65f6-\u536189-200\u540e666\u524d".equals(scene)) {
            switchToNextLine(scene);
            return;
        }
        AccelRetryScene.Movie200Before666 after200 = AccelRetryScene.decideScene(scene, retriedOriginalLine);
        if (after200 == AccelRetryScene.Movie200Before666.REPORT) {
            AppLogger.log("200\u540e666 \u539f\u7ebf\u5df2\u91cd\u62c9\uff0c\u4e0a\u62a5 scene=" + scene);
            String failureReport = buildFailureReport(scene);
            showReconnectDialog(failureReport != null ? failureReport : scene);
            return;
        }
        boolean keepLine = after200 == AccelRetryScene.Movie200Before666.KEEP_LINE;
        if (!keepLine) {
            long now = System.currentTimeMillis();
            if (firstRetryTime == 0L) {
                firstRetryTime = now;
            }
            // Budget: two retries already used, or more than 30 s since the first, ends retrying.
            // Example: a first retry at t=0 makes attempts 1 and a second at 5 s makes 2, so a
            // third at 8 s gives up; a second retry at 31 s also gives up because 31000 exceeds
            // 30000.
            if (retryAttempts >= 2 || now - firstRetryTime > 30000L) {
                AppLogger.log("RETRY \u8017\u5c3d scene=" + scene + " attempts=" + retryAttempts);
                if (AccelRetryScene.isConnectFail(scene)) {
                    abortAndRecover(scene);
                    return;
                }
                String failureReport = buildFailureReport(scene);
                showReconnectDialog(failureReport != null ? failureReport : scene);
                return;
            }
            retryAttempts++;
            AppLogger.log("RETRY #" + retryAttempts + " scene=" + scene + " \u56de\u9000 72%");
        } else {
            retriedOriginalLine = true;
            LogUtils.log("200\u540e666 \u539f\u7ebf\u518d\u62c9\u8d77 scene=", scene);
        }
        retryScene = scene;

        DefaultlineBean defaultline = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        LineRequesetPortAndIp ipInfo = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
        String selectedReason = ipInfo.getSelectedReason();
        // isCode3006 scenes keep the line; connect-fail scenes leave for the retest path right
        // below.
        boolean connectRetry = AccelRetryScene.isCode3006(scene);
        boolean timeoutRetry = AccelRetryScene.isConnectFail(scene);
        if (timeoutRetry) {
            retryAfterPingFailure(scene, defaultline, ipInfo, selectedReason);
            return;
        }
        // The line is kept for keep-line, isCode3006, or a reconnect with retryBudget left, and
        // only the reconnect case spends the budget. Otherwise the current line id is marked
        // failed so retryWithNextLine skips it.
        boolean keepRunning = keepLine || connectRetry || (reconnecting && retryBudget > 0 && !timeoutRetry);
        if (keepRunning && !connectRetry && !keepLine) {
            retryBudget--;
        } else if (!keepRunning && defaultline.getLineId() > 0) {
            failedLineIds.add(defaultline.getLineId());
        }
        // The old VPN, proxy and native side are torn down under a silent stop policy before the
        // new attempt.
        VPNUtils.getInstance().stopVpn();
        VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
        vpn.stopProxy();
        vpn.releaseNative();
        vpn.setStopTrackPolicy(VPNUtils.StopTrackPolicy.SILENT);
        if (keepRunning) {
            ipInfo.setSelectedReason(selectedReason);
            if (keepLine) {
                AppLogger.log("200\u540e666 \u4fdd\u7559\u539f\u7ebf linePoolId=" + defaultline.getLinePoolId() + " ip="
                        + ipInfo.getIp() + ":" + ipInfo.getPort() + " scene=" + scene);
            } else if (connectRetry) {
                AppLogger.log("3006 \u4fdd\u7559\u539f\u7ebf\u51b7\u542f\u52a8 linePoolId=" + defaultline.getLinePoolId() + " ip="
                        + ipInfo.getIp() + ":" + ipInfo.getPort() + " scene=" + scene);
            } else {
                AppLogger.log("\u5207\u7ebf\u5931\u8d25\uff0c\u4fdd\u7559\u7528\u6237\u7ebf\u8def\u91cd\u8bd5 linePoolId="
                        + defaultline.getLinePoolId() + " ip=" + ipInfo.getIp() + ":" + ipInfo.getPort() + " scene=" + scene);
            }
        } else if (!retryWithNextLine(selectedReason)) {
            AppLogger.log("RETRY \u65e0\u5019\u9009\u7ebf\u8def");
            AccelFailMilestone.note(activity, "app:no_candidate");
            buildFailureReport(TextUtils.isEmpty(scene) ? "RETRY \u65e0\u5019\u9009\u7ebf\u8def" : scene);
            stopSpeedWithReason("RETRY \u65e0\u5019\u9009\u7ebf\u8def");
            return;
        }
        // Back to in-progress with prep and launch flags reset, pool, ping and selection marked
        // done and the gate settled if needed, so the 32 to 66 halts pass on the way.
        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(true);
        AppLogger.log("RETRY \u6062\u590d inSpeeding");
        vpnStarted = false;
        reconnectNeeded = false;
        prepReadyDeferred = false;
        AccelTaskSession retrySession = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true);
        retrySession.resetVpnPrep();
        retrySession.clearSocksPoolStatusConcluded();
        retrySession.markPoolDone();
        retrySession.markPingDone();
        retrySession.markSelectDone();
        BusyConfigGate retryGate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (!retryGate.isComplete()) {
            retryGate.markSettled();
        }
        PickDomainInterceptor.markSocksPoolRetry();
        // A bar at 72 or above is rewound to 72 and halted, so the 72 gate waits for the new prep
        // and moveTo89 follows.
        if (mSpeedmodeSppedProTv != null && progress >= 72) {
            progress = 72;
            noteStageClock();
            cancelStallCheck();
            mSpeedmodeSppedProTv.setProgress(72);
            mSpeedmodeSppedProTv.setText("72");
            mSpeedmodeSppedProTv.stop();
        }
        AppLogger.log("RETRY \u7ee7\u7eed VPN \u51c6\u5907 selectDone=" + retrySession.isSelectDone() + " gateComplete="
                + retryGate.isComplete());
        tryStartVpnPrep();
    }

    /**
     * Uses the line found by the 3010 retest; null ends the run through abortAndRecover. Otherwise
     * it moves the line to the front of the report list, sets the request address for the mode,
     * merges the selected reason, updates VPNUtils' report line, applies the config, updates the
     * shown name and restarts from 72 through startAccelTaskRetry. If applyLineConfig fails, the
     * run was stopped there.
     */
    public final void connectRetestedLine(String scene,
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line, String selectedReason) {
        if (line == null) {
            AppLogger.log("3010 \u65e0\u7b2c\u4e8c\u4f73\u7ebf\u8def");
            AccelFailMilestone.note(activity, "app:no_candidate");
            abortAndRecover(scene);
            return;
        }
        promoteReportLine(line);
        LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
        LineRequesetPortAndIp ipInfo = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
        if (presenter.getNetMode().equals("3")) {
            ipInfo.setIp(line.getEndpointIp());
            ipInfo.setPort(line.getUdp());
        } else {
            ipInfo.setIp(line.getConnectIp());
            ipInfo.setPort(line.getConnectPort());
        }
        String reason = chooseReason(selectedReason, line.getSelectedReason());
        ipInfo.setSelectedReason(reason);
        line.setSelectedReason(reason);
        AppLogger.log("3010 \u6d4b\u901f\u540e\u8fde\u63a5 linePoolId=" + line.getLinePoolId() + " ip=" + ipInfo.getIp() + ":"
                + ipInfo.getPort());
        boolean global = "3".equals(presenter.getNetMode());
        // Same address choice as resolveLineIp; the port is the UDP port in mode "3" and the
        // connect port otherwise.
        String ip = "";
        if (global) {
            if (line.getEndpointIp() != null) {
                ip = line.getEndpointIp();
            }
        } else if (line.getConnectIp() != null) {
            ip = line.getConnectIp();
        }
        int port = global ? line.getUdp() : line.getConnectPort();
        String lineTag = VPNUtils.getInstance().getLineTag(line, presenter.getNetMode());
        VPNUtils.InstanceHolder.INSTANCE.updateReportLine(line.getLinePoolId(), ip, port, lineTag);
        if (!applyLineConfig(line, lineInfoList)) {
            return;
        }
        updateDisplayedLine(line);
        startAccelTaskRetry();
    }

    @Override
    public void onAccelFailDetail(String stage, Throwable error, String detail, long elapsedMs) {
        // AccelerateFailClassifier folds stage, error, detail and elapsed time into one detail for
        // the failure report.
        SensorTracker.reportAccelFailDetail(false, AccelerateFailClassifier.buildDetail(stage, error, detail, elapsedMs));
    }

    public final boolean isForeground() {
        // A resumed fragment or an app-level foreground both count; VPN steps are deferred while
        // neither holds.
        return isResumed() || MelvaTecApplication.getInstance().isForeground();
    }

    /**
     * One line switch per run. The last failure milestone classifies the failure for reporting
     * when no switch is possible. The current line id and IP join the exclusion sets before
     * retryWithNextLine, so the same line or address cannot be picked again.
     */
    public final void switchToNextLine(String retryScene) {
        AccelLinkFrame.Kind lastKind = AccelLinkFrame.classifyAccelState(AccelFailMilestone.read(activity));
        if (lineSwitched) {
            AppLogger.log("200\u540e666 \u6362\u7ebf\u7a97\u53e3\u5df2\u7528\u5b8c scene=" + retryScene + " kind=" + lastKind);
            handleLinkFailure(lastKind, retryScene);
            return;
        }
        lineSwitched = true;
        DefaultlineBean usedLine = ServiceLocator.resolve(DefaultlineBean.class);
        LineRequesetPortAndIp ipInfo = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
        String selectedReason = ipInfo.getSelectedReason();
        if (usedLine.getLineId() > 0) {
            failedLineIds.add(usedLine.getLineId());
        }
        if (!TextUtils.isEmpty(ipInfo.getIp())) {
            usedIps.add(ipInfo.getIp());
        }
        AppLogger.log("200\u540e666 \u6362\u4e0b\u4e00\u6761 kind=" + lastKind + " lineId=" + usedLine.getLineId() + " ip="
                + ipInfo.getIp());
        VPNUtils.getInstance().stopVpn();
        VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
        vpn.stopProxy();
        vpn.releaseNative();
        vpn.setStopTrackPolicy(VPNUtils.StopTrackPolicy.SILENT);
        if (!retryWithNextLine(selectedReason)) {
            // applyLineConfig has already ended the run.
            if (!ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
                return;
            }
            noteFailMilestone("app:no_candidate");
            AppLogger.log("200\u540e666 \u65e0\u4e0b\u4e00\u6761\u7ebf\u8def kind=" + lastKind);
            handleLinkFailure(lastKind, retryScene);
            return;
        }
        startAccelTaskRetry();
    }

    /**
     * Selection step for 60, run once per session after ping is done; a detached fragment cancels
     * the session instead. On success it marks selection done, lets maybeShowAd decide the ad and
     * resumes a bar halted at 60. It is reached from the ping poll, the empty-list retry and
     * beginPrep in mode "3".
     */
    public final void maybeSelectLine() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (!session.isAlive() || session.isSelectDone() || !session.isPingDone()) {
            return;
        }
        if (presenter == null || !isAdded()) {
            AppLogger.log("60%->SELECT fragment \u5df2\u9500\u6bc1\uff0c\u4e2d\u6b62\u672c\u6b21\u52a0\u901f\u4f1a\u8bdd");
            session.cancel();
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
            return;
        }
        if (selectLineOk()) {
            session.markSelectDone();
            maybeShowAd();
            advanceProgressTo(60);
        }
    }

    /**
     * Replaces both stored lists with this mode's cached lines, or with only fallbackLine when
     * there are none. The upload list gets its own ArrayList, so later reordering of the line list
     * by retestLines leaves it as it is.
     */
    public final void storeGlobalCandidates(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean fallbackLine) {
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines = collectFallbackLines();
        if (lines.isEmpty() && fallbackLine != null) {
            lines.add(fallbackLine);
        }
        LineInfoList lineInfoList = ServiceLocator.resolveOrCreate(LineInfoList.class, true);
        lineInfoList.setLineInfoListBeans(lines);
        lineInfoList.setUploadListBeans(new ArrayList<>(lines));
        AppLogger.log("\u5168\u7403\u6a21\u5f0f\u91cd\u8bd5\u5019\u9009 " + lines.size() + " \u6761");
    }

    /**
     * Asks for VPN permission, deferring to resumeOnForeground when permission is missing and the
     * app is in the background. Result codes 0 and 1 go on through the VPN flow; any other code
     * stops the run. When authMode is not 1 and the channel name equals the one literal, no
     * request is made here.
     */
    public final void requestVpnPermission() {
        if (!hasVpnPermission() && !isForeground()) {
            pendingForegroundVpn = true;
            pendingServiceStart = false;
            AppLogger.log("\u5e94\u7528\u5728\u540e\u53f0\uff0c\u7b49\u5f85\u56de\u5230\u524d\u53f0\u518d\u7533\u8bf7 VPN");
            return;
        }
        if (presenter.getAppConfig().getAuthMode() == 1 || !"huawei".equals(AppUtils.getChannelName())) {
            int resultCode = VPNUtils.getInstance().requestVpnPermission((MainActivity) activity);
            if (resultCode != 0 && resultCode != 1) {
                cancelStallCheck();
                AppLogger.log("72%->\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
                SensorTracker.reportAccelResultWithReason(false, "\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
                stopSpeedWithReason("\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
            }
        }
    }

    /**
     * Called 200 ms after 100 or on reconnect success: records the start time and replaces the
     * home child fragment with SpeedIngFragment; skipped when detached or not hosted by
     * MainActivity.
     */
    public final void showSpeedingPage() {
        if (isAdded()) {
            if (presenter != null && activity instanceof MainActivity) {
                presenter.setStartSpeedTime(System.currentTimeMillis());
                ((MainActivity) activity).switchHomeFragment(SpeedIngFragment.newInstance());
            }
        }
    }

    @Override
    public void onSwitchLine() {
        // Mode "1" ignores line switches; other modes reconnect on the UI thread.
        if (presenter != null && !presenter.getNetMode().equals("1")) {
            activity.runOnUiThread(this::reStartSpeed);
        }
    }

    /**
     * A zero type id is taken as the current mode code, and the line is treated as online.
     */
    public final void normalizeLineStatus(LineSelectStatusBean bean) {
        if (bean.getTypeId() == 0) {
            bean.setTypeId(AppUtils.getNetModeCode());
        }
        bean.setOffline(false);
    }

    /**
     * Resume signal for a halt point: the ticker restarts only when the bar is halted at exactly
     * target. Example: halted at 42, advanceProgressTo(32) does nothing and advanceProgressTo(42)
     * resumes; a moving bar is not touched. Parked actions and deferred VPN prep run as well.
     */
    public final void advanceProgressTo(int target) {
        if (mSpeedmodeSppedProTv != null && progress == target && mSpeedmodeSppedProTv.isStopped()) {
            runOrDeferAfterLottie(() -> mSpeedmodeSppedProTv.startTicker());
            runPendingAction();
        }
    }

    @Override
    public void onSpeedWaitDialogResult() {
        // Closes the wait dialog; for the member target, a user who is no longer free continues
        // the bar and a free user sees the dialog again.
        DialogSpeedWaitBean waitBean = ServiceLocator.resolve(DialogSpeedWaitBean.class);
        BaseAlertDialog dialog = waitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("member".equals(waitBean.getGoToWhree()) && waitDialog != null) {
            if (!presenter.getUserInfo().isFreeUser()) {
                continueProgress();
                return;
            }
            waitDialog.show();
        }
    }

    /**
     * Appends node to the stored milestone text, space separated, unless the text already contains
     * it. Example: empty plus "a" gives "a", then "b" gives "a b", and "a" again leaves it as is.
     * The test is a substring match.
     */
    public final void noteFailMilestone(String node) {
        String existing = AccelFailMilestone.read(activity);
        if (TextUtils.isEmpty(existing)) {
            AccelFailMilestone.note(activity, node);
            return;
        }
        if (existing.contains(node)) {
            return;
        }
        AccelFailMilestone.note(activity, existing + " " + node);
    }

    /**
     * Presenter callback when VPN prep has finished. Without an activity the readiness is stored
     * as deferred; otherwise, on the UI thread, a live session that has not launched the service
     * goes on to 89.
     */
    @Override
    public void onVpnPrepReady() {
        Activity current = activity;
        if (current == null) {
            prepReadyDeferred = true;
            ServiceLocator.resolve(AccelTaskSession.class).markVpnPrepReady();
            return;
        }
        current.runOnUiThread(() -> {
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            if (!session.isAlive() || session.isVpnServiceLaunched()) {
                return;
            }
            continueAfterVpnPrep();
        });
    }

    @Override
    public void onRetryScene(String scene) {
        // Retry scenes are handled on the UI thread and dropped when the activity or presenter is
        // gone.
        Activity current = activity;
        if (current != null && presenter != null) {
            current.runOnUiThread(() -> handleRetryScene(scene));
        }
    }

    @Override
    public void onUseCache(String stage) {
        // Log only: a cached answer is used and the 135 s timer keeps running from where it was.
        if (!ServiceLocator.resolve(AccelTaskSession.class).isAlive()) {
            return;
        }
        AppLogger.log(stage + "->\u6539\u7528\u7f13\u5b58\uff0c135\u79d2\u7ee7\u7eed\u8d70\u4e0d\u91cd\u7f6e");
    }

    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        // After the base handling, the banner view is told to close.
        EventBus.Holder.get().post(new CloseBannerView());
    }

    /**
     * Reconnect path at 89: the service is launched only when it is neither starting nor alive;
     * reconnectNeeded lets startVpnService pass without VPN prep being marked ready.
     */
    public final void startVpnServiceIfNeeded() {
        if (!VPNUtils.getInstance().isVpnStarting()) {
            Activity current = activity;
            if (current == null || !VPNUtils.InstanceHolder.INSTANCE.isVpnServiceAlive(current)) {
                reconnectNeeded = true;
                AppLogger.log("\u5207\u7ebf\u91cd\u8fde\u523089\uff0c\u542f\u52a8 VPN Service");
                startVpnService();
                return;
            }
        }
        AppLogger.log("\u5207\u7ebf\u91cd\u8fde\u523089\uff0cVPN \u5df2\u5728\u542f\u52a8\uff0c\u4e0d\u518d\u91cd\u590d\u62c9\u8d77");
    }

    /**
     * VpnService.prepare returns null once the user has granted this app VPN permission and an
     * Intent otherwise; a runtime failure counts as no permission.
     */
    public final boolean hasVpnPermission() {
        if (activity == null) {
            return false;
        }
        try {
            return VpnService.prepare(activity) == null;
        } catch (RuntimeException e) {
            AppLogger.log("\u68c0\u67e5 VPN \u6743\u9650\u5931\u8d25: " + e.getMessage());
            return false;
        }
    }

    /**
     * One-time view setup: font, mode labels, drag binding, banner request, sizing for dense
     * screens, the title ad request and the living-mode group.
     */
    @Override
    public void initData() {
        ServiceLocator.resolve(OtherAlive.class).set(false);

        Typeface fontFace = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.ttf");
        mSpeedmodeSppedProTv.setTypeface(fontFace);
        refreshModeViews();

        FloatingDragHelper.SingletonHolder.INSTANCE.bindDraggable(mSpeedmodeSpeedRl, themePopRl);

        //加载首页的广告信息
        EventBus.Holder.get().post(new BannerListBean());

        // On screens denser than 2.75 the button background, default image and button icon each
        // shrink by AppUtils.dpToPx(40) pixels in width and height.
        if (MelvaTecApplication.getInstance().getResources().getDisplayMetrics().density > 2.75) {
            ViewGroup.LayoutParams layoutParams = mSpeedmodeSppedButtom.getLayoutParams();
            layoutParams.width -= AppUtils.dpToPx(40.0F);
            layoutParams.height -= AppUtils.dpToPx(40.0F);
            mSpeedmodeSppedButtom.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = speedmodeSppedDef.getLayoutParams();
            layoutParams1.width -= AppUtils.dpToPx(40.0F);
            layoutParams1.height -= AppUtils.dpToPx(40.0F);
            speedmodeSppedDef.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = speedmodeButtonIv.getLayoutParams();
            layoutParams2.width -= AppUtils.dpToPx(40.0F);
            layoutParams2.height -= AppUtils.dpToPx(40.0F);
            speedmodeButtonIv.setLayoutParams(layoutParams2);
        }

        ((MainActivity) activity).refreshCurrentMode();

        // adLoaded stays false until onAdBannerLoaded answers, which keeps both title views hidden
        // meanwhile.
        adLoaded = false;
        presenter.requestAd("12");

        refreshSmartText();

        //直播模式显示直播分组
        if (AppUtils.getNetModeCode() == Integer.parseInt("13")) {
            groupLiving.setVisibility(View.VISIBLE);
        }

        refreshTitleImage();
    }

    /**
     * Launches the VPN service at most once per session. In the background it defers to
     * resumeOnForeground and cancels the stall check while the run timeout keeps running. Launch
     * needs prep ready, a reconnect or deferred readiness, plus the session's one-shot launched
     * flag.
     */
    public final void startVpnService() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (!session.isAlive()) {
            return;
        }
        if (!isForeground()) {
            pendingForegroundVpn = true;
            pendingServiceStart = true;
            cancelStallCheck();
            AppLogger.log("\u5e94\u7528\u5728\u540e\u53f0\uff0c\u7b49\u5f85\u56de\u5230\u524d\u53f0\u518d\u542f\u52a8 VPN Service");
            return;
        }
        if ((session.isVpnPrepReady() || reconnectNeeded || prepReadyDeferred) && session.tryMarkVpnServiceLaunched()) {
            int result = VPNUtils.getInstance().launchVpnService();
            // Result 0 clears the launched flag and waits for the foreground; a value other than 0
            // or 1 clears it so a later call can try again; 1 means started.
            if (result == 0) {
                session.clearVpnServiceLaunched();
                pendingForegroundVpn = true;
                pendingServiceStart = true;
                cancelStallCheck();
                AppLogger.log("VPN Service \u672a\u542f\u52a8\uff0c\u4fdd\u7559\u5168\u5c40\u8d85\u65f6\u5e76\u7b49\u5f85\u56de\u5230\u524d\u53f0");
                return;
            }
            if (result != 1) {
                session.clearVpnServiceLaunched();
                return;
            }
            vpnStarted = true;
            prepReadyDeferred = false;
            reconnectNeeded = false;
        }
    }

    /**
     * Loads the ad image into the title view with Glide; a repeat call for the URL already loading
     * returns at once. The listener ignores a result whose URL is no longer the current ad, or one
     * that arrives after detaching.
     */
    public final void loadTitleImage(String url) {
        if (url.equals(pendingImageUrl)) {
            return;
        }
        pendingImageUrl = url;
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model,
                                           Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Returning true tells Glide the listener has set the drawable itself, so the
                // target is not updated a second time.
                if (url.equals(adImageUrl) && isAdded()) {
                    ImageView titleIv = speedmodeTitleIv;
                    if (titleIv != null && tvSpeedModeTile != null) {
                        loadedImageUrl = url;
                        pendingImageUrl = null;
                        titleIv.setImageDrawable(resource);
                        if (presenter != null && "13".equals(presenter.getNetMode())) {
                            speedmodeTitleIv.setVisibility(View.GONE);
                            tvSpeedModeTile.setVisibility(View.GONE);
                            return true;
                        }
                        tvSpeedModeTile.setVisibility(View.GONE);
                        speedmodeTitleIv.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirst) {
                // A failed load drops the ad and falls back to the text title through
                // refreshTitleImage; returning true keeps Glide from handling the failure itself.
                if (url.equals(adImageUrl) && isAdded()) {
                    hasAd = false;
                    adImageUrl = null;
                    loadedImageUrl = null;
                    pendingImageUrl = null;
                    refreshTitleImage();
                }
                return true;
            }
        };

        Drawable oldDrawable = speedmodeTitleIv.getDrawable();
        int visibility = speedmodeTitleIv.getVisibility();
        // The old image stays as placeholder, so the title does not blank out during the swap, and
        // the load is sized to explicit layout dimensions; MATCH_PARENT and WRAP_CONTENT are
        // negative and skip the override.
        boolean hasOldImage = visibility == View.VISIBLE && oldDrawable != null;
        int placeholderWidth = speedmodeTitleIv.getLayoutParams() == null ? 0 : speedmodeTitleIv.getLayoutParams().width;
        int placeholderHeight = speedmodeTitleIv.getLayoutParams() == null ? 0 : speedmodeTitleIv.getLayoutParams().height;
        // WebP URLs load without transformation; other images are center-cropped and cached in
        // full on disk.
        if (url.contains(".webp")) {
            GlideRequest<Drawable> request = ((AppGlideRequestManager) Glide.with(this))
                    .load(url)
                    .dontTransform()
                    .dontAnimate()
                    .listener(listener);
            RequestBuilder target = request;
            if (hasOldImage) {
                target = (RequestBuilder) ((com.bumptech.glide.request.BaseRequestOptions) request).placeholder(oldDrawable);
            }
            (placeholderWidth > 0 && placeholderHeight > 0 ? (RequestBuilder) target.override(placeholderWidth, placeholderHeight) : target)
                    .into(speedmodeTitleIv);
        } else {
            GlideRequest<Drawable> request = ((AppGlideRequestManager) Glide.with(this))
                    .load(url)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .encodeQuality(100)
                    .dontAnimate()
                    .listener(listener);
            RequestBuilder target = request;
            if (hasOldImage) {
                target = (RequestBuilder) ((com.bumptech.glide.request.BaseRequestOptions) request).placeholder(oldDrawable);
            }
            (placeholderWidth > 0 && placeholderHeight > 0 ? (RequestBuilder) target.override(placeholderWidth, placeholderHeight) : target)
                    .into(speedmodeTitleIv);
        }
        synchronized (SyncLock.class) {}
    }

    @Override
    public void onBindViews() {
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created here. An OK result sets vpnPermissionGranted and restarts the run
        // without the global line check.
        vpnPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        vpnPermissionGranted = true;
                        startSpeed(false);
                    }
                }
        );
    }

    /**
     * Ad decision at 66, waiting for a live session, finished prerequisites and a settled gate.
     * With no ad, a bar halted at 66 resumes and VPN prep is tried; with an ad, the bar is forced
     * to 66, halted, and the wait dialog shown.
     */
    public final void maybeShowAd() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (!session.isAlive() || !session.isPrereqDone() || !gate.isSettled()) {
            return;
        }

        if (!gate.shouldShowAd()) {
            advanceProgressTo(66);
            tryStartVpnPrep();
            return;
        }

        forceProgress(66);
        showAdWait(gate.getConfig());
    }

    /**
     * Resets labels for the current mode. A logged-in user whose info has getIsSupportGlobal other
     * than 1 is moved from mode "3" to "2" before labels are chosen. Mode "3" and unknown modes
     * show the region name on the click text when one is set.
     */
    public final void refreshModeViews() {
        if (presenter == null) {
            return;
        }
        mSpeedmodeSppedIv.setImageResource(R.drawable.iv_speedmode_speedisnon);
        if ("3".equals(presenter.getNetMode()) && !LoginState.isNotLoggedIn() && presenter.getUserInfo() != null
                && presenter.getUserInfo().getIsSupportGlobal() != 1) {
            presenter.setNetMode("2");
        }
        mSpeedmodeSppedTv.setText(getString(R.string.speedmode_speed));

        if ("2".equals(presenter.getNetMode())) {
            tvSpeedModeTile.setText(getString(R.string.tv_speedmode_video));
            mSpeedmodeSpeedClick.setText(getString(R.string.speedmode_Panel_SetUp));
        } else if ("1".equals(presenter.getNetMode())) {
            tvSpeedModeTile.setText(getString(R.string.tv_speedmode_game));
            mSpeedmodeSpeedClick.setText(getString(R.string.speedmode_Panel_SetUp));
        } else if ("12".equals(presenter.getNetMode())) {
            tvSpeedModeTile.setText(getString(R.string.tv_speed_mode_tt));
            mSpeedmodeSpeedClick.setText(getString(R.string.speedmode_Panel_SetUp));
        } else if ("13".equals(presenter.getNetMode())) {
            tvSpeedModeTile.setText(getString(R.string.tv_living_mode));
            mSpeedmodeSpeedClick.setText(getString(R.string.speedmode_Panel_SetUp));
        } else {
            tvSpeedModeTile.setText(getString(R.string.PropertyGlobal));
            if (!AppUtils.isBlankOrNull(presenter.getRegionName())) {
                mSpeedmodeSpeedClick.setText(getString(R.string.current) + presenter.getRegionName());
            }
        }
        refreshTitleImage();
    }

    public final boolean handleTiktokInhibit() {
        // tiktok 模式下国内用户被禁止加速
        if (!"12".equals(presenter.getNetMode()) || !presenter.isDomesticUser()) {
            // Shows GameInhibitDialog and returns true; callers stop the run or end the click
            // there.
            return false;
        }
        ModeWarning modeWarning = ServiceLocator.resolve(ModeWarning.class);
        modeWarning.setWarning("tiktok");
        Intent intent = new Intent(getContext(), GameInhibitDialog.class);
        startActivity(intent);
        return true;
    }

    /**
     * End of the ad wait. Not stopped: the ad is marked watched and the bar continues, unless the
     * run sits between 42 and 65 with no lines yet, which the line retry moves on. Stopped: VPN,
     * proxy and native side are torn down and the bar jumps to at least 89 before its ticker
     * restarts.
     */
    @Override
    public void onSpeedWaitFinished(boolean stopped) {
        if (!stopped) {
            BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
            // Read before marking, so resumeAfterAd runs only when the gate was already marked
            // watched before this call.
            boolean adWatched = gate.isAdWatched();
            gate.markAdWatched();
            if (adWatched) {
                resumeAfterAd();
            }
            if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isInSpeeding()) {
                int current = progress;
                if (current >= 42 && current < 66
                        && ServiceLocator.resolveOrCreate(LineInfoList.class, true).getLineInfoListBeans().isEmpty()) {
                    return;
                }
            }
            tryStartVpnPrep();
            continueProgress();
            return;
        }
        userStopped = true;
        cancelStallCheck();
        VPNUtils.getInstance().stopVpn();
        VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
        vpn.stopProxy();
        vpn.releaseNative();
        if (mSpeedmodeSpeedClick != null) {
            mSpeedmodeSpeedClick.setVisibility(View.GONE);
        }
        if (speedmodeSppedDef != null) {
            speedmodeSppedDef.setVisibility(View.GONE);
        }
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.setOnProgressListener(progress -> onProgressChanged(progress));
            if (mSpeedmodeSppedProTv.getCurrentProgress() < 89) {
                mSpeedmodeSppedProTv.setProgress(89);
                progress = 89;
                noteStageClock();
                mSpeedmodeSppedProTv.setText("89");
            }
            runOrDeferAfterLottie(() -> mSpeedmodeSppedProTv.startTicker());
            runPendingAction();
        }
    }

    /**
     * Public hook that arms a stall check if one is due and none is pending.
     */
    public void checkStallAfterResume() {
        rescheduleStallCheck();
    }

    /**
     * Pauses the stall check and the run timeout while the ad dialog is up; resumeAfterAd or
     * resetAdFlags undo it.
     */
    public final void beginAdFlow() {
        adPaused = true;
        cancelStallCheck();
        pauseSpeedTimer("\u5e7f\u544a\u5f39\u7a97");
    }

    /**
     * Same pause for the VPN authorization dialog; resumeAfterVpnAuth restarts the timer with at
     * least 30 s.
     */
    public void pauseForVpnAuth() {
        vpnAuthPaused = true;
        authDialogShowing = true;
        cancelStallCheck();
        pauseSpeedTimer("VPN\u6388\u6743\u7b49\u5f85");
    }

    /**
     * Starts a run from scratch: disconnects, resets per-run flags, exclusion sets and retry
     * counters, bumps sessionId and arms the 135 s timeout, then sets the spinning button. With
     * checkGlobalLine in mode "3" it first needs a cached default line: none opens
     * GlobalSelectionActivity, one asks for server status and onGlobalLineChecked restarts.
     * Otherwise beginSpeedUi follows after 200 ms.
     */
    @Override
    public void startSpeed(boolean checkGlobalLine) {
        AppLogger.log("\u52a0\u901f\u524d\u65ad\u5f00");
        VPNUtils.getInstance().disconnect();
        SpeedPrepHelper.prepare(activity);
        vpnStarted = false;
        reconnectNeeded = false;
        prepReadyDeferred = false;
        globalWaitFor72 = false;
        pendingAction = null;
        preparingVpn = false;
        retryAttempts = 0;
        retriedOriginalLine = false;
        lineSwitched = false;
        firstRetryTime = 0L;
        retryScene = null;
        VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
        vpn.resetSession();
        retryBudget = 0;
        usedIps.clear();
        failedLineIds.clear();
        failedPoolIds.clear();
        failedIps.clear();
        // Invalidates delayed posts of the previous run before new ones are queued.
        sessionId++;
        startDefaultTimer();
        EventBus.Holder.get().post(new CancelFreeAccelCountdown());
        vpn.resetTrackState();
        AccelFailMilestone.clear(activity);
        if (reconnecting) {
            // A reconnect restarts line tracking for analytics.
            SensorTracker.resetLineTrack();
        }
        vpn.setSpeedActive(false);
        mSpeedmodeSpeedClick.setVisibility(View.GONE);
        RotateAnimation animation = rotateAnimation = AnimUtils.createRotateAnimation();
        mSpeedmodeSppedButtom.startAnimation(animation);
        mSpeedmodeSppedButtom.setVisibility(View.VISIBLE);
        speedmodeSppedDef.setVisibility(View.GONE);
        speedmodeButtonIv.setClickable(false);
        // A RouteSelectionActivity left on the stack is closed.
        Activity routeSelection = ActivityStack.Holder.getInstance().findActivity(RouteSelectionActivity.class);
        if (routeSelection != null) {
            routeSelection.finish();
        }
        // The timeout armed above also covers the time spent in global selection or the status
        // request.
        if (checkGlobalLine && "3".equals(presenter.getNetMode())) {
            LineSelectStatusBean lineSelectStatusBean = presenter.getUserCacheConfig().getDefaultLines()
                    .get(Integer.parseInt(presenter.getNetMode()));
            if (lineSelectStatusBean == null) {
                DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
                defaultSelectLine.set(false);
                defaultSelectLine.setSelectLine(false);
                if (vpnPermissionLauncher != null) {
                    vpnPermissionLauncher.launch(new Intent(activity, GlobalSelectionActivity.class));
                }
                synchronized (SyncLock.class) {}
                return;
            }
            ServiceLocator.resolve(GlobalSpeedLimit.class).setLineInfoListBean(lineSelectStatusBean);
            ServiceLocator.resolveOrCreate(Manual.class, true).setManual(false);
            presenter.requestSocksServerStatus();
            synchronized (SyncLock.class) {}
            return;
        }
        // Captured token: a stop or another start within the 200 ms changes sessionId and
        // beginSpeedUi is skipped. Example: this start sets sessionId to 5, a stop makes it 6, and
        // the post sees 5 != 6 and does nothing.
        int startSessionId = sessionId;
        handler.postDelayed(() -> {
            if (startSessionId == sessionId) {
                beginSpeedUi();
            }
        }, 200L);
    }

    public void onVpnAuthDialogShown() {
        //加速过程中 若拉起授权框，则暂停当前的计时
        if (!authDialogShowing && !vpnAuthPaused) {
            pauseForVpnAuth();
            AppLogger.log("VPN\u6388\u6743\u6846\u671f\u95f4\u505c\u6b62\u52a0\u901f\u8ba1\u65f6");
        }
    }

    @Override
    public void onSpeedRequestFailed(String message) {
        // Reports and logs only; the run goes on and the timers decide whether it fails.
        SensorTracker.reportAccelResultWithReason(false, "\u52a0\u901f\u8fc7\u7a0b\u8bf7\u6c42\u63a5\u53e3\u5931\u8d25-" + message);
        AppLogger.log("\u52a0\u901f\u8fc7\u7a0b\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519-" + message);
    }

    /**
     * Picks the next line from a sorted copy, so the stored list keeps its order. Unavailable
     * lines, other mode types, failed line ids and already used IPs are skipped. The first line
     * left becomes the request address and is applied. False when none is left, the list is null
     * or empty, or applying the line fails, which has already ended the run.
     */
    public final boolean retryWithNextLine(String selectedReason) {
        LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines = lineInfoList.getLineInfoListBeans();
        if (lines == null || lines.isEmpty()) {
            return false;
        }
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> sortedCopy = new ArrayList<>(lines);
        app.latency.LineSelector.sortLines(sortedCopy);
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : sortedCopy) {
            if (line.isUnavailable()) {
                continue;
            }
            int typeId = line.getTypeId();
            if (isOtherModeType(typeId, Integer.parseInt(presenter.getNetMode()))) {
                AppLogger.log("RETRY \u8df3\u8fc7\u5176\u4ed6\u6a21\u5f0f\u7ebf\u8def lineId=" + line.getLineId()
                        + " linePoolId=" + line.getLinePoolId() + " typeId=" + typeId);
                continue;
            }
            if (failedLineIds.contains(line.getLineId())) {
                continue;
            }
            // usedIps holds the addresses of lines applied earlier in this run through markUsedIp,
            // so a line with a new id but the same address is skipped too.
            String ip = app.latency.LineSelector.resolveAddress(line, presenter.getNetMode());
            if (usedIps.contains(ip)) {
                continue;
            }
            LineRequesetPortAndIp ipInfo = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
            if (presenter.getNetMode().equals("3")) {
                ipInfo.setIp(line.getEndpointIp());
                ipInfo.setPort(line.getUdp());
            } else {
                ipInfo.setIp(line.getConnectIp());
                ipInfo.setPort(line.getConnectPort());
            }
            String reason = chooseReason(selectedReason, line.getSelectedReason());
            ipInfo.setSelectedReason(reason);
            line.setSelectedReason(reason);
            AppLogger.log("RETRY \u6cbf\u7528 selectedReason=" + reason);
            return applyLineConfig(line, lineInfoList);
        }
        return false;
    }

    /**
     * Puts a retested line first in the video server list used for reporting; mode "3" only logs.
     * Otherwise entries with the same positive pool id are removed, scanning backwards so removals
     * do not shift entries not yet visited, and the line goes to index 0. Example: pools [3, 8, 3]
     * with a pool-3 line become [line, 8]; a pool-0 line removes nothing.
     */
    public final void promoteReportLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line) {
        if (presenter != null && "3".equals(presenter.getNetMode())) {
            String ip = line.getEndpointIp() == null ? "" : line.getEndpointIp();
            AppLogger.log("3010 \u4e0a\u62a5\u4e3b\u7ebf\u8def\u6539\u4e3a linePoolId=" + line.getLinePoolId() + " ip=" + ip);
            return;
        }
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> videoServerList = ServiceLocator
                .resolve(GameAndVideoList.class).getVideoServerList();
        if (videoServerList != null && !videoServerList.isEmpty()) {
            for (int i = videoServerList.size() - 1; i >= 0; i--) {
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean existing = videoServerList.get(i);
                if (existing != null && line.getLinePoolId() > 0 && existing.getLinePoolId() == line.getLinePoolId()) {
                    videoServerList.remove(i);
                }
            }
            videoServerList.add(0, line);
            AppLogger.log("3010 \u4e0a\u62a5\u4e3b\u7ebf\u8def\u6539\u4e3a linePoolId=" + line.getLinePoolId() + " ip="
                    + line.getConnectIp());
            return;
        }
        AppLogger.log("3010 \u4e0a\u62a5\u5217\u8868\u4e3a\u7a7a\uff0clinePoolId \u4ecd\u7528\u5f53\u524d\u7ebf\u8def");
    }

    public void onVpnAuthFinished() {
        // Ends the auth pause and restarts the timer.
        resumeAfterVpnAuth();
    }

    @Override
    public void onSpeedError(String message) {
        // The message is shown every time; the mode panel reappears only when no reconnect, run or
        // finished speed is active.
        AppUtils.showToast(message);
        if (mSpeedmodeSppedRl != null && !restartingSpeed && !ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()
                && !ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
            mSpeedmodeSppedRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records this line's address for the mode so retryWithNextLine will not reuse it in this run.
     */
    public final void markUsedIp(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line) {
        String ip = app.latency.LineSelector.resolveAddress(line, presenter.getNetMode());
        if (!TextUtils.isEmpty(ip)) {
            usedIps.add(ip);
        }
    }

    /**
     * Only the first ad of the answer is used. An empty answer marks loading done with no ad,
     * which shows the text title. alreadyShown avoids reloading an image that is already visible.
     * Exposure is tracked except in mode "13", where the title image stays hidden.
     */
    @Override
    public void onAdBannerLoaded(AdBean adBean) {
        refreshSmartText();
        if (presenter != null) {
            if (adBean == null || adBean.getList() == null || adBean.getList().isEmpty()) {
                adLoaded = true;
                hasAd = false;
                adImageUrl = null;
                refreshTitleImage();
                return;
            }
            AdBean.ListBean ad = adBean.getList().get(0);
            AnalyticsTracker.SingletonHolder.instance.init(activity, ad.getExposureTracking(), ad.getExposureTracking());
            String imageUrl = ad.getImageUrl();
            boolean empty = TextUtils.isEmpty(imageUrl);
            boolean alreadyShown = !empty && hasAd && imageUrl.equals(adImageUrl) && speedmodeTitleIv != null
                    && speedmodeTitleIv.getVisibility() == View.VISIBLE;
            adLoaded = true;
            hasAd = !empty;
            adImageUrl = !empty ? imageUrl : null;
            if (!alreadyShown) {
                refreshTitleImage();
            }
            if (!empty && !"13".equals(presenter.getNetMode())) {
                SensorTracker.trackAdExposure(ad, 0, "\u52a0\u901f\u9996\u9875");
            }
            if (!empty && speedmodeTitleIv != null) {
                speedmodeTitleIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        AnalyticsTracker.SingletonHolder.instance.init(activity, ad.getClickTracking(), ad.getClickTracking());
                        // The ad type falls back to 12 when the ad's own type is not positive.
                        int adType = ad.getType() > 0 ? ad.getType() : 12;
                        SensorTracker.trackAdClick(ad, 0, "\u52a0\u901f\u9996\u9875", "Banner\u672c\u4f53");
                        SensorTracker.recordAdType(adType);
                        JumpHelper.jump(activity, ad.getLinkUrl(), ad.getJumpType(), ad.getOriginalId(),
                                ad.getInnerLink(), ad.getIsWithUid(), "\u52a0\u901f\u9996\u9875logo");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * Chooses what the title area shows: in mode "13" or before the first ad answer, neither view;
     * with an ad image, the image, loaded or loading; without one, the text title.
     */
    public final void refreshTitleImage() {
        if (speedmodeTitleIv == null || tvSpeedModeTile == null || presenter == null) {
            return;
        }
        if (!"13".equals(presenter.getNetMode()) && adLoaded) {
            if (hasAd && !TextUtils.isEmpty(adImageUrl)) {
                if (adImageUrl.equals(loadedImageUrl) && speedmodeTitleIv.getDrawable() != null) {
                    tvSpeedModeTile.setVisibility(View.GONE);
                    speedmodeTitleIv.setVisibility(View.VISIBLE);
                    return;
                }
                loadTitleImage(adImageUrl);
                return;
            }
            loadedImageUrl = null;
            pendingImageUrl = null;
            speedmodeTitleIv.setVisibility(View.GONE);
            speedmodeTitleIv.setImageDrawable(null);
            tvSpeedModeTile.setVisibility(View.VISIBLE);
            return;
        }
        speedmodeTitleIv.setVisibility(View.GONE);
        tvSpeedModeTile.setVisibility(View.GONE);
    }

    /**
     * Each attached SpeedIngFragment sibling that has a view refreshes its line info.
     */
    public final void refreshSpeedingPages() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            for (Fragment fragment : parentFragment.getChildFragmentManager().getFragments()) {
                if (fragment instanceof SpeedIngFragment && fragment.isAdded() && fragment.getView() != null) {
                    ((SpeedIngFragment) fragment).updateLineInfo();
                }
            }
        }
    }

    /**
     * Makes lineInfoBean the current line. A Gson round trip copies it into a new DefaultlineBean
     * registered in ServiceLocator, with connect IP and port set explicitly. The config is picked
     * by mode: game for 1, video for 2 and 13, getTikTokLineConfig for 12, global otherwise;
     * isExist 1 needs both user configs instead. A missing config stops the run and returns false.
     */
    public final boolean applyLineConfig(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfoBean,
            LineInfoList lineInfoList) {
        DefaultlineBean copiedLine = JsonParser2.fromJson(new Gson().toJson(lineInfoBean), DefaultlineBean.class);
        copiedLine.setConnectIp(lineInfoBean.getConnectIp());
        copiedLine.setConnectPort(lineInfoBean.getConnectPort());
        ServiceLocator.register(DefaultlineBean.class, copiedLine);
        SensorTracker.resetLineTrack();
        // A temporary line is not stored as the presenter's default line.
        if (!VPNUtils.InstanceHolder.INSTANCE.isTemporaryLine()) {
            presenter.setDefaultlineBean(copiedLine);
        }
        int isExist = presenter.getIsExist();
        AppLogger.log("60%->\u662f\u5426\u6709\u989d\u5916\u914d\u7f6e isExist = " + isExist);
        LineConfigInfo lineConfig = "1".equals(presenter.getNetMode()) ? presenter.getGameLineConfig()
                : "2".equals(presenter.getNetMode()) ? presenter.getVideoLineConfig()
                : "12".equals(presenter.getNetMode()) ? presenter.getTikTokLineConfig()
                : "13".equals(presenter.getNetMode()) ? presenter.getVideoLineConfig() : presenter.getGlobalLineConfig();
        mSpeedmodeSppedTextTv.setText(getString(2131821938));
        if (isExist == 1) {
            LineConfigInfo userGameLineConfig = presenter.getUserGameLineConfig();
            LineConfigInfo userVideoLineConfig = presenter.getUserVideoLineConfig();
            if (userGameLineConfig == null || userVideoLineConfig == null) {
                new CustomConfigurationFailDialog(activity).show();
                stopSpeed();
                SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u914d\u7f6e\u6587\u4ef6\u4e3a\u7a7a");
                return false;
            }
        } else if (lineConfig == null) {
            AppLogger.log("60%->\u7528\u6237\u65e0\u989d\u5916\u914d\u7f6e\uff0c\u5e76\u4e14\u6ca1\u6709\u7ebf\u8def\u914d\u7f6e\u6570\u636e");
            SensorTracker.reportAccelResultWithReason(false,
                    "\u7528\u6237\u65e0\u989d\u5916\u914d\u7f6e\uff0c\u5e76\u4e14\u6ca1\u6709\u7ebf\u8def\u914d\u7f6e\u6570\u636e");
            stopSpeedWithReason("\u7528\u6237\u65e0\u989d\u5916\u914d\u7f6e\uff0c\u5e76\u4e14\u6ca1\u6709\u7ebf\u8def\u914d\u7f6e\u6570\u636e");
            return false;
        }
        // On success the line and pool ids are written onto the current line bean and the address
        // is recorded as used.
        DefaultlineBean currentLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        currentLine.setLineId(lineInfoBean.getLineId());
        currentLine.setLinePoolId(lineInfoBean.getLinePoolId());
        currentLine.setLinePoolTypeId(lineInfoBean.getLinePoolTypeId());
        markUsedIp(lineInfoBean);
        return true;
    }

    /**
     * The slot is cleared before running, so an action that parks itself again is kept; deferred
     * VPN prep continues afterwards.
     */
    public final void runPendingAction() {
        Runnable act = pendingAction;
        if (act != null) {
            pendingAction = null;
            act.run();
        }
        if (prepReadyDeferred) {
            continueAfterVpnPrep();
        }
    }

    /**
     * QUALITY failures get a fixed reason; others use the policy report when there is one and the
     * raw scene otherwise.
     */
    public final void handleLinkFailure(AccelLinkFrame.Kind kind, String scene) {
        if (kind == AccelLinkFrame.Kind.QUALITY) {
            AppLogger.log("\u7ebf\u8def\u8d28\u91cf\u4e0d\u5408\u683c");
            SensorTracker.reportAccelResultWithReason(false, "\u7ebf\u8def\u8d28\u91cf\u4e0d\u5408\u683c");
            showReconnectDialog("\u7ebf\u8def\u8d28\u91cf\u4e0d\u5408\u683c");
            return;
        }
        String failureReport = buildFailureReport(scene);
        showReconnectDialog(failureReport != null ? failureReport : scene);
    }

    /**
     * AccelFailPolicy decides from progress and route type whether the scene is reported; null
     * means not reported and callers fall back to the scene text.
     */
    public final String buildFailureReport(String scene) {
        String report = AccelFailPolicy.failureReportRaw(progress, isGlobalRouteActive(), scene);
        if (report == null) {
            AppLogger.log("\u8fdb\u5ea6" + progress + "\u4e0d\u4e0a\u62a5\u536172/\u536189 " + scene);
            return null;
        }
        AppLogger.log(report);
        SensorTracker.reportAccelResultWithReason(false, report);
        return report;
    }

    @Override
    public void onLineNameChanged() {
        refreshSmartText();
    }

    /**
     * Runs on the Retry3010Ping thread. Each of up to three rounds re-applies line selection to a
     * copy, sorts it, stores it back and takes the best available line and the first non-excluded
     * one. A best line that is not excluded returns at once; if all rounds pick an excluded best
     * line, the last round's first non-excluded line returns, or null. Example: pool 5 excluded,
     * best always 5 and next 8, so pool 8 comes back.
     */
    public final SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean retestLines(Set<Integer> excludedPools,
            Set<String> excludedIps, String mode) {
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean nextLine = null;
        for (int round = 1; round <= 3; round++) {
            LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines = lineInfoList.getLineInfoListBeans();
            if (lines == null || lines.isEmpty()) {
                AppLogger.log("3010 \u6d4b\u901f\u6ca1\u6709\u7ebf\u8def\u6c60");
                return null;
            }
            ArrayList<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> copy = new ArrayList<>(lines);
            LineSelector.getInstance().applyLineSelection(copy, mode);
            app.latency.LineSelector.sortLines(copy);
            // The re-sorted copy replaces the stored list, so later selection sees the new order.
            lineInfoList.setLineInfoListBeans(copy);
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean bestLine = findFirstAvailableLine(copy, mode);
            nextLine = findFirstUsableLine(copy, mode, excludedPools, excludedIps);
            AppLogger.log("3010 \u6d4b\u901f\u7b2c" + round + "\u8f6e bestPoolId=" + (bestLine == null ? 0 : bestLine.getLinePoolId())
                    + " bestIp=" + resolveLineIp(bestLine, mode) + " nextPoolId="
                    + (nextLine == null ? 0 : nextLine.getLinePoolId()));
            // No available line at all ends retesting.
            if (bestLine == null) {
                return null;
            }
            if (!isExcludedLine(bestLine, excludedPools, excludedIps, mode)) {
                return bestLine;
            }
        }
        if (nextLine != null) {
            AppLogger.log("3010 \u4e09\u8f6e\u6700\u4f18\u4ecd\u662f\u5df2\u5931\u8d25\u7ebf\u8def\uff0c\u6539\u8fde linePoolId="
                    + nextLine.getLinePoolId());
            return nextLine;
        }
        AppLogger.log("3010 \u4e09\u8f6e\u6700\u4f18\u4ecd\u662f\u5df2\u5931\u8d25\u7ebf\u8def\uff0c\u6ca1\u6709\u5176\u4ed6\u7ebf\u8def");
        return nextLine;
    }

    /**
     * Finds the line for a global run from four sources in order: the cached default for this
     * mode, this session's chosen LineSelectStatusBean, the selection page's line (by mode, then
     * by the chosen type), and the current DefaultlineBean. The last is copied through Gson, takes
     * its UDP port from the endpoint port when missing, and is dropped if it belongs to another
     * mode. Null when all four fail.
     */
    public final SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean findGlobalDefaultLine() {
        Map<Integer, LineSelectStatusBean> defaultLines = presenter.getUserCacheConfig().getDefaultLines();
        int modeCode = AppUtils.getNetModeCode();
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean cachedLine;
        if (defaultLines == null) {
            cachedLine = null;
        } else {
            cachedLine = defaultLines.get(modeCode);
        }
        if (isValidLine(cachedLine)) {
            return cachedLine;
        }
        LineSelectStatusBean selectedLine = ServiceLocator.resolve(LineSelectStatusBean.class).getMapValue(modeCode);
        if (isValidLine(selectedLine)) {
            normalizeLineStatus(selectedLine);
            AppLogger.log("60%->\u5168\u7403\u6a21\u5f0f\u4f7f\u7528\u672c\u6b21\u9009\u4e2d\u7ebf\u8def lineId="
                    + selectedLine.getLineId() + " linePoolId=" + selectedLine.getLinePoolId());
            return selectedLine;
        }
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean pageLine = ServiceLocator
                .resolveOrCreate(SelectLineBean.class, true).getLine(modeCode);
        if (!isValidLine(pageLine) && selectedLine != null && selectedLine.getTypeId() != 0) {
            pageLine = ServiceLocator.resolveOrCreate(SelectLineBean.class, true).getLine(selectedLine.getTypeId());
        }
        if (isValidLine(pageLine)) {
            LineSelectStatusBean fromPage = new Gson().fromJson(new Gson().toJson(pageLine), LineSelectStatusBean.class);
            if (isValidLine(fromPage)) {
                normalizeLineStatus(fromPage);
                AppLogger.log("60%->\u5168\u7403\u6a21\u5f0f\u4f7f\u7528\u9009\u7ebf\u9875\u7ebf\u8def lineId="
                        + fromPage.getLineId() + " linePoolId=" + fromPage.getLinePoolId());
                return fromPage;
            }
        }
        DefaultlineBean currentLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        if (currentLine != null && (currentLine.getLineId() > 0 || currentLine.getLinePoolId() > 0)) {
            LineSelectStatusBean fromCurrent = new Gson().fromJson(new Gson().toJson(currentLine), LineSelectStatusBean.class);
            if (fromCurrent != null && fromCurrent.getUdp() <= 0 && currentLine.getEndpointPort() > 0) {
                fromCurrent.setUdp(currentLine.getEndpointPort());
            }
            if (fromCurrent != null && isOtherModeType(fromCurrent.getTypeId(), modeCode)) {
                AppLogger.log("60%->\u5168\u7403\u6a21\u5f0f\u4e22\u5f03\u5176\u4ed6\u6a21\u5f0f\u7ebf\u8def typeId="
                        + fromCurrent.getTypeId() + " linePoolId=" + fromCurrent.getLinePoolId());
            } else if (isValidLine(fromCurrent) || fromCurrent != null && fromCurrent.getLinePoolId() > 0) {
                if (fromCurrent.getTypeId() == 0) {
                    fromCurrent.setTypeId(modeCode);
                }
                normalizeLineStatus(fromCurrent);
                AppLogger.log("60%->\u5168\u7403\u6a21\u5f0f\u4f7f\u7528\u672c\u6b21\u8fde\u63a5\u7ebf\u8def lineId="
                        + fromCurrent.getLineId() + " linePoolId=" + fromCurrent.getLinePoolId());
                return fromCurrent;
            }
        }
        AppLogger.log("60%->\u5168\u7403\u6a21\u5f0f\u672a\u89e3\u6790\u5230\u7ebf\u8def");
        return null;
    }

    /**
     * Undoes beginAdFlow unless VPN auth still pauses the run. A paused timer restarts with the
     * time left only while the run is going and not yet succeeded; otherwise it is just unpaused
     * with no timeout armed. A stall check is then armed if due.
     */
    public final void resumeAfterAd() {
        if (adPaused) {
            adPaused = false;
            if (!vpnAuthPaused) {
                if (!timerPaused) {
                    rescheduleStallCheck();
                    return;
                }
                long remaining = remainingMs;
                AppLogger.log("\u5e7f\u544a\u7ed3\u675f\uff0c\u7ee7\u7eed\u8ba1\u65f6 globalMs=" + remaining);
                if (remaining > 0L && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()
                        && !VPNUtils.getInstance().isSpeedSucceeded()) {
                    startSpeedTimer(remaining);
                } else {
                    timerPaused = false;
                }
                rescheduleStallCheck();
            }
        }
    }

    /**
     * Gives the presenter the upload list, or the line list when there is none, with the current
     * pool id; per-app proxy ids apply only outside mode "3". Called from assembleVpnAndPrep.
     */
    public final void assembleUploadList() {
        LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> uploadLines = lineInfoList.getUploadListBeans();
        if (uploadLines == null || uploadLines.isEmpty()) {
            uploadLines = lineInfoList.getLineInfoListBeans();
        }
        if (uploadLines != null && !uploadLines.isEmpty()) {
            ArrayList proxyApps = !"3".equals(presenter.getNetMode()) ? LineConfigLoader.buildSocksLineIdsA() : null;
            int linePoolId = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true).getLinePoolId();
            presenter.onLineListAssembled(linePoolId, uploadLines, proxyApps);
            return;
        }
        AppLogger.log("72%->assemble pingDto \u8df3\u8fc7\uff1a\u65e0 upload \u5217\u8868");
    }

    /**
     * Clears the auth pause; if the ad is not pausing as well and the timer was paused, it
     * restarts with at least 30 s. Example: 12000 ms left becomes 30000, while 50000 stays 50000.
     */
    public void resumeAfterVpnAuth() {
        vpnAuthPaused = false;
        authDialogShowing = false;
        if (!adPaused && timerPaused) {
            long remaining = remainingMs;
            if (remaining < 30000L) {
                remaining = 30000L;
            }
            AppLogger.log("VPN\u6388\u6743\u7ed3\u675f\uff0c\u91cd\u65b0\u8ba1\u65f6 globalMs=" + remaining);
            startSpeedTimer(remaining);
        }
    }

    /**
     * Answer to requestSocksServerStatus: status 0 or 2 stops the run and reopens global
     * selection; any other value resets GlobalLineState and starts the run.
     */
    @Override
    public void onGlobalLineChecked(int status) {
        synchronized (SyncLock.class) {}
        if (status != 0 && status != 2) {
            GlobalLineState.reset();
            startSpeed(false);
            return;
        }
        stopSpeed();
        DefaultSelectLine defaultSelectLine = ServiceLocator.resolve(DefaultSelectLine.class);
        defaultSelectLine.set(false);
        defaultSelectLine.setSelectLine(false);
        vpnPermissionLauncher.launch(new Intent(activity, GlobalSelectionActivity.class));
    }

    /**
     * 3010 retest: records the failed pool and IP, stops the VPN silently and retests lines on a
     * background thread while a main-thread poll every 150 ms waits for both the retest and the
     * VPN exit. The thread gets copies of the exclusion sets, so later main-thread changes do not
     * reach it.
     */
    public final void retryAfterPingFailure(String scene, DefaultlineBean defaultline, LineRequesetPortAndIp ipInfo,
            String selectedReason) {
        int linePoolId = defaultline.getLinePoolId();
        String ip;
        if (ipInfo.getIp() == null) {
            ip = "";
        } else {
            ip = ipInfo.getIp();
        }
        if (linePoolId > 0) {
            failedPoolIds.add(linePoolId);
        }
        if (!TextUtils.isEmpty(ip)) {
            failedIps.add(ip);
        }
        Set<Integer> excludedPools = new HashSet<>(failedPoolIds);
        Set<String> excludedIps = new HashSet<>(failedIps);
        VPNUtils.getInstance().recordFailTrace("ret=3010 linePoolId=" + linePoolId + " ip=" + ip);
        AppLogger.log("3010 \u91cd\u65b0\u6d4b\u901f linePoolId=" + linePoolId + " ip=" + ip);
        VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
        vpn.stopVpn();
        vpn.stopProxy();
        vpn.releaseNative();
        vpn.setStopTrackPolicy(VPNUtils.StopTrackPolicy.SILENT);
        ServiceLocator.resolve(SatusSpeed.class).setInSpeeding(true);
        // New token: earlier polls and run posts stop at their next check.
        int retrySessionId = ++sessionId;
        // One-element arrays let the thread hand back its result; both sides read and write them
        // inside synchronized(result).
        boolean[] finished = {false};
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean[] result = {null};
        String mode = presenter.getNetMode();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Mode "3" has no fresh line list, so candidates are rebuilt from cached defaults
                // first.
                if ("3".equals(mode)) {
                    rebuildLineCandidatesFromCache();
                }
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean nextLine = retestLines(excludedPools,
                        excludedIps, mode);
                synchronized (result) {
                    result[0] = nextLine;
                    finished[0] = true;
                }
            }
        }, "Retry3010Ping").start();
        long startedAt = SystemClock.elapsedRealtime();
        boolean[] forceStopped = {false};
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The poll ends quietly once the token changed, the fragment detached, the run
                // stopped or the session ended.
                if (retrySessionId == sessionId && isAdded() && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()
                        && ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isAlive()) {
                    boolean done;
                    SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean nextLine;
                    synchronized (result) {
                        done = finished[0];
                        nextLine = result[0];
                    }
                    boolean vpnExited = VPNUtils.getInstance().isVpnExited();
                    long waitedMs = SystemClock.elapsedRealtime() - startedAt;
                    // VPN 6 秒内未退出则强制停止一次
                    if (!vpnExited && waitedMs >= 6000L) {
                        if (!forceStopped[0]) {
                            forceStopped[0] = true;
                            VPNUtils.InstanceHolder.INSTANCE.forceStopVpn();
                        }
                    }
                    // Example: the retest finishes at 2 s with the VPN still up; at 6 s a forced
                    // stop is sent; exit seen at about 6.3 s connects the new line. If the VPN has
                    // not exited by 12 s, the run is aborted.
                    if (done && vpnExited) {
                        connectRetestedLine(scene, nextLine, selectedReason);
                        return;
                    }
                    if (done && waitedMs >= 12000L) {
                        AppLogger.log("3010 \u7b49\u5f85 VPN \u9000\u51fa\u8d85\u65f6 waitedMs=" + waitedMs);
                        abortAndRecover(scene);
                        return;
                    }
                    handler.postDelayed(this, 150L);
                }
            }
        }, 150L);
    }

    /**
     * Resumes the bar, except between 72 and 88 without VPN prep ready, where it must stay halted
     * until prep finishes.
     */
    public final void continueProgress() {
        if (mSpeedmodeSppedProTv == null) {
            return;
        }
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        int current = progress;
        if (current >= 72 && current < 89 && !session.isVpnPrepReady()) {
            mSpeedmodeSppedProTv.stop();
            return;
        }
        runOrDeferAfterLottie(() -> {
            ProgressTextView progressTv = mSpeedmodeSppedProTv;
            if (progressTv != null) {
                progressTv.startTicker();
            }
        });
        runPendingAction();
    }

    /**
     * Answer to requestSpeedWaitConfig from startAccelTask; the config is registered when present.
     * skipAd holds for domestic users with the post-speed prompt enabled. No config settles the
     * gate without an ad. With skipAd a bar at 66 or less resumes and prep is tried; otherwise
     * maybeShowAd decides.
     */
    @Override
    public void onSpeedWaitConfig(SpeedWaitConfigBean config) {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (!session.isAlive()) {
            return;
        }
        if (config != null) {
            ServiceLocator.register(SpeedWaitConfigBean.class, config);
        }
        boolean skipAd = presenter.isDomesticUser() && presenter.isPostSpeedPromptEnabled();
        if (config == null) {
            gate.markSettled();
            if (presenter.isDomesticUser()) {
                AppLogger.log("\u5e7f\u544a\u95e8\u63a7->\u4e0d\u770b\uff0c\u539f\u56e0\uff1aspeedAdConfig \u65e0\u6709\u6548\u914d\u7f6e");
            }
        } else {
            gate.onConfigSuccess(config, skipAd, false);
        }
        if (skipAd) {
            if (mSpeedmodeSppedProTv != null && progress <= 66) {
                runOrDeferAfterLottie(() -> mSpeedmodeSppedProTv.startTicker());
                runPendingAction();
            }
            tryStartVpnPrep();
            return;
        }
        maybeShowAd();
    }

    /**
     * Continues a retry from 72 after a new line was applied: marks the run in progress, resets
     * prep and launch flags, marks pool, ping and selection done, settles the gate if needed,
     * rewinds a bar at 72 or above to 72 and starts VPN prep again.
     */
    public final void startAccelTaskRetry() {
        ServiceLocator.resolve(SatusSpeed.class).setInSpeeding(true);
        AppLogger.log("RETRY \u6062\u590d inSpeeding");
        vpnStarted = false;
        reconnectNeeded = false;
        prepReadyDeferred = false;
        AccelTaskSession session = ServiceLocator.resolveOrCreate(AccelTaskSession.class, true);
        session.resetVpnPrep();
        session.clearSocksPoolStatusConcluded();
        session.markPoolDone();
        session.markPingDone();
        session.markSelectDone();
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (!gate.isComplete()) {
            gate.markSettled();
        }
        PickDomainInterceptor.markSocksPoolRetry();
        if (mSpeedmodeSppedProTv != null && progress >= 72) {
            progress = 72;
            noteStageClock();
            cancelStallCheck();
            mSpeedmodeSppedProTv.setProgress(72);
            mSpeedmodeSppedProTv.setText("72");
            mSpeedmodeSppedProTv.stop();
        }
        AppLogger.log("RETRY \u7ee7\u7eed VPN \u51c6\u5907 selectDone=" + session.isSelectDone() + " gateComplete="
                + gate.isComplete());
        tryStartVpnPrep();
    }

    /**
     * Shows the retested line's name, or the fixed name from VPNUtils, and in mode "3" stores its
     * endpoint IP on the current line bean. The bean goes to the presenter unless the line is
     * temporary, and visible line texts are refreshed; nothing is written to local storage here.
     */
    public final void updateDisplayedLine(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line) {
        DefaultlineBean currentLine = ServiceLocator.resolve(DefaultlineBean.class);
        String lineName;
        if (VPNUtils.getInstance().hasFixedLineName()) {
            lineName = VPNUtils.InstanceHolder.INSTANCE.getFixedLineName();
        } else {
            lineName = line.getLineName();
        }
        String ip = "";
        if (presenter != null && "3".equals(presenter.getNetMode())) {
            if (line.getEndpointIp() != null) {
                ip = line.getEndpointIp();
            }
            if (!TextUtils.isEmpty(ip)) {
                currentLine.setEndpointIp(ip);
            }
        } else if (line.getConnectIp() != null) {
            ip = line.getConnectIp();
        }
        if (!TextUtils.isEmpty(lineName)) {
            currentLine.setLineName(lineName);
        }
        if (presenter != null && !VPNUtils.InstanceHolder.INSTANCE.isTemporaryLine()) {
            presenter.setDefaultlineBean(currentLine);
        }
        if (speedmodeSmartTv != null) {
            refreshSmartText();
        }
        refreshSpeedingPages();
        AppLogger.log("3010 \u5c55\u793a\u7ebf\u8def\u6539\u4e3a linePoolId=" + line.getLinePoolId() + " name=" + lineName + " ip="
                + ip);
        AppLogger.log("3010 \u8fd9\u6b21\u4e0d\u5199\u672c\u5730\u5b58\u6863");
    }

    /**
     * Acts only while the auth pause is active, and optionally arms a fresh 30 s stall check.
     */
    public void resumeVpnAuthTimer(boolean rescheduleStall) {
        if (authDialogShowing || vpnAuthPaused) {
            resumeAfterVpnAuth();
            if (rescheduleStall) {
                scheduleStallCheck();
            }
        }
    }

    /**
     * Replays the VPN step deferred while in the background: service start with a fresh stall
     * check, or VPN prep. A dead session drops the deferral; still being in the background keeps
     * it.
     */
    public final void resumeOnForeground() {
        if (!pendingForegroundVpn) {
            return;
        }
        if (!ServiceLocator.resolve(AccelTaskSession.class).isAlive()) {
            pendingForegroundVpn = false;
            pendingServiceStart = false;
            return;
        }
        if (!isForeground()) {
            return;
        }
        boolean startService = pendingServiceStart;
        pendingForegroundVpn = false;
        pendingServiceStart = false;
        AppLogger.log("\u56de\u5230\u524d\u53f0\uff0c\u7ee7\u7eed VPN \u542f\u52a8");
        if (startService) {
            maybeScheduleStall();
            startVpnService();
            return;
        }
        tryStartVpnPrep();
    }

    /**
     * Tears down what outlives the view: launcher, bar, VPN state, all handler messages and the
     * speeding-page post on the shared Handler. In-flight line selection is cancelled only while a
     * run is marked in progress.
     */
    @Override
    public void onDestroy() {
        if (vpnPermissionLauncher != null) {
            vpnPermissionLauncher.unregister();
        }
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.reset();
        }
        resetSpeedState();
        handler.removeCallbacksAndMessages(null);
        ServiceLocator.resolve(Handler.class).removeCallbacks(timeoutRunnable);
        if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isInSpeeding()) {
            LineSelector.getInstance().cancelAll();
        }
        super.onDestroy();
    }

    /**
     * Refreshes mode labels, line text and title on each resume, runs any parked ticker restart of
     * a halted running bar, and restarts the timer and stall check when the auth dialog closed
     * without a result. Deferred VPN steps run last.
     */
    @Override
    public void onResume() {
        super.onResume();
        synchronized (SyncLock.class) {}
        refreshModeViews();
        refreshSmartText();
        refreshTitleImage();
        SensorTracker.reportAccelHomeIfChanged();

        if (mSpeedmodeSppedProTv != null && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding() && mSpeedmodeSppedProTv.isStopped()) {
            runPendingAction();
        }

        if (authDialogShowing) {
            VPNUtils vpn = VPNUtils.InstanceHolder.INSTANCE;
            if (vpn.isAuthDialogClosedWithoutResult()) {
                AppLogger.log("\u6388\u6743\u6846\u5173\u95ed\u4f46\u65e0\u7ed3\u679c");
                vpn.clearAuthDialogState();
                resumeVpnAuthTimer(true);
            }
        }

        resumeOnForeground();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the line text; refreshSmartText shows it again on resume.
        if (speedmodeSmartTv != null) {
            speedmodeSmartTv.setVisibility(View.GONE);
        }
    }

    /**
     * Three click targets: the start button, the mode panel and the theme entry.
     */
    @OnClick({R2.id.speedmode_buttonIv, R2.id.speedmode_sppedRl, R2.id.theme_pop_rl})
    public void onViewClicked(View view) {
        // Start button: a chain of checks (login, mode blocks, real-name check, region, dual app)
        // where each failure ends the click; then empty app lists get defaults and the run starts,
        // in mode "3" through the server status check.
        if (view.getId() == R.id.speedmode_buttonIv) {
            if (LoginState.isNotLoggedIn()) {
                AnalyticsTracker.SingletonHolder.instance.init(activity, "APP_JiaSu_UnLoginStartJiaSu_Click",
                        "\u672a\u767b\u5f55\u5f00\u59cb\u52a0\u901f\u6309\u94ae");
                VPNUtils.getInstance().cancelSpeedRequest();
                LoginActivity.start(activity, 1);
                return;
            }
            if (showGameInhibitIfNeeded()) {
                return;
            }

            if (DialogHelper.checkRealNameVerify(activity)) {
                VPNUtils.getInstance().cancelSpeedRequest();
                SensorTracker.trackAccelerateNowClick();
                return;
            }

            if (handleTiktokInhibit()) {
                return;
            }

            if (!"3".equals(presenter.getNetMode())) {
                EventBus.Holder.get().post(new IsDeleteLine());
            }

            AnalyticsTracker baseBusinessBo = AnalyticsTracker.SingletonHolder.instance;
            baseBusinessBo.init(activity, "APP_JiaSu_LoginStartJiaSu_Click", "\u5df2\u767b\u5f55\u5f00\u59cb\u52a0\u901f\u6309\u94ae");

            SensorTracker.trackAccelerateNowClick();

            presenter.setBaseTime(0L);
            if (!presenter.getOnclickStatus()) {
                presenter.setOnclickStatus(true);
                baseBusinessBo.init(activity, "event_first_click", "\u7b2c\u4e00\u6b21\u70b9\u51fb");
            }

            // Starting is refused when SupportSpeed is false and FromCN is set.
            if (!ServiceLocator.resolve(SupportSpeed.class).is() && ServiceLocator.resolveOrCreate(FromCN.class, true).isFromCN()) {
                AppUtils.showToastOnUiThread(activity, getResources().getString(R.string.setting_up_Chinamainland));
                return;
            }

            if (ServiceLocator.resolveOrCreate(AppCloneFlag.class, true).isDualApp()) {
                AppUtils.showToastOnUiThread(activity, getResources().getString(R.string.setting_up_DualApp));
                return;
            }

            UserCacheConfigBean userCacheConfig = presenter.getUserCacheConfig();

            List<String> userChoiseVideoList = userCacheConfig.getVideoPageList();
            List<String> userChoiseTiktokList = userCacheConfig.getGlobalPageList();
            //视频列表未配置时需要写入默认配置
            boolean isVideoNeedConfig = userChoiseVideoList == null || userChoiseVideoList.isEmpty();
            // An empty video list still counts as configured when the mode 2 or mode 13 app list
            // is configured in UserCacheHelper.
            if (isVideoNeedConfig) {
                if (UserCacheHelper.isAppListConfigured(Integer.parseInt("2"))) {
                    isVideoNeedConfig = false;
                } else if (UserCacheHelper.isAppListConfigured(Integer.parseInt("13"))) {
                    isVideoNeedConfig = false;
                }
            }
            //全球列表未配置时需要写入默认配置
            boolean isTiktokNeedConfig = userChoiseTiktokList == null || userChoiseTiktokList.isEmpty();
            // An empty global list still counts as configured when the mode 3 or mode 12 app list
            // is configured.
            if (isTiktokNeedConfig) {
                if (UserCacheHelper.isAppListConfigured(Integer.parseInt("3"))) {
                    isTiktokNeedConfig = false;
                } else if (UserCacheHelper.isAppListConfigured(Integer.parseInt("12"))) {
                    isTiktokNeedConfig = false;
                }
            }

            if (isVideoNeedConfig || isTiktokNeedConfig) {
                // Missing lists are filled from DefaultPage, and the config is saved once for
                // both.
                DefaultPage yaoQingResp = ServiceLocator.resolveOrCreate(DefaultPage.class, true);
                if (isVideoNeedConfig) {
                    List<String> defaultList = yaoQingResp.getVideoPageList();
                    if (defaultList == null) {
                        userChoiseVideoList = new ArrayList<>();
                    } else {
                        userChoiseVideoList = new ArrayList<>(defaultList);//复制一份，避免修改默认列表
                    }
                    userCacheConfig.setVideoPageList(userChoiseVideoList);
                }

                if (isTiktokNeedConfig) {
                    List<String> defaultList = yaoQingResp.getGlobalPageList();
                    if (defaultList == null) {
                        userChoiseTiktokList = new ArrayList<>();
                    } else {
                        userChoiseTiktokList = new ArrayList<>(defaultList);//复制一份，避免修改默认列表
                    }
                    userCacheConfig.setGlobalPageList(userChoiseTiktokList);
                }

                presenter.setUserCacheConfig(userCacheConfig);
            }

            // Mode "3" needs a cached default line; without one the global selection page opens
            // and the click ends.
            if ("3".equals(presenter.getNetMode())) {
                LineSelectStatusBean lineSelectStatusBean = presenter.getUserCacheConfig().getDefaultLines()
                        .get(Integer.parseInt(presenter.getNetMode()));
                if (lineSelectStatusBean == null) {
                    //跳转至全球模式专线选线界面
                    DefaultSelectLine defaultSelectLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
                    defaultSelectLine.set(false);
                    defaultSelectLine.setSelectLine(false);
                    if (vpnPermissionLauncher != null) {
                        vpnPermissionLauncher.launch(new Intent(activity, GlobalSelectionActivity.class));
                    }
                    synchronized (SyncLock.class) {}
                    return;
                }
                ServiceLocator.resolveOrCreate(GlobalSpeedLimit.class, true).setLineInfoListBean(lineSelectStatusBean);
            }

            // Manual and session smart-line flags are cleared for this run.
            ServiceLocator.resolveOrCreate(Manual.class, true).setManual(false);
            ServiceLocator.resolveOrCreate(Manual.class, true).setSessionSmartLine(false);

            // Mode "3" starts only after the server status answer reaches onGlobalLineChecked;
            // other modes start at once.
            if ("3".equals(presenter.getNetMode())) {
                presenter.requestSocksServerStatus();
                synchronized (SyncLock.class) {}
            } else {
                startSpeed(false);
            }
            mSpeedmodeSppedRl.setVisibility(View.INVISIBLE);
        } else if (view.getId() == R.id.speedmode_sppedRl) {
            AnalyticsTracker.SingletonHolder.instance.init(activity, "APP_JiaSu_SelelctModel_Click",
                    "\u52a0\u901f\u9875\uff0c\u6a21\u5f0f\u9009\u62e9\u63a7\u4ef6\u70b9\u51fb");
            if (LoginState.isNotLoggedIn()) {
                LoginActivity.start(activity, 1);
                return;
            }

            if (showGameInhibitIfNeeded()) {
                return;
            }
            startActivity(new Intent(activity, ModeSettingActivity.class));
        } else if (view.getId() == R.id.theme_pop_rl) {
            startActivity(new Intent(activity, ThemeActivity.class));
            themePopRl.setVisibility(View.GONE);
        }
    }

    public final void cancelAnimation(Animation animation) {
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * Posts to the activity's UI thread and re-checks attachment when the action runs, since the
     * prep thread may finish after the fragment is gone.
     */
    public final void runOnUiThreadIfAlive(Runnable action) {
        Activity current = activity;
        if (current == null) {
            return;
        }
        current.runOnUiThread(() -> {
            if (isAdded() && activity != null) {
                action.run();
                return;
            }
            AppLogger.log("72%->\u7ec4\u88c5\u5b8c\u6210\u4f46\u9875\u9762\u5df2\u4e0d\u5728\uff0c\u4e0d\u518d\u542f\u52a8 VPN");
        });
    }

    @Override
    public void lineConnectSucc(DefaultlineBean line) {
        // Only logs and continues the bar.
        AppLogger.log("lineConnectSucc \u9057\u7559\u56de\u8c03\uff08\u4e3b\u94fe\u5df2\u4e0d\u7ecf 61% lineConnect\uff09");
        continueProgress();
    }

    /**
     * Chooses the line for 60. Non-global: the first entry of the stored list; an empty list waits
     * through retryListWithDelay while the run is going and stops it otherwise. Global:
     * findGlobalDefaultLine, whose result also seeds the candidate lists and sets the endpoint IP
     * and UDP port as request address. Either way a cached line this user may not use stops the
     * run before applyLineConfig.
     */
    public final boolean selectLineOk() {
        AppLogger.log("60%->SELECT \u9009\u7ebf\u5b8c\u6210");
        LineInfoList lineInfoList;
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean selectedLine;
        if (AppUtils.getNetModeCode() != Integer.parseInt("3")) {
            lineInfoList = ServiceLocator.resolve(LineInfoList.class);
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines = lineInfoList.getLineInfoListBeans();
            if (lines.isEmpty()) {
                if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isInSpeeding()) {
                    retryListWithDelay(0);
                    return false;
                }
                stopSpeed();
                SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def");
                AppLogger.log("60%->\u7528\u6237\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def");
                LineSelector2.showStopGameDialog();
                return false;
            }
            selectedLine = lines.get(0);
        } else {
            selectedLine = findGlobalDefaultLine();
            if (selectedLine == null) {
                stopSpeedWithReason("\u5168\u7403\u6a21\u5f0f\u6ca1\u6709\u53ef\u7528\u7ebf\u8def");
                SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u5168\u7403\u6a21\u5f0f\u6ca1\u6709\u7ebf\u8def");
                AppLogger.log("60%->\u7528\u6237\u5168\u7403\u6a21\u5f0f\u6ca1\u6709\u7ebf\u8def");
                LineSelector2.showStopGameDialog();
                return false;
            }
            storeGlobalCandidates(selectedLine);
            lineInfoList = ServiceLocator.resolveOrCreate(LineInfoList.class, true);
            LineRequesetPortAndIp ipAndPort = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
            ipAndPort.setIp(selectedLine.getEndpointIp());
            ipAndPort.setPort(selectedLine.getUdp());
            ipAndPort.setSelectedReason(selectedLine.getSelectedReason());
        }
        if (handleCachedLineUnavailable(selectedLine.getFeeType())) {
            return false;
        }
        return applyLineConfig(selectedLine, lineInfoList);
    }

    public void cancelStallCheck() {
        handler.removeMessages(MSG_PERIODIC_CHECK);
        retryDeadline = 0L;
    }

    /**
     * With the bar halted the action is parked in pendingAction, replacing any earlier one, for
     * runPendingAction; otherwise it runs now. Callers follow it with runPendingAction, so a
     * halted bar restarts right away.
     */
    public final void runOrDeferAfterLottie(Runnable action) {
        if (mSpeedmodeSppedProTv != null && mSpeedmodeSppedProTv.isStopped()) {
            pendingAction = action;
            return;
        }
        action.run();
    }

    /**
     * Empties both stored line lists; mode "3" does this before selecting from cached defaults.
     */
    public final void clearLineLists() {
        LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
        lineInfoList.setLineInfoListBeans(new ArrayList<>());
        lineInfoList.setUploadListBeans(new ArrayList<>());
    }

    /**
     * Sets the line text: a fixed name from VPNUtils wins. Otherwise the cached default line for
     * this mode decides: a generic text when there is none or it is offline (one text for modes 2,
     * 12 and 13, another for the rest), a suffix when it was deleted, else its name. The result is
     * then set again through a post, with domestic mode 2 using its own text.
     */
    public final void refreshSmartText() {
        boolean fixedLineName = VPNUtils.getInstance().hasFixedLineName();
        speedmodeSmartTv.setVisibility(View.VISIBLE);
        synchronized (SyncLock.class) {}
        if (fixedLineName) {
            speedmodeSmartTv.setText(VPNUtils.InstanceHolder.INSTANCE.getFixedLineName());
            synchronized (SyncLock.class) {}
        } else {
            LineSelectStatusBean lineStatus = presenter.getUserCacheConfig().getDefaultLines().get(AppUtils.getNetModeCode());
            if (lineStatus == null) {
                if (AppUtils.getNetModeCode() != Integer.parseInt("2") && AppUtils.getNetModeCode() != Integer.parseInt("12")
                        && AppUtils.getNetModeCode() != Integer.parseInt("13")) {
                    speedmodeSmartTv.setText(getString(2131821143));
                    synchronized (SyncLock.class) {}
                } else {
                    speedmodeSmartTv.setText(getString(2131821066));
                    synchronized (SyncLock.class) {}
                }
            } else if (lineStatus.isOffline()) {
                if (AppUtils.getNetModeCode() != Integer.parseInt("2") && AppUtils.getNetModeCode() != Integer.parseInt("12")
                        && AppUtils.getNetModeCode() != Integer.parseInt("13")) {
                    speedmodeSmartTv.setText(getString(2131821143));
                    synchronized (SyncLock.class) {}
                } else {
                    speedmodeSmartTv.setText(getString(2131821066));
                    synchronized (SyncLock.class) {}
                }
            } else if (lineStatus.isDelete()) {
                String text = lineStatus.getLineName() + getString(2131821416);
                speedmodeSmartTv.setText(text);
                synchronized (SyncLock.class) {}
            } else {
                speedmodeSmartTv.setText(lineStatus.getLineName());
                synchronized (SyncLock.class) {}
            }
            // During a run the line actually in use overrides the cached default's name.
            if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
                DefaultlineBean currentLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
                if (currentLine != null && !AppUtils.isBlankOrNull(currentLine.getLineName())) {
                    speedmodeSmartTv.setText(currentLine.getLineName());
                }
            }
        }
        TextView smartTv = speedmodeSmartTv;
        if (smartTv != null && smartTv.getText() != null
                && !AppUtils.isBlankOrNull(speedmodeSmartTv.getText().toString())) {
            if (presenter == null) {
                synchronized (SyncLock.class) {}
            } else if (!presenter.isDomesticUser()) {
                synchronized (SyncLock.class) {}
            }
            AppUtils.getNetModeCode();
            synchronized (SyncLock.class) {}
            String text;
            if (fixedLineName) {
                synchronized (SyncLock.class) {}
                text = VPNUtils.InstanceHolder.INSTANCE.getFixedLineName();
            } else if (presenter != null && presenter.isDomesticUser() && AppUtils.getNetModeCode() == Integer.parseInt("2")) {
                synchronized (SyncLock.class) {}
                text = getString(2131822176);
            } else {
                text = speedmodeSmartTv.getText().toString();
                synchronized (SyncLock.class) {}
            }
            String finalText = text;
            // view.post runs after pending layout work; setSmartText copes with the view being
            // gone by then.
            speedmodeSmartTv.post(() -> setSmartText(finalText));
            return;
        }
        synchronized (SyncLock.class) {}
    }

    /**
     * Line list answer for 32, ignored once the session has ended. It updates VIP days and the
     * stored lists and stops the run if a relevant group has no regions; otherwise it marks the
     * pool done, resumes 32 and starts sorting and pinging on a new thread tagged with the session
     * generation.
     */
    @Override
    public void onLineListLoaded(SocksDefaultListBean response) {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (!session.isAlive()) {
            return;
        }
        AppLogger.log("realProgress = " + (float) progress + ",32%->\u7ebf\u8def\u5217\u8868\u83b7\u53d6\u6210\u529f");

        if (response.getUserInfo() != null) {
            BaseUserInfo userInfo = presenter.getUserInfo();
            userInfo.setVipDay(response.getUserInfo().getVipDay());
            presenter.setUserInfo(userInfo);
        }

        List<SocksDefaultListBean.LineListBean> linInfoList = response.getLineList();
        ServiceListUnfold.getInstance().setDefaultlineBeanList(linInfoList);
        presenter.setDefaultlineBeanList(linInfoList);

        int typeId = AppUtils.getNetModeCode();
        // A type 2 group with no regions stops a run in any mode; a type 1 group with no regions
        // stops only mode 1 runs. The stop is posted to the main looper.
        for (SocksDefaultListBean.LineListBean lineListBean : linInfoList) {
            if (lineListBean.getTypeId() == 2 && lineListBean.getRegionNameList().size() <= 0
                    || typeId == 1 && lineListBean.getTypeId() == 1 && lineListBean.getRegionNameList().size() <= 0) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    AppLogger.log("32%->\u7ebf\u8def\u533a\u57df\u5217\u8868\u4e3a\u7a7a");
                    SensorTracker.reportAccelResultWithReason(false, "\u7ebf\u8def\u533a\u57df\u5217\u8868\u4e3a\u7a7a");
                    stopSpeedWithReason("\u7ebf\u8def\u533a\u57df\u5217\u8868\u4e3a\u7a7a");
                });
                return;
            }
        }
        AppLogger.log("32%->\u5f00\u59cbping\u7ebf\u8def\uff0c\u5e76\u6392\u5e8f\u7ebf\u8def");
        session.markPoolDone();
        advanceProgressTo(32);

        int gen = session.getGeneration();
        new Thread(() -> calculateLinesAndPing(linInfoList, gen)).start();
    }

    /**
     * Clears the auth-dialog flag and the recorded timestamps; resetSpeedState calls it.
     */
    public final void resetSpeedFlagsAll() {
        authDialogShowing = false;
        externalIpRequestStartTime = -1L;
        retryDeadline = 0L;
        timerStart = 0L;
    }

    /**
     * After 1.5 s shows the popup, then 200 ms later the member dialog; the return value is always
     * true.
     */
    public boolean showPostSpeedPrompt() {
        handler.postDelayed(() -> {
            ServiceLocator.resolve(PopupManager.class).showPopup(activity, null, 1, null);
            handler.postDelayed(() -> new MemberPromptDialog(activity).show(), 200L);
        }, 1500L);
        return true;
    }

    /**
     * Flattens this mode's cached default lines from SaveServiceList, skipping null entries and
     * groups or lines of another mode; empty when the cache holds no defaults.
     */
    public final List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> collectFallbackLines() {
        int netModeCode = AppUtils.getNetModeCode();
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines = new ArrayList<>();
        List<SocksDefaultListBean.LineListBean> lineDefaults = ServiceLocator.resolve(SaveServiceList.class).getLineDefaults();
        if (lineDefaults == null) {
            return lines;
        }
        for (SocksDefaultListBean.LineListBean lineBean : lineDefaults) {
            if (lineBean == null || isOtherModeType(lineBean.getTypeId(), netModeCode)) {
                continue;
            }
            List<SocksDefaultListBean.LineListBean.RegionNameListBean> regionBeans = lineBean.getRegionNameList();
            if (regionBeans == null) {
                continue;
            }
            for (SocksDefaultListBean.LineListBean.RegionNameListBean region : regionBeans) {
                if (region == null || region.getLineInfoList() == null) {
                    continue;
                }
                for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : region.getLineInfoList()) {
                    if (line != null && !isOtherModeType(line.getTypeId(), netModeCode)) {
                        lines.add(line);
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Shows the ad wait dialog. Without a config the ad counts as watched and the bar resumes at
     * 66. Otherwise the dialog gets the reward ad unit id, empty when the app config is missing,
     * and the member target read by onSpeedWaitDialogResult, and timers pause. Dismissing without
     * a watched ad calls resetAdFlags, which removes the run timeout instead of restoring it.
     */
    public final void showAdWait(SpeedWaitConfigBean config) {
        BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
        gate.markAdShown();
        if (config == null) {
            gate.markAdWatched();
            advanceProgressTo(66);
            return;
        }

        ServiceLocator.resolveOrCreate(SpeedWaitConfigBean.class, true).setFromWait(2);

        ConfigVersionBean appConfig = MelvaTecApplication.getDataManager().getAppConfig();
        SpeedWaitDialog.AD_UNIT_ID = appConfig != null ? appConfig.getCsjRewardId() : "";

        waitDialog = new SpeedWaitDialog(activity);

        DialogSpeedWaitBean wait = ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true);
        wait.setGoToWhree("member");

        AppLogger.log("66%->\u5e7f\u544a\u5f39\u7a97");
        beginAdFlow();
        waitDialog.setOnDismissListener(dialog -> {
            //广告未看完关闭时重置广告计时状态
            if (ServiceLocator.resolve(BusyConfigGate.class).isAdWatched()) {
                return;
            }
            resetAdFlags();
        });
        waitDialog.show();
    }

    /**
     * Shows ReconnectionDialog at most once per session and only if none is open; showing it
     * cancels the session, leaves the home panel and stops the run. False means nothing happened,
     * so callers that must end the run stop it themselves.
     */
    public final boolean showReconnectDialog(String scene) {
        if (activity == null) {
            return false;
        }
        Activity existing = ActivityStack.Holder.getInstance().findActivity(ReconnectionDialog.class);
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (existing == null && session.tryMarkReconnectDialogShown()) {
            Intent intent = new Intent(activity, ReconnectionDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            session.cancel();
            Activity current = activity;
            if (current instanceof MainActivity) {
                ((MainActivity) current).leaveHomePanel();
            }
            stopSpeed();
            if (getParentFragment() instanceof HomePagerFragment) {
                ((HomePagerFragment) getParentFragment()).resetHomeState();
            }
            return true;
        }
        LogUtils.log("\u672c\u8f6e\u5df2\u5f39\u8fc7\u91cd\u8fde\u6846\uff0c\u5ffd\u7565 scene=", scene);
        return false;
    }

    @Override
    public void stopSpeedWithReason(String reason) {
        AppLogger.log("stopSpeed \u539f\u56e0=" + reason + " progress=" + progress);
        // This check runs before stopSpeed clears inSpeeding, so the toast appears only for a run
        // that was still going.
        if (isAdded() && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            showToastMessage(getString(2131820615));
        }
        stopSpeed();
    }

    /**
     * Ends the ad pause without restoring the timer: the stall check and run timeout are removed
     * and timerPaused cleared.
     */
    public final void resetAdFlags() {
        adPaused = false;
        cancelStallCheck();
        handler.removeMessages(MSG_SPEED_TIMEOUT);
        timerPaused = false;
    }

    /**
     * Ends the current run and restores the idle UI. Order: the token is bumped first so pending
     * posts return, the VPN is disconnected, a silent stop is scheduled 2 s later, the service
     * stop is posted, inSpeeding is cleared before the text refresh so the default name shows, and
     * session and gate are cancelled last. Without bound views it returns after the state reset.
     */
    @Override
    public void stopSpeed() {
        sessionId++;
        AppLogger.log("stopSpeed progress=" + progress);

        VPNUtils.getInstance().disconnect();
        vpnPermissionGranted = false;
        userStopped = false;

        cancelAnimation(rotateAnimation);

        VPNUtils.InstanceHolder.INSTANCE.stopVpnDelayed(VPNUtils.StopTrackPolicy.SILENT, 2000L, null);

        reconnecting = false;
        retryBudget = 0;

        handler.post(SpeedModeFragment::stopVpnService);

        ServiceLocator.resolve(SatusSpeed.class).setInSpeeding(false);

        if (speedmodeSmartTv != null && presenter != null) {
            refreshSmartText();
        }

        restartingSpeed = false;
        resetSpeedState();

        vpnStarted = false;
        reconnectNeeded = false;
        prepReadyDeferred = false;
        globalWaitFor72 = false;
        pendingAction = null;
        ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).cancel();
        ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).cancel();

        if (speedmodeButtonIv == null) {
            return;
        }

        mSpeedmodeSppedProTv.reset();

        speedmodeButtonIv.setImageResource(R.drawable.iv_speedmode_speeding);
        mSpeedmodeSpeedClick.setVisibility(View.VISIBLE);
        mSpeedmodeSppedTextTv.setVisibility(View.GONE);
        mSpeedmodeSppedProTv.setVisibility(View.GONE);
        bannerSpeedingWord.setVisibility(View.GONE);
        speedmodeButtonIv.setClickable(true);
        mSpeedmodeSppedRl.setVisibility(View.VISIBLE);
        speedmodeSppedDef.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_2_solve_speedledmode;
    }

    /**
     * Mode "3" retest helper: keeps the stored list when its pools match the cached defaults;
     * otherwise replaces it, using the current line copied through Gson as the single candidate
     * when the cache has none.
     */
    public final void rebuildLineCandidatesFromCache() {
        List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> modeLines = collectFallbackLines();
        if (hasSameLinePools(ServiceLocator.resolveOrCreate(LineInfoList.class, true).getLineInfoListBeans(), modeLines)) {
            return;
        }
        DefaultlineBean currentLine;
        SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean fallbackLine;
        if (modeLines.isEmpty() && (currentLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true)) != null
                && (currentLine.getLineId() > 0 || currentLine.getLinePoolId() > 0)) {
            fallbackLine = new Gson().fromJson(new Gson().toJson(currentLine),
                    SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean.class);
        } else {
            fallbackLine = null;
        }
        storeGlobalCandidates(fallbackLine);
    }

    /**
     * Sets the bar, the progress field and the text to target and halts the ticker.
     */
    public final void forceProgress(int target) {
        if (mSpeedmodeSppedProTv == null) {
            return;
        }
        mSpeedmodeSppedProTv.setProgress(target);
        progress = target;
        mSpeedmodeSppedProTv.setText(String.valueOf(target));
        mSpeedmodeSppedProTv.stop();
    }

    /**
     * Ends a retry that cannot go on. A run that already succeeded only resets state; otherwise it
     * reports the scene and the last line connect, shows a toast, zeroes progress and stops.
     */
    public final void abortAndRecover(String scene) {
        sessionId++;
        resetSpeedState();
        if (VPNUtils.InstanceHolder.INSTANCE.isSpeedSucceeded()) {
            AppLogger.log("3010 \u672c\u4f1a\u8bdd\u5df2\u52a0\u901f\u6210\u529f\uff0c\u4e0d\u518d\u4e0a\u62a5\u5931\u8d25");
            return;
        }
        AppLogger.log("3010 \u91cd\u8bd5\u7ed3\u675f\uff0c\u6536\u56de\u9875\u9762\uff0c\u53ea\u4e0a\u62a5\u7ebf\u8def\u8fde\u4e0d\u4e0a");
        buildFailureReport(scene);
        if (presenter != null) {
            presenter.reportLastLineConnect();
        }
        if (isAdded()) {
            showToastMessage(getString(2131821101));
        }
        progress = 0;
        stopSpeed();
    }

    /**
     * Jumps a live session to 89 and launches the service; once the service is launched this
     * session it does nothing. The stall check ends because 89 is outside its window.
     */
    public final void moveTo89() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (session.isAlive() && !session.isVpnServiceLaunched()) {
            if (mSpeedmodeSppedProTv != null) {
                mSpeedmodeSppedProTv.setProgress(89);
                progress = 89;
                noteStageClock();
                cancelStallCheck();
                mSpeedmodeSppedProTv.setText("89");
                mSpeedmodeSppedProTv.stop();
            }
            startVpnService();
        }
    }

    /**
     * Same as findFirstUsableLine without the exclusion sets, so an excluded line can be returned;
     * mode must be numeric.
     */
    public final SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean findFirstAvailableLine(
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines,
            String mode
    ) {
        int netModeCode = Integer.parseInt(mode);
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : lines) {
            if (line == null || line.isUnavailable() || isOtherModeType(line.getTypeId(), netModeCode)) {
                continue;
            }
            return line;
        }
        return null;
    }

    /**
     * Scene for a stalled bar: a fixed prefix ending in -ui-retry/ followed by the last retry
     * scene when one is set, or ending in -ui otherwise.
     */
    public final String buildRetryScene() {
        String scene = retryScene;
        if (scene != null && scene.length() != 0) {
            return "\u542f\u52a8vpn\u8d85\u65f6-\u536172-ui-retry/" + retryScene;
        }
        return "\u542f\u52a8vpn\u8d85\u65f6-\u536172-ui";
    }
}
