/*
 * Drives one game-acceleration session and its result screen. A progress counter climbs through
 * fixed stages (32, 42, 52, 60, 66, 72, 89, 100), and onProgressChanged pauses it at each stage
 * until the matching asynchronous step is marked done in the shared AccelTaskSession and
 * BusyConfigGate objects from ServiceLocator. Each async callback marks its step and restarts the
 * ticker. Timers on timeoutHandler abort stalled sessions. VPN retries roll the counter back to
 * 72. After success, a 5-second timer broadcasts ping requests, and StatusReceiver feeds the
 * replies into the latency chart. Stopping sends a data_record broadcast and finishes only when
 * the reply arrives, or after a 3-second fallback.
 */
package com.zx.a2_melvatec.ui.main.activity;

import com.zx.a2_melvatec.R;
import app.analytics.AnalyticsTracker;
import app.contract.GameContract;
import app.image.LocalePrefs;
import json.JsonParser2;
import app.latency.ConnectionRules;
import app.latency.LineRanker;
import app.log2.LogUtils;
import app.presenter2.GamePresenter;
import app.util.AdVideoLauncher;
import app.util.AppGlideRequestManager;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BuyDialogManager;
import app.util.DialogHelper;
import app.util.DualSpeedUtils;
import app.util.IntentNavigator;
import app.util.LastLineStore;
import app.util.LineConfigLoader;
import app.util.LinePoolHelper;
import app.util.LineSelector;
import app.util.LoadingDialogManager;
import app.util.LoginState;
import app.util.SensorTracker;
import app.util.ServiceLocator;
import app.util.SyncLock;
import app.util.TextSpanHelper;
import app.util.TimeUtils;

import event.ActivityStack;
import event.EventBus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.bean.BaseUserInfo;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.ad.AdBean;
import com.zx.a2_melvatec.core.bean.banner.BannerListBean;
import com.zx.a2_melvatec.core.bean.defaultline.DefaultlineBean;
import com.zx.a2_melvatec.core.bean.freeversion.IsDeleteLine;
import com.zx.a2_melvatec.core.bean.info.GameApp;
import com.zx.a2_melvatec.core.bean.info.PackInfoList;
import com.zx.a2_melvatec.core.bean.info.SelectAPPs;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigReqRecord;
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.lineconnect.ServiceListUnfold;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SelectLineBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineDebugConfigJson;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.push.UserInfoNotifier;
import com.zx.a2_melvatec.core.bean.savePing.LineInfoList;
import com.zx.a2_melvatec.core.bean.savePing.LineRequesetPortAndIp;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.umeng.DialogSpeedWaitBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.event.AccelTaskSession;
import com.zx.a2_melvatec.core.event.AppCloneFlag;
import com.zx.a2_melvatec.core.event.BusyConfigGate;
import com.zx.a2_melvatec.core.event.CancelFreeAccelCountdown;
import com.zx.a2_melvatec.core.event.CleanUserInfo;
import com.zx.a2_melvatec.core.event.CleanUserInfoFirst;
import com.zx.a2_melvatec.core.event.CloseBannerView;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.GotoGameLibPage;
import com.zx.a2_melvatec.core.event.GotoLivingMode;
import com.zx.a2_melvatec.core.event.GotoMainPage;
import com.zx.a2_melvatec.core.event.GotoMemberPage;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.event.UserInfoInMain;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailMilestone;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailPolicy;
import com.zx.a2_melvatec.sensortrack.speed.AccelStageClock;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;
import com.zx.a2_melvatec.ui.main.dialog.AreaNoUseDialog;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmStopLineDialog;
import com.zx.a2_melvatec.ui.main.dialog.CustomConfigurationFailDialog;
import com.zx.a2_melvatec.ui.main.dialog.GameAreaDialogBottom;
import com.zx.a2_melvatec.ui.main.dialog.GameConnectDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReconnectionDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedBackDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedWaitDialog;
import com.zx.a2_melvatec.ui.view.ImageAdCarouselController;
import com.zx.a2_melvatec.ui.view.RoundCorner;
import com.zx.a2_melvatec.ui.view.VerticalMarqueeTextView;
import com.zx.a2_melvatec.ui.view.announcement.AdBannerAdapter;
import com.zx.a2_melvatec.ui.view.announcement.GameSpeedingWordAdapter;
import com.zx.a2_melvatec.ui.view.announcement.VerticalBannerView;
import com.zx.a2_melvatec.utils.AccelLinkFrame;
import com.zx.a2_melvatec.utils.AccelRetryScene;
import com.zx.a2_melvatec.utils.AccelSuccessHelper;
import com.zx.a2_melvatec.utils.VPNUtils;
import com.zx.a2_melvatec.widget.view.ProgressTextView;

import dagger.hilt.android.AndroidEntryPoint;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hilt-injected screen whose GameContract.View2 callbacks can arrive on worker threads. That is
 * why several overrides hop to the UI thread with runOnUiThread before touching views or session
 * state.
 */
@AndroidEntryPoint
public class SpeedGameV2Activity extends Hilt_SpeedGameV2Activity<GamePresenter> implements GameContract.View2 {
    /**
     * Same value as the what code of the global 135-second countdown message handled by
     * timeoutHandler. RECORD_TIMEOUT_MS matches the delay requestStop uses for
     * stopFallbackRunnable, and TRIGGER_MSG matches the stuck-progress message code.
     */
    public static final int TIMEOUT_MSG = 5;
    public static final long RECORD_TIMEOUT_MS = 3000L;
    public static final int TRIGGER_MSG = 3;
    public static final Log LOG = LogFactory.getLog(SpeedGameV2Activity.class);
    /**
     * Absolute elapsedRealtime instant at which the global countdown message fires.
     * pauseCountdownTo subtracts the current time from it to recover remainingMs.
     */
    public long deadlineMs;
    /**
     * True while the global countdown is suspended for an ad video or the VPN permission dialog.
     * While it is true, remainingMs holds the time left, and resumeCountdown or
     * resumeFromGameVpnAuth re-arm the timer from that value.
     */
    public boolean paused;
    /**
     * Set by pauseForVpnAuth while the system VPN consent dialog is up. It blocks resumeCountdown,
     * scheduleRetryCheck, scheduleLineWait and canAdvanceProgress until the dialog result or
     * onResume clears it.
     */
    public boolean vpnAuthPending;
    /**
     * Set when the VPN service could not start but permission is already granted. onResume then
     * calls startVpnService again once the page is in the foreground.
     */
    public boolean vpnResumePending;
    public boolean authDialogOpen;
    /**
     * Label of the most recent retry scene. The stuck-progress timeout appends it to its report,
     * and connectRetryLine passes it to endRetryAsFailed when no candidate line remains.
     */
    public String retryScene;
    /**
     * Raised around stopSpeedAndReset calls that must reset state without closing the page.
     * tearDownSpeed reads it synchronously, so it has to be cleared only after that call returns.
     */
    public boolean keepAlive;
    /**
     * Game being accelerated, filled by ensurePackInfo. Most methods dereference it without a null
     * check, so initViews and onResume return early when ensurePackInfo reports it missing.
     */
    public PackInfoList selectedPack;
    public int iconRadiusPx;
    public CountDownTimer noticeTimer;
    /**
     * True while a line-switch restart is running (set in onSpeedRestart). It sends
     * onProgressChanged down the restart gate path, makes startSpeed skip the silent VPN stop, and
     * is cleared on reaching 100.
     */
    public boolean restartPending;
    @BindView(2131296402)
    ImageView areaNameIv;
    @BindView(R.id.area_name_tv)
    TextView areaNameTv;
    /**
     * Count of connect-failure retries in the current session. retryWithNextLine allows at most
     * two, and startSpeed resets it.
     */
    public int retryCount;
    @BindView(2131296446)
    View bottomBanner;//底部广告位
    @BindView(R.id.btn_open_game)
    Button btnOpenGame;
    /**
     * Wall-clock time of the first retry in this session. The 30-second retry window is measured
     * from it, and 0 means no retry has happened yet.
     */
    public long retryStartMs;
    @BindView(2131296511)
    LineChart chartSpeedLineSteps;
    /**
     * Bumped by startSpeed, each retry and endRetryAsFailed. A retry poll loop captures the value
     * when it starts and quits as soon as the field has moved on, so stale loops cannot reconnect
     * a newer session.
     */
    public int retryGeneration;
    @BindView(2131296843)
    TextView gameName;
    @BindView(2131296856)
    ImageView gameTopIcon;
    public Runnable fallbackRunnable;
    public GameSpeedingWordAdapter speedingWordAdapter;
    @BindView(R.id.iv_dual_question)
    ImageView ivDualQuestion;
    @BindView(R.id.iv_dual_switch)
    ImageView ivDualSwitch;
    @BindView(2131297014)
    ImageView ivExpandArrow;
    @BindView(2131297018)
    View ivGameAD;
    @BindView(2131297019)
    ImageView ivGameIcon;
    @BindView(R.id.iv_living_question)
    ImageView ivLivingQuestion;
    @BindView(R.id.iv_living_switch)
    ImageView ivLivingSwitch;
    @BindView(2131297058)
    ImageView ivSpeedUpTage;
    @BindView(2131297063)
    ImageView ivSpeedingBottom1;
    @BindView(2131297064)
    ImageView ivSpeedingBottom2;
    @BindView(2131297065)
    ImageView ivSpeedingBottom3;
    @BindView(2131297066)
    ImageView ivSpeedingBottom4;
    public ImageAdCarouselController adCarousel;
    /**
     * Repeating timer created in startSpeedSuccessUi that asks the VPN service for latency every 5
     * seconds. It is cancelled in tearDownSpeed and onDestroy.
     */
    public Timer pingTimer;
    public StatusReceiver statusReceiver;
    @BindView(2131297143)
    View linBottomBtns;
    @BindView(R.id.line_name_tv)
    TextView lineNameTv;
    @BindView(2131297903)
    TextView mSpeedIngBottomTv;
    /**
     * Progress counter whose listener feeds onProgressChanged. stop() freezes it at the current
     * stage, startTicker() resumes counting, isStopped() tells the gates whether a resume is
     * needed, and setProgress jumps to a stage directly.
     */
    @BindView(2131296859)
    ProgressTextView mSpeedmodeSppedProTv;
    @BindView(2131296860)
    VerticalMarqueeTextView mSpeedmodeSppedTextTv;
    @BindView(2131296354)
    VerticalBannerView mVerticalBannerView;
    public GameAreaDialogBottom areaDialog;
    @BindView(2131297495)
    View pageSpeeding;
    /**
     * When true, the error notice shows the abnormal-network text instead of ping warnings, and
     * the chart's y-axis stays fixed at 500. It is refreshed from the VPN's UDP-to-TCP state on
     * success.
     */
    public boolean exceptionNet;
    /**
     * Set when a limited-free game's ad starts playing. On resume, handleLimitedFreeAd consumes it
     * and stops acceleration if the ad was not watched to completion.
     */
    public boolean limitedFreeAdPending;
    @BindView(2131297741)
    NestedScrollView scrollSpeeded;
    @BindView(2131297902)
    View speedingBottomRl;
    @BindView(2131297241)
    View topToolBar;
    @BindView(2131298096)
    TextView tvAdTopHint;
    @BindView(2131298097)
    TextView tvAfterSpeed;
    @BindView(2131298103)
    TextView tvBeforeSpeed;
    @BindView(2131298124)
    TextView tvErrNotice;
    @BindView(2131298132)
    TextView tvGameName;
    @BindView(2131298176)
    TextView tvPercentUnit;
    @BindView(2131298217)
    TextView tvSpeedUp;
    public AdBean adBean;
    @BindView(R.id.view_switch_line_chart)
    View viewSwitchLineChart;
    public boolean videoPlaying;
    /**
     * Single broadcast intent reused for control messages to the VPN service. Both the ping timer
     * thread and the UI thread set its extras, so every send synchronizes on it.
     */
    public final Intent controlIntent = new Intent("MelvaTec.Json.Control");
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final DecimalFormat decimalFormat = new DecimalFormat("0");
    public UserCacheConfigBean userCacheConfig = MelvaTecApplication.getDataManager().getUserCacheConfig();
    public boolean adReady = false;
    public boolean adBannerShown = false;
    public int adIndex = 0;
    public boolean noticeClosed = false;
    public boolean bottomBannerDismissed = false;
    /**
     * Thresholds used by isWaveAbnormal. startSpeedSuccessUi replaces them with the client tag
     * from the debug line config when one is present.
     */
    public LineConfigInfo.ExtToolsBean.ClientTag clientTag = new LineConfigInfo.ExtToolsBean.ClientTag();
    /**
     * Time left on the global countdown. 135000 ms is the full budget that startDefaultCountdown
     * arms.
     */
    public long remainingMs = 135000L;
    public boolean vpnServiceOn = false;
    public boolean selectingLine = false;
    /**
     * Set when the VPN preparation result arrived while the counter view was unusable or the page
     * was finishing. isVpnPrepDone and startVpnService count it as prep being done.
     */
    public boolean vpnPrepDeferred = false;
    /**
     * Set when VPN prep finishes during a line-switch restart below 89, so the 72 gate lets the
     * counter continue without waiting for a fresh prep.
     */
    public boolean lineSwitchPrepped = false;
    // 1/2: 60% 前超时, 3: 72%~89% 卡住超时, 5: 全局 135 秒超时
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Each message is dropped once VPNUtils reports the connection is up, and the callback
            // returns false in every path.
            if (!VPNUtils.getInstance().isSpeedConnected()) {
                int what = message.what;
                // Codes 1, 2 and 3 all end the same way: stop the session and open the
                // reconnection dialog.
                if (what != 5) {
                    if (what == 3) {
                        // A stuck-progress message that lands at 89 or above is dropped, because
                        // the VPN service start is already under way by then.
                        if (progress >= 89) {
                            return false;
                        }
                        if (progress < 100) {
                            // The failure report is sent only for code 3. Its scene label gets "/"
                            // plus retryScene appended when a retry happened in this session.
                            String scene = retryScene != null && retryScene.length() != 0
                                    ? "\u542f\u52a8vpn\u8d85\u65f6-\u536172-ui-retry/" + retryScene
                                    : "\u542f\u52a8vpn\u8d85\u65f6-\u536172-ui";
                            reportFailure(scene);
                        }
                    }
                    stopSpeedAndReset();
                    Intent dialogIntent = new Intent(SpeedGameV2Activity.this, ReconnectionDialog.class);
                    dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Codes 1 and 2 are the 30-second waits armed before 72, and the dialog is
                    // told so through the before72 extra.
                    if (message.what == 1 || message.what == 2) {
                        dialogIntent.putExtra("before72", true);
                    }
                    startActivity(dialogIntent);
                    return false;
                }
                // The global 135-second timeout acts only while a session is still in progress.
                // The reported reason embeds the current stage; at progress 72, for example, it
                // ends in -p72.
                if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
                    String reason = "\u52a0\u901f\u5168\u5c40\u8d85\u65f6-p" + progress;
                    AppLogger.log(reason + " 135000ms");
                    SensorTracker.reportAccelResultWithReason(false, reason);
                    // tryMarkReconnectDialogShown fails when another path already showed the
                    // dialog for this task. The session is still stopped, but no second dialog
                    // opens.
                    if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).tryMarkReconnectDialogShown()) {
                        stopSpeedAndReset();
                        return false;
                    }
                    stopSpeedAndReset();
                    Intent mainIntent = new Intent(SpeedGameV2Activity.this, ReconnectionDialog.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    return false;
                }
            }
            return false;
        }
    });
    /**
     * Value from the last ping broadcast, or -1 when none has arrived. updateErrNotice multiplies
     * it by 1000, so it is treated as seconds since the epoch.
     */
    public long pingLatencyMs = -1L;
    /**
     * Number of after-acceleration samples at or above 500 ms in the current history.
     * addPingHistory recomputes it from scratch on each after-ping update.
     */
    public int highPingCount = 0;
    /**
     * Highest sample seen while building chart entries. onPingUpdate resets it to zero before each
     * rebuild, and drawSpeedChart turns it into the y-axis maximum.
     */
    public float peakPing = 0.0F;
    public boolean areaRefreshing = false;
    /**
     * Rolling latency samples for the chart. addPingHistory caps each list at 120 entries by
     * dropping the oldest.
     */
    public final List<Integer> afterPingHistory = new ArrayList<>();
    public final List<Integer> beforePingHistory = new ArrayList<>();
    public boolean vipPromptShown = false;
    /**
     * False while probeLineSwitch's background reprobe is running. The 72 and 89 gates and
     * tryStartVpnPrep wait for onReprobeDone to set it back. It is volatile because the probe runs
     * on its own thread.
     */
    public volatile boolean configReady = true;
    /**
     * Lines already tried by switchToUnusedLine in this session, by line id and by connect IP.
     * startSpeed clears both sets.
     */
    public final Set<Integer> usedLineIds = new HashSet<>();
    public final Set<String> usedLineIps = new HashSet<>();
    /**
     * Lines that failed in retryWithNextLine, by pool id and IP. Snapshots of these sets are
     * handed to the worker ping so it skips them.
     */
    public final Set<Integer> retryPoolIds = new HashSet<>();
    public final Set<String> retryIps = new HashSet<>();
    /**
     * Posted 10 seconds after success so the presenter reports the line it is using. It is removed
     * and reposted on each success to avoid duplicates.
     */
    public Runnable refreshRunnable;
    public int progress;
    /**
     * Set by restartForSwitch so that dealRecord restarts acceleration instead of finishing the
     * page.
     */
    public boolean switchingLine;
    /**
     * Navigation target saved by requestStop for dealRecord to act on. -1 means stay on the app's
     * normal back path.
     */
    public int pendingGotoMemberType;
    /**
     * True from the data_record request until dealRecord runs. StatusReceiver forwards data_record
     * replies only while it is set, and stopFallbackRunnable does nothing once it is cleared.
     */
    public boolean stopRequested;
    public final Handler stopHandler;
    public final Runnable stopFallbackRunnable;

    public SpeedGameV2Activity() {
        refreshRunnable = () -> {
            if (presenter != null) {
                presenter.reportPendingLine();
            }
        };
        progress = 0;
        switchingLine = false;
        pendingGotoMemberType = -1;
        stopRequested = false;
        stopHandler = new Handler(Looper.getMainLooper());
        // Runs 3000 ms after requestStop. If the service never answered data_record, this drives
        // the same dealRecord path with an empty record, so nothing is submitted but the page
        // still stops and navigates.
        stopFallbackRunnable = new Runnable() {
            @Override
            public void run() {
                if (!stopRequested) {
                    return;
                }
                AppLogger.log("preCallStop \u8d85\u65f6(3000ms) \u672a\u6536\u5230 VPN service \u7684 data_record \u56de\u5305, \u89e6\u53d1 fallback finish, pendingGotoMemberType="
                        + pendingGotoMemberType + ", inSwitchLine=" + switchingLine);
                dealRecord("");
            }
        };
    }

    /**
     * A manually chosen line keeps its current label. Only automatic selection re-reads the cached
     * default line.
     */
    private void refreshLineNameIfAuto() {
        if (ServiceLocator.resolve(Manual.class).isManual()) {
            return;
        }
        refreshLineName();
    }

    /**
     * Called on the UI thread through stopSpeedAndReset. The speed status is read before it is
     * cleared, so the page finishes only when no acceleration was running, keepAlive is off and
     * the activity is still alive.
     */
    public void tearDownSpeed() {
        boolean speedStatus = ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus();
        // Cancelling the session and the ad gate first makes late async callbacks see isAlive()
        // false and return without touching progress.
        ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).cancel();
        ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).cancel();
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
        stopProgressAnim(null);
        if (pageSpeeding != null) {
            pageSpeeding.setVisibility(View.GONE);
        }
        if (scrollSpeeded != null) {
            scrollSpeeded.setVisibility(View.GONE);
        }
        if (linBottomBtns != null) {
            linBottomBtns.setVisibility(View.GONE);
        }
        if (topToolBar != null) {
            topToolBar.setVisibility(View.GONE);
        }
        if (bottomBanner != null) {
            bottomBanner.setVisibility(View.GONE);
        }
        // A null lineNameTv means the views are not bound, so only the status flags are cleared
        // before the finish check.
        if (lineNameTv == null) {
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(false);
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
            if (!speedStatus && !keepAlive && !isFinishing() && !isDestroyed()) {
                finish();
                return;
            }
        } else {
            lineNameTv.setClickable(false);
            refreshLineNameIfAuto();
            refreshAreaLabel();
            if (fallbackRunnable != null) {
                mainHandler.removeCallbacks(fallbackRunnable);
            }
            speedingBottomRl.setVisibility(View.GONE);
            // speedStatus still holds the old value here because it is cleared two lines later.
            // The ad therefore reloads only after a session that had succeeded.
            if (selectedPack != null && ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
                presenter.loadAd(selectedPack.getAppId());
            }
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(false);
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
            if (lineNameTv != null) {
                refreshLineName();
            }
            resetResultViews();
            bottomBannerDismissed = false;
            noticeClosed = false;
            // Clears timers, pause flags and VPN watchdogs, so no stale timeout message can fire
            // into the idle page.
            resetSpeedState();
            vpnServiceOn = false;
            vpnPrepDeferred = false;
            lineSwitchPrepped = false;
            if (!speedStatus && !keepAlive && !isFinishing() && !isDestroyed()) {
                finish();
            }
        }
    }

    /**
     * Returns the bean's connect IP, or an empty string when the bean or the IP is missing.
     */
    public static String getConnectIp(LineInfoListBean bean) {
        if (bean != null && bean.getConnectIp() != null) {
            return bean.getConnectIp();
        }
        return "";
    }

    /**
     * Prefers a non-empty connect IP, then the endpoint IP, then an empty string. A bean with an
     * empty connect IP but an endpoint IP yields the endpoint IP.
     */
    public static String getConnectAddress(LineInfoListBean bean) {
        if (bean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bean.getConnectIp())) {
            return bean.getConnectIp();
        }
        if (bean.getEndpointIp() == null) {
            return "";
        }
        return bean.getEndpointIp();
    }

    /**
     * Scans the game server list for the first entry with this pool id and a non-empty name. A
     * pool id of 0 or less, a missing list or no match gives an empty string.
     */
    public static String findLineNameByPoolId(int linePoolId) {
        if (linePoolId <= 0) {
            return "";
        }
        GameAndVideoList gameAndVideoList = ServiceLocator.resolve(GameAndVideoList.class);
        List<LineInfoListBean> gameServerList;
        if (gameAndVideoList == null) {
            gameServerList = null;
        } else {
            gameServerList = gameAndVideoList.getGameServerList();
        }
        if (gameServerList == null) {
            return "";
        }
        for (LineInfoListBean bean : gameServerList) {
            if (bean != null && bean.getLinePoolId() == linePoolId && !TextUtils.isEmpty(bean.getLineName())) {
                return bean.getLineName();
            }
        }
        return "";
    }

    /**
     * Tries the bean's own name, then a name found by pool id, then the fallback, then an empty
     * string. A bean without a name whose pool id is not listed returns the fallback, which
     * connectRetryLine passes in as the connect address.
     */
    public static String resolveLineName(LineInfoListBean bean, String fallback) {
        if (bean != null && !TextUtils.isEmpty(bean.getLineName())) {
            return bean.getLineName();
        }
        int linePoolId;
        if (bean == null) {
            linePoolId = 0;
        } else {
            linePoolId = bean.getLinePoolId();
        }
        if (linePoolId > 0) {
            String name = findLineNameByPoolId(linePoolId);
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        if (fallback == null) {
            return "";
        }
        return fallback;
    }

    @NonNull
    private AdBannerAdapter buildBannerAdapter(AdBean adBean) {
        ArrayList<BannerListBean> list = new ArrayList<>();
        for (AdBean.ListBean item : adBean.getList()) {
            BannerListBean banner = new BannerListBean();
            banner.setContent(item.getName());
            banner.setUrl(item.getLinkUrl());
            banner.setJumpType(item.getJumpType());
            banner.setType(item.getType() > 0 ? item.getType() : 4);
            banner.setOriginalId(item.getOriginalId());
            banner.setInnerLink(item.getInnerLink());
            banner.setIsWithUid(item.getIsWithUid());
            banner.setClickTracking(item.getClickTracking());
            banner.setAdSign(item.getAdSign());
            banner.setGameAd(true);
            banner.setId(item.getId());
            list.add(banner);
        }
        return new AdBannerAdapter(list, this, "\u6e38\u620f\u9875\u9876\u90e8\u516c\u544a", true);
    }

    /**
     * A dialog that is still showing is left alone, so repeated taps cannot stack dialogs. A stale
     * reference is dropped and a fresh dialog is built.
     */
    private void showAreaDialog() {
        if (areaDialog != null) {
            if (areaDialog.isShowing()) {
                return;
            }
            areaDialog = null;
        }
        areaDialog = new GameAreaDialogBottom(this, selectedPack, dto -> {
            // Picking a region while already accelerated opens GameConnectDialog instead of
            // restarting the session.
            if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
                startActivity(new Intent(this, GameConnectDialog.class));
                return;
            }
            startGameMode();
            refreshAreaLabel();
        });
        // Clearing the reference on dismiss lets the next call build a new dialog.
        areaDialog.setOnDismissListener(dialog -> areaDialog = null);
        areaDialog.show();
    }

    /**
     * Runs when the ad video ends or is skipped. It restores the countdown and timers, then
     * restarts the counter unless the stage it is paused at still waits for an unfinished step.
     */
    private void continueAfterAd() {
        resumeFromVideo();
        scheduleRetryCheck();
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        // Area config may have finished while the video played. Line selection was skipped then,
        // so it is attempted now.
        if (session.isAreaConfigDone() && progress == 52) {
            if (mSpeedmodeSppedProTv != null && mSpeedmodeSppedProTv.isStopped()) {
                runSelectLine();
            }
        }
        // Between 42 and 51 with no ping results yet, the counter stays paused, and pingLinePool's
        // polling releases it.
        if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isInSpeeding()) {
            if (progress >= 42 && progress < 52
                    && ServiceLocator.resolveOrCreate(LineInfoList.class, true).getLineInfoListBeans().isEmpty()) {
                return;
            }
        }
        // A paused counter is resumed only when the step for its stage is done. At 32, for
        // example, it waits for isPoolDone.
        if (mSpeedmodeSppedProTv != null && mSpeedmodeSppedProTv.isStopped()) {
            if (progress == 32 && !session.isPoolDone() || progress == 42 && !session.isPingDone()
                    || progress == 52 && !session.isAreaConfigDone() || progress == 60 && !session.isSelectDone()) {
                return;
            }
            BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
            if (progress == 66 && !gate.isComplete() || progress == 72 && !gate.isComplete()) {
                return;
            }
        }
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.startTicker();
        }
        // The prep start is idempotent, so calling it on every return is harmless when it has
        // already begun.
        tryStartVpnPrep();
    }

    /**
     * Resolves the game from the current selection first, then from the cached speeding pack.
     * Returns false and finishes the page when neither exists.
     */
    private boolean ensurePackInfo() {
        if (selectedPack == null) {
            SelectAPPs selectAPPs = ServiceLocator.resolve(SelectAPPs.class);
            selectedPack = selectAPPs.getSelectApp();
            UserCacheConfigBean userCacheConfig = presenter.getUserCacheConfig();
            if (selectedPack == null) {
                selectedPack = userCacheConfig.getSpeedingPackinfo();
                if (selectedPack == null) {
                    showMessage("\u6570\u636e\u5f02\u5e38");
                    finish();
                    return false;
                }
                // Restored from cache rather than a new selection, so the success screen is shown
                // for the cached game.
                startSpeedSuccessUi();
            } else {
                // A fresh selection is persisted as the speeding pack. Any previous session is
                // then torn down with keepAlive raised so the page itself stays open.
                userCacheConfig.setSpeedingPackinfo(selectedPack);
                presenter.setUserCacheConfig(userCacheConfig);
                keepAlive = true;
                stopSpeedAndReset();
                keepAlive = false;
                if (!selectAPPs.isAutoSpeed()) {
                    presenter.requestBannerList();
                }
            }
            if (selectedPack == null) {
                showMessage("\u6570\u636e\u5f02\u5e38");
                finish();
                return false;
            }
        }
        return true;
    }

    /**
     * A line counts as used when its positive pool id or its non-empty connect IP is in the failed
     * sets. A pool id of 0 never matches by id.
     */
    public static boolean isUsedLine(LineInfoListBean bean, Set<Integer> failedPoolIds, Set<String> failedIps) {
        if (bean.getLinePoolId() > 0 && failedPoolIds.contains(bean.getLinePoolId())) {
            return true;
        }
        String connectIp = getConnectIp(bean);
        return !TextUtils.isEmpty(connectIp) && failedIps.contains(connectIp);
    }

    /**
     * Shows the selected region's name. With several regions and none selected it opens the
     * picker, unless onNoArea is refreshing the label. With exactly one region the label is not
     * clickable.
     */
    private void refreshAreaLabel() {
        if (selectedPack.getSelectArea() != null) {
            areaNameTv.setText(selectedPack.getSelectArea().getRegionName());
        } else if (selectedPack.getRegionList() != null && selectedPack.getRegionList().size() > 1 && !areaRefreshing) {
            showAreaDialog();
        }
        if (selectedPack.getRegionList() != null && selectedPack.getRegionList().size() == 1) {
            areaNameTv.setClickable(false);
            areaNameIv.setVisibility(View.GONE);
            return;
        }
        areaNameTv.setClickable(true);
        areaNameIv.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the stop because callers such as onProgressChanged may run off the UI thread.
     */
    private void pauseProgressOnUi() {
        runOnUiThread(() -> {
            if (mSpeedmodeSppedProTv != null) {
                mSpeedmodeSppedProTv.stop();
            }
        });
    }

    /**
     * A typeId of 0, or one equal to the mode, is never a mismatch. A different id counts only if
     * it is 1, 2, 3, 12 or 13. In mode 1, typeId 2 is a mismatch and typeId 5 is not.
     */
    public static boolean isTypeMismatch(int typeId, int netMode) {
        if (typeId != 0 && typeId != netMode) {
            return typeId == Integer.parseInt("1") || typeId == Integer.parseInt("2") || typeId == Integer.parseInt("3")
                    || typeId == Integer.parseInt("12") || typeId == Integer.parseInt("13");
        }
        return false;
    }

    /**
     * Called for each counter tick. It records the stage, adjusts the stuck timer and then applies
     * the stage gate. A gate whose step is not done stops the ticker; the step's callback resumes
     * it later. For example, reaching 42 before ping results exist stops the counter until
     * pingLinePool calls releaseProgressIfAt(42).
     */
    private void onProgressChanged(int value) {
        this.progress = value;
        noteStageClock();
        // At 100 both the stuck timer and the global countdown are cleared. From 89 only the stuck
        // timer stops. Below 89 a stuck check is scheduled, subject to canAdvanceProgress.
        if (value >= 100) {
            cancelProgressTimeout();
            timeoutHandler.removeMessages(5);
            paused = false;
        } else if (value >= 89) {
            cancelProgressTimeout();
        } else {
            scheduleProgressTimeout();
        }
        if (mSpeedmodeSppedProTv != null) {
            if (value < 100) {
                mSpeedmodeSppedProTv.setText(" " + value + " ");
                applyVerticalGradient(mSpeedmodeSppedProTv);
            } else {
                // At 100, free users get a final status line that depends on the network mode and
                // region flag.
                if (presenter.getUserInfo().isFreeUser()) {
                    if ("3".equals(presenter.getNetMode())) {
                        mSpeedmodeSppedTextTv.setText("\u4ee3\u7406\u8fde\u63a5\u6210\u529f ");
                    } else if (presenter.getUserInfo().inCNNotMainland()) {
                        mSpeedmodeSppedTextTv.setText(getString(2131820695) + " ");
                    } else {
                        mSpeedmodeSppedTextTv.setText(getString(2131820694) + " ");
                    }
                }
                mSpeedmodeSppedProTv.setText(" 100 ");
            }
            ServiceLocator.resolve(SatusSpeed.class).setInSpeeding(true);
            // The restart path has no 32–60 gates, because startSpeedingSession marks pool and
            // area done and the reprobe marks ping and select done.
            if (restartPending) {
                if (value == 66) {
                    if (!ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete()) {
                        pauseProgressOnUi();
                        tryAdvanceToAdGate();
                        return;
                    }
                } else if (value == 72) {
                    if (!configReady) {
                        pauseProgressOnUi();
                        return;
                    }
                    if (!ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete()) {
                        pauseProgressOnUi();
                        tryAdvanceToAdGate();
                        return;
                    }
                    // Prep is taken as done when the session is ready, the result was deferred, or
                    // it arrived during this restart.
                    if (!isVpnPrepDone()) {
                        pauseAt72();
                        return;
                    }
                    // The counter can be stopped at 72 by an earlier gate, so it is restarted
                    // explicitly once all conditions hold.
                    if (mSpeedmodeSppedProTv.isStopped()) {
                        mSpeedmodeSppedProTv.startTicker();
                        return;
                    }
                } else {
                    if (value == 89) {
                        // During a restart, 89 also waits for the reprobe (configReady) before the
                        // VPN service may launch.
                        if (!configReady) {
                            pauseProgressOnUi();
                            return;
                        }
                        pauseProgressOnUi();
                        startVpnService();
                        return;
                    }
                    // A restart finishes here: the status flags flip to success, and
                    // restartPending is cleared so later ticks take the normal path.
                    if (value >= 100) {
                        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(true);
                        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
                        startSpeedSuccessUi();
                        restartPending = false;
                        return;
                    }
                }
            } else if (value == 32) {
                // Normal path, stage 32: waits for the line pool list.
                if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isPoolDone()) {
                    pauseProgressOnUi();
                    return;
                }
            } else if (value == 42) {
                // Stage 42: waits for ping results of the pool lines.
                if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isPingDone()) {
                    pauseProgressOnUi();
                    return;
                }
            } else if (value == 52) {
                // Stage 52: waits for the area configuration.
                if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isAreaConfigDone()) {
                    pauseProgressOnUi();
                    return;
                }
            } else if (value == 60) {
                // Stage 60: waits for line selection in runSelectLine.
                if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isSelectDone()) {
                    pauseProgressOnUi();
                    return;
                }
            } else if (value == 66) {
                // Stage 66: waits for the ad gate. tryAdvanceToAdGate may show the ad or release
                // the counter at once.
                if (!ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete()) {
                    pauseProgressOnUi();
                    tryAdvanceToAdGate();
                    return;
                }
            } else {
                if (value == 72) {
                    if (!ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete()) {
                        pauseProgressOnUi();
                        tryAdvanceToAdGate();
                        return;
                    }
                    // Stage 72 continues only after VPN prep. When ready, advanceTo89 jumps the
                    // counter straight to 89 and starts the service.
                    if (!ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isVpnPrepReady() && !vpnPrepDeferred) {
                        pauseAt72();
                        return;
                    }
                    advanceTo89();
                    return;
                }
                // Stage 89 always stops the counter. The service launch or onAccelSuccessUi drives
                // it to 100.
                if (value == 89) {
                    pauseProgressOnUi();
                    startVpnService();
                    return;
                }
                if (value == 100) {
                    AppLogger.log("100%---->\u6e38\u620f\u6a21\u5f0f-\u52a0\u901f\u6210\u529f");
                    startSpeedSuccessUi();
                }
            }
        }
    }

    /**
     * Runs on a worker thread. When pingLines returns false nothing is scheduled. Otherwise
     * results are polled on the main thread, about 4 seconds at most; after that the poll stops
     * and leaves the stage to other paths.
     */
    private void pingLinePool(List<SocksDefaultListBean.LineListBean> lineList) {
        if (!LinePoolHelper.pingLines(lineList, presenter)) {
            return;
        }
        // 每 200ms 查一次测速结果，最多等 20 次
        Runnable waitPingResult = new Runnable() {
            public int attempts = 0;

            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                    // A cancelled or replaced session stops the polling silently.
                    if (session.isAlive()) {
                        if (ServiceLocator.resolveOrCreate(LineInfoList.class, true).getLineInfoListBeans().isEmpty()) {
                            int count = attempts;
                            if (count < 20) {
                                attempts = count + 1;
                                mainHandler.postDelayed(this, 200L);
                                return;
                            }
                        } else {
                            // The first non-empty result completes the ping step, releases a
                            // counter paused at 42 and tries line selection.
                            session.markPingDone();
                            AppLogger.log("42%->ping\u7ebf\u8def\u6210\u529f");
                            releaseProgressIfAt(42);
                            runSelectLine();
                        }
                    }
                }
            }
        };
        mainHandler.post(waitPingResult);
    }

    /**
     * Order matters: the session and gate are reset before any request can mark them. The
     * 135-second countdown starts, then the ad config is requested unless the gate is off or the
     * mode is 3, in which case the gate settles at once.
     */
    private void startSpeedingSession() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        session.beginNew();
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        gate.begin();
        startDefaultCountdown();
        if (presenter.isAdGateEnabled() && !"3".equals(presenter.getNetMode())) {
            gate.markRequesting();
            presenter.requestSpeedWaitConfig();
        } else {
            gate.markSettled();
            if (presenter.isAdGateEnabled()) {
                AppLogger.log("\u5e7f\u544a\u95e8\u63a7->\u4e0d\u770b\uff0c\u539f\u56e0\uff1a\u5168\u7403\u6a21\u5f0f");
            }
        }
        // A normal start sends the pool, area and banner requests. A restart reuses the known pool
        // and area and only reprobes the selected line.
        if (!restartPending) {
            configReady = true;
            startAccelerationRequests();
        } else {
            session.markPoolDone();
            session.markAreaConfigDone();
            probeLineSwitch(session.getGeneration());
        }
        // The listener is attached before restart so the first tick is gated.
        mSpeedmodeSppedProTv.setOnProgressListener(value -> onProgressChanged(value));
        mSpeedmodeSppedProTv.restart();
    }

    /**
     * The argument is not used; only the counter view is reset.
     */
    private void stopProgressAnim(LottieAnimationView progressAnimIv) {
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.reset();
        }
    }

    /**
     * An empty selection is registered so ensurePackInfo falls back to the cached speeding pack.
     */
    public static void launchSpeedGame(Context context) {
        SelectAPPs selectApps = new SelectAPPs();
        selectApps.setSelectApp(null);
        ServiceLocator.register(SelectAPPs.class, selectApps);
        Intent intent = new Intent(context, SpeedGameV2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Gives up quietly when the session is no longer in progress. An empty ping list schedules
     * another check; otherwise selection runs.
     */
    private void retryPingCheck(int retry) {
        if (!ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            return;
        }
        if (ServiceLocator.resolveOrCreate(LineInfoList.class, true).getLineInfoListBeans().isEmpty()) {
            retryPingCheckNext(retry + 1);
            return;
        }
        runSelectLine();
    }

    /**
     * Runs when the VPN reports its final success code. All watchdogs are cancelled, the counter
     * is bumped to at least 89, and the ticker runs on to 100 to reach the success screen.
     */
    private void onAccelSuccessUi() {
        cancelProgressTimeout();
        VPNUtils.getInstance().cancelAllWatchdogs();
        VPNUtils vpn = VPNUtils.getInstance();
        vpn.cancelStage666Watchdog();
        vpn.cancelConnectWatchdog();
        if (mSpeedmodeSppedProTv != null) {
            if (mSpeedmodeSppedProTv.getCurrentProgress() < 89) {
                mSpeedmodeSppedProTv.setProgress(89);
                progress = 89;
                noteStageClock();
            }
            mSpeedmodeSppedProTv.startTicker();
        }
    }

    /**
     * Appends one sample and returns chart entries offset so that short histories line up at the
     * right edge. With 3 samples the offset is 11, so 4 entries land at x 11 to 14. From 14
     * samples on, the offset is 0. At 120 samples the oldest is dropped first.
     */
    public final ArrayList<Entry> addPingHistory(List<Integer> history, int currentPing, boolean countHighPing) {
        int size = history.size();
        int i = 0;
        int offset = size < 15 ? 14 - size : 0;
        if (size >= 120) {
            history.remove(0);
        }
        history.add(currentPing);
        int newSize = history.size();
        // Only the after-acceleration list rebuilds highPingCount, by counting samples at or above
        // 500.
        if (countHighPing) {
            highPingCount = 0;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (; i < newSize; i++) {
            float pingVal = history.get(i);
            entries.add(new Entry(i + offset, pingVal));
            if (countHighPing && pingVal >= 500.0F) {
                highPingCount++;
            }
            peakPing = Math.max(pingVal, peakPing);
        }
        return entries;
    }

    /**
     * Returns the session to the VPN-prep stage for a new line. Prep and pool-status flags are
     * cleared, the counter shows 72, and prep starts again.
     */
    public final void rollbackTo72() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(true);
        session.resetVpnPrep();
        session.clearSocksPoolStatusConcluded();
        vpnServiceOn = false;
        vpnPrepDeferred = false;
        lineSwitchPrepped = false;
        if (mSpeedmodeSppedProTv != null) {
            progress = 72;
            noteStageClock();
            cancelProgressTimeout();
            mSpeedmodeSppedProTv.setProgress(72);
            mSpeedmodeSppedProTv.setText(" 72 ");
            applyVerticalGradient(mSpeedmodeSppedProTv);
            mSpeedmodeSppedProTv.startTicker();
        }
        tryStartVpnPrep();
    }

    @Override
    public void showErrorMsg(String msg) {
        SensorTracker.reportAccelResultWithReason(false, "\u52a0\u901f\u8fc7\u7a0b\u8bf7\u6c42\u63a5\u53e3\u5931\u8d25-" + msg);
        AppLogger.log("\u52a0\u901f\u8fc7\u7a0b\u7f51\u7edc\u8bf7\u6c42\u51fa\u9519-" + msg);
    }

    /**
     * Picks one of three notices. With abnormal network on, the fixed notice is shown. When every
     * sample is high (count equals highCount, at least 2), a stop link is shown. When the last
     * ping time is under 10 minutes old, the time and a help link are shown. Otherwise the notice
     * is hidden.
     */
    public final void updateErrNotice(int count, int highCount) {
        String text = "";
        synchronized (SyncLock.class) {
        }
        ArrayList<TextSpanHelper.SpanConfig> spans = new ArrayList<>();
        if (exceptionNet) {
            showErrorNotice();
            return;
        }
        boolean showSpans = true;
        // For example, 3 samples all at or above 500 ms give count 3 and highCount 3, which shows
        // the stop prompt.
        if (count == highCount && count >= 2) {
            tvErrNotice.setVisibility(View.VISIBLE);
            String stopText = getString(2131820982);
            text = getString(2131820981);
            TextSpanHelper.OnSpanClickListener stopCallback = () -> {
                synchronized (SyncLock.class) {
                }
                showStopDialog();
            };
            // Span ranges are found with lastIndexOf in the formatted text. The link text must
            // therefore appear inside the full string for the span to land on it.
            int stopStart = text.lastIndexOf(stopText);
            TextSpanHelper.SpanConfig stopSpan = new TextSpanHelper.SpanConfig();
            stopSpan.colorRes = 2131099970;
            stopSpan.start = stopStart;
            stopSpan.end = stopText.length() + stopStart;
            stopSpan.listener = stopCallback;
            spans.add(stopSpan);
        } else {
            long pingTime = pingLatencyMs;
            if (pingTime > 0L) {
                // The value is scaled by 1000, so the broadcast time is treated as seconds, then
                // compared with the current time in milliseconds.
                long pingTimeMs = pingTime * 1000L;
                long elapsed = System.currentTimeMillis() - pingTimeMs;
                synchronized (SyncLock.class) {
                }
                if (elapsed < 600000L) {
                    tvErrNotice.setVisibility(View.VISIBLE);
                    String helpText = getString(2131820866);
                    String timeText = TimeUtils.formatTime(pingTimeMs);
                    text = getString(2131820865, timeText);
                    TextSpanHelper.OnSpanClickListener helpCallback = () -> {
                        IntentNavigator.openArticleUrl(this, "https://support.example/helpDetails?id=159");
                        synchronized (SyncLock.class) {
                        }
                    };
                    int timeStart = text.lastIndexOf(timeText);
                    TextSpanHelper.SpanConfig timeSpan = new TextSpanHelper.SpanConfig();
                    timeSpan.colorRes = 2131099850;
                    timeSpan.start = timeStart;
                    timeSpan.end = timeText.length() + timeStart;
                    timeSpan.listener = null;
                    spans.add(timeSpan);
                    TextSpanHelper.SpanConfig helpSpan = new TextSpanHelper.SpanConfig();
                    int helpStart = text.lastIndexOf(helpText);
                    helpSpan.colorRes = 2131100225;
                    helpSpan.start = helpStart;
                    helpSpan.end = helpText.length() + helpStart;
                    helpSpan.listener = helpCallback;
                    spans.add(helpSpan);
                } else {
                    tvErrNotice.setText("");
                    tvErrNotice.setVisibility(View.GONE);
                    showSpans = false;
                }
            } else {
                tvErrNotice.setText("");
                tvErrNotice.setVisibility(View.GONE);
                showSpans = false;
            }
        }
        if (showSpans) {
            TextSpanHelper.setSpannableText(tvErrNotice, text, this, 0, spans);
        }
    }

    /**
     * Restarts the global countdown after an ad, unless the VPN consent dialog is still pending.
     * Only time left, a session still in progress and no connection yet re-arm it; otherwise the
     * pause flag is simply cleared.
     */
    public final void resumeCountdown() {
        if (!vpnAuthPending && paused) {
            long resumeMs = remainingMs;
            AppLogger.log("\u6e38\u620f\u5e7f\u544a\u7ed3\u675f\uff0c\u7ee7\u7eed\u8ba1\u65f6 globalMs=" + resumeMs);
            if (resumeMs > 0L && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()
                    && !VPNUtils.getInstance().isSpeedConnected()) {
                startCountdown(resumeMs);
                return;
            }
            paused = false;
        }
    }

    @Override
    public void onMemberRequested(int gotoType) {
        gotoMemberOrExit(gotoType);
    }

    /**
     * Completes a stop request, either from the service's data_record reply or from the fallback.
     * The fallback is cleared first so it cannot run twice.
     */
    public void dealRecord(String record) {
        stopRequested = false;
        stopHandler.removeCallbacks(stopFallbackRunnable);
        if (!isFinishing() && !isDestroyed()) {
            int gotoType = this.pendingGotoMemberType;
            this.pendingGotoMemberType = -1;
            boolean gotoMember;
            if (gotoType >= 0) {
                gotoMember = true;
            } else {
                gotoMember = false;
            }
            // An empty record, as from the fallback, skips the speed report.
            if (presenter != null && selectedPack != null && !TextUtils.isEmpty(record)) {
                synchronized (SyncLock.class) {
                }
                presenter.submitSpeedReport(record, selectedPack, gotoMember, switchingLine);
            }
            if (switchingLine) {
                switchingLine = false;
                // When a new acceleration is already running and this is not a restart, only the
                // loading dialog closes.
                if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding() && !restartPending) {
                    LoadingDialogManager.getInstance().dismiss();
                    AppLogger.log("\u6e38\u620f\u5207\u7ebf dealRecord\uff1a\u5df2\u5728\u5168\u91cf\u52a0\u901f\u4e2d\uff0c\u8df3\u8fc7 stopVpn/reStartSpeed");
                    return;
                }
                AppLogger.log("\u6e38\u620f\u5207\u7ebf data_record \u56de\u5305\uff0c\u505c\u6b62\u65e7 VPN \u5e76\u91cd\u65b0\u52a0\u901f");
                LoadingDialogManager.getInstance().dismiss();
                // A line switch stops the old VPN and restarts through onSpeedRestart instead of
                // leaving the page.
                VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SWITCH_LINE);
                VPNUtils.getInstance().setReconnecting(false);
                onSpeedRestart();
                return;
            }
            // The result for SpeedEffectActivity is set only when not navigating to another page.
            // It carries the record and, when a game is known, its id, name, icon and area.
            if (!gotoMember) {
                Intent intent = new Intent();
                intent.putExtra(SpeedEffectActivity.EXTRA_SPEED_RECORD, record);
                if (selectedPack != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(SpeedEffectActivity.EXTRA_SPEED_RECORD, record);
                    bundle.putString(SpeedEffectActivity.EXTRA_GAME_ID, "" + selectedPack.getAppId());
                    bundle.putString(SpeedEffectActivity.EXTRA_GAME_NAME, selectedPack.getName());
                    bundle.putString(SpeedEffectActivity.EXTRA_GAME_ICON, selectedPack.getIconImage());
                    if (selectedPack.getSelectArea() != null) {
                        bundle.putString(SpeedEffectActivity.EXTRA_GAME_AREA, selectedPack.getSelectArea().getRegionName());
                    }
                    intent.putExtra(SpeedEffectActivity.EXTRA_GAME_EFFECT_BUNDLE, bundle);
                }
                setResult(Activity.RESULT_OK, intent);
            }
            gotoMemberPage(gotoType);
            // The page finishes only after the VPN disconnects, or after the 2-second wait in
            // stopVpnAwaitDisconnect.
            stopVpnAwaitDisconnect(this::finish);
            return;
        }
        LoadingDialogManager.getInstance().dismiss();
        AppLogger.log("dealRecord \u8c03\u7528\u65f6 activity \u5df2 finishing/destroyed, \u5ffd\u7565");
    }

    /**
     * Ends the VPN-consent pause. The countdown resumes with at least 30 seconds, so 12000 ms left
     * becomes 30000. The stuck-progress timer is re-armed in every case.
     */
    public void resumeFromGameVpnAuth() {
        authDialogOpen = false;
        vpnAuthPending = false;
        if (!videoPlaying && paused) {
            long resumeMs = remainingMs;
            if (resumeMs < 30000L) {
                resumeMs = 30000L;
            }
            AppLogger.log("\u6e38\u620fVPN\u6388\u6743\u7ed3\u675f\uff0c\u91cd\u65b0\u8ba1\u65f6 globalMs=" + resumeMs);
            startCountdown(resumeMs);
        }
        restartProgressTimer();
    }

    @Override
    public void onStartSpeedRequested() {
        runOnUiThread(() -> {
            // runOnUiThread runs inline when already on the UI thread, so tearDownSpeed still
            // sees keepAlive true and does not finish the page. This lambda already runs on the UI
            // thread, which keeps that ordering.
            keepAlive = true;
            stopSpeedAndReset();
            keepAlive = false;
            startSpeed();
        });
    }

    /**
     * Detects that the ad video page has closed. The countdown resumes, and the 30-second stage-60
     * timer (code 1) is re-armed only while prep has not started, selection, gate or config is
     * still outstanding, and progress is below 72.
     */
    public final void resumeFromVideo() {
        if (videoPlaying) {
            Activity videoActivity = ActivityStack.getInstance().findActivity(VideoPlayActivity.class);
            if (videoActivity == null || videoActivity.isFinishing()) {
                videoPlaying = false;
                resumeCountdown();
                timeoutHandler.removeMessages(1);
                if (!isFinishing() && !isDestroyed()) {
                    AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
                    BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
                    if (session.isAlive() && !session.isVpnPrepStarted()
                            && (!session.isSelectDone() || !gate.isComplete() || !configReady) && progress < 72) {
                        timeoutHandler.sendEmptyMessageDelayed(1, 30000L);
                        AppLogger.log("\u5e7f\u544a\u9875\u8fd4\u56de\uff0c\u91cd\u65b0\u6253\u5f0060%\u8d85\u65f6");
                    }
                }
            }
        }
    }

    /**
     * Caps the empty-ping polling at 10 checks, about 200 ms apart. At 10 the session fails as
     * having no usable line. Each pass freezes the counter first.
     */
    public final void retryPingCheckNext(int retry) {
        if (retry >= 10) {
            AppLogger.log(">>>>>60%->\u6ca1\u6709\u7ebf\u8def");
            SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def");
            stopSpeedAndReset();
            return;
        }
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.stop();
        }
        timeoutHandler.postDelayed(() -> retryPingCheck(retry), 200L);
    }

    /**
     * Handles a retry scene from the VPN layer. Connect failures go to retryWithNextLine. Other
     * scenes fail outright if the page or session is gone. Otherwise the VPN is stopped and the
     * session falls back to 72 with the same or a new line.
     */
    public final void handleRetryScene(String scene) {
        if (AccelRetryScene.isConnectFail(scene)) {
            if (!isFinishing() && !isDestroyed() && ServiceLocator.resolve(AccelTaskSession.class).isAlive()) {
                retryWithNextLine(scene);
                return;
            }
        } else {
            if (isFinishing() || isDestroyed()) {
                VPNUtils.getInstance().failWithScene(scene);
                return;
            }
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            if (!session.isAlive()) {
                VPNUtils.getInstance().failWithScene(scene);
                return;
            }
            // These two scene kinds need a different line. When switchToUnusedLine finds none, the
            // scene fails with a remapped message.
            if (("\u542f\u52a8vpn\u8d85\u65f6-\u536189-200\u540e666\u524d".equals(scene)
                    || scene != null && scene.startsWith("\u7ebf\u8def\u8d28\u91cf\u4e0d\u5408\u683c")) && !switchToUnusedLine()) {
                VPNUtils.getInstance().failWithScene(AccelLinkFrame.remapTimeoutMessage(scene));
                return;
            }
            String selectedReason = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true).getSelectedReason();
            retryScene = scene;
            AppLogger.log("\u6e38\u620f RETRY \u56de\u9000 72% scene=" + scene);
            VPNUtils.getInstance().cancelAllWatchdogs();
            VPNUtils vpn = VPNUtils.getInstance();
            vpn.cancelStage666Watchdog();
            vpn.cancelConnectWatchdog();
            // Prep restarts only after the old VPN has stopped, and only if the session is still
            // in progress by then.
            vpn.awaitStopThen(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    if (!ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
                        AppLogger.log("\u6e38\u620f RETRY \u7b49\u5f85\u7ed3\u675f\u540e\u5df2\u4e0d\u5728\u52a0\u901f\uff0c\u653e\u5f03\u62c9\u8d77");
                        return;
                    }
                    tryStartVpnPrep();
                    return;
                }
                VPNUtils.getInstance().failWithScene(scene);
            });
            // Writes back the selection reason captured at the start of this branch, so the
            // retried connection keeps it.
            if (!AppUtils.isEmpty(selectedReason)) {
                ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true).setSelectedReason(selectedReason);
                AppLogger.log("\u6e38\u620f RETRY \u4fdd\u7559 selectedReason=" + selectedReason);
            }
            // The rollback below repeats rollbackTo72 except for its final tryStartVpnPrep, which
            // the stop callback above performs instead.
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(true);
            session.resetVpnPrep();
            session.clearSocksPoolStatusConcluded();
            vpnServiceOn = false;
            vpnPrepDeferred = false;
            lineSwitchPrepped = false;
            if (mSpeedmodeSppedProTv != null) {
                progress = 72;
                noteStageClock();
                cancelProgressTimeout();
                mSpeedmodeSppedProTv.setProgress(72);
                mSpeedmodeSppedProTv.setText(" 72 ");
                applyVerticalGradient(mSpeedmodeSppedProTv);
                mSpeedmodeSppedProTv.startTicker();
            }
        }
    }

    @Override
    public void retryAcceleration(String scene) {
        runOnUiThread(() -> handleRetryScene(scene));
    }

    /**
     * Animates the height down to 0 over 500 ms, then hides the view.
     */
    public final void collapseView(View v, int start) {
        ValueAnimator valueAnimator = createHeightAnimator(v, start, 0);
        valueAnimator.setDuration(500L);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

    /**
     * Turns the ping-ranked list into the line to connect. The top entry becomes the default line,
     * the per-mode config is checked, and the line-config request is built. Each failure returns
     * false, so runSelectLine does not mark selection done.
     */
    public final boolean prepareLineConfig() {
        AppLogger.log(">>>>>60%->\u6e38\u620f\u6a21\u5f0f-\u914d\u7f6e\u6587\u4ef6\u4e0b\u8f7d\u5b8c\u6210-\u5f00\u59cb\u5904\u7406\u7ebf\u8def\u6570\u636e");
        LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
        List<LineInfoListBean> lineInfoListBeans = lineInfoList.getLineInfoListBeans();
        // An empty list while still in progress starts the retry polling. Otherwise the session
        // fails as having no line.
        if (lineInfoListBeans.isEmpty()) {
            if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isInSpeeding()) {
                retryPingCheckNext(0);
                return false;
            }
            AppLogger.log(">>>>>60%->\u6ca1\u6709\u7ebf\u8def");
            SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u6ca1\u6709\u53ef\u7528\u7684\u7ebf\u8def");
            stopSpeedAndReset();
            return false;
        }
        LineInfoListBean bestLine = lineInfoListBeans.get(0);
        // Both checks may stop the session or show a dialog themselves.
        if (checkPremiumLineUnavailable(bestLine.getFeeType()) || checkLimitedFreeLine(bestLine.getFeeType())) {
            return false;
        }
        // A Gson round trip copies the line's fields into a DefaultlineBean, which is registered
        // for the rest of the session.
        DefaultlineBean defaultlineBean = JsonParser2.fromJson(new Gson().toJson(bestLine), DefaultlineBean.class);
        ServiceLocator.register(DefaultlineBean.class, defaultlineBean);
        SensorTracker.beginAccelLaunch();
        presenter.setDefaultlineBean(defaultlineBean);
        int isExist = presenter.getIsExist();
        LineConfigInfo gameLineConfig;
        // Mode 1 uses the game config, mode 2 the video config, and any other mode the global one.
        if ("1".equals(presenter.getNetMode())) {
            AppLogger.log(">>>>>60%->\u83b7\u53d6\u6e38\u620f\u914d\u7f6e");
            gameLineConfig = presenter.getGameLineConfig();
        } else {
            gameLineConfig = "2".equals(presenter.getNetMode()) ? presenter.getVideoLineConfig() : presenter.getGlobalLineConfig();
        }
        // When the user has a custom configuration (isExist 1), both custom configs must exist.
        // Otherwise the mode config must exist.
        if (isExist == 1) {
            LineConfigInfo userGameLineConfig = presenter.getUserGameLineConfig();
            LineConfigInfo userVideoLineConfig = presenter.getUserVideoLineConfig();
            if (userGameLineConfig == null || userVideoLineConfig == null) {
                new CustomConfigurationFailDialog(this).show();
                AppLogger.log(">>>>>60%->\u914d\u7f6e\u7a7a,\u5f39\u7a97\u63d0\u9192");
                SensorTracker.reportAccelResultWithReason(false, "\u7528\u6237\u914d\u7f6e\u6587\u4ef6\u4e3a\u7a7a");
                stopSpeedAndReset();
                return false;
            }
        } else if (gameLineConfig == null) {
            AppLogger.log(">>>>>60%->\u914d\u7f6e\u7a7a");
            SensorTracker.reportAccelResultWithReason(false,
                    "\u7528\u6237\u65e0\u989d\u5916\u914d\u7f6e\uff0c\u5e76\u4e14\u6ca1\u6709\u7ebf\u8def\u914d\u7f6e\u6570\u636e");
            stopSpeedAndReset();
            return false;
        }
        ArrayList<LineConfigRequeset.LineIds> lineIds = LineConfigLoader.buildSocksLineIdsB();
        // Mode 3 sends no socks line ids.
        ArrayList<LineConfigRequeset.LineIds> modeLineIds = "3".equals(presenter.getNetMode()) ? null : lineIds;
        DefaultlineBean currentLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        currentLine.setLineId(bestLine.getLineId());
        currentLine.setLinePoolId(bestLine.getLinePoolId());
        currentLine.setLinePoolTypeId(bestLine.getLinePoolTypeId());
        presenter.buildLineConfigRequest(bestLine.getLinePoolId(), "default", "", lineInfoList.getUploadListBeans(), modeLineIds);
        return true;
    }

    /**
     * Label priority: VPN error detail first. Then the cached default line for the current mode
     * (placeholder when missing or offline, a suffix when deleted). While accelerating, the exact
     * current line name overrides it when known.
     */
    @Override
    public void refreshLineName() {
        if (VPNUtils.getInstance().hasErrorInfo()) {
            lineNameTv.setText(VPNUtils.getInstance().getErrorDetail());
            return;
        }
        LineSelectStatusBean lineSelectStatusBean = presenter.getUserCacheConfig().getDefaultLines().get(AppUtils.getNetModeCode());
        if (lineSelectStatusBean == null) {
            lineNameTv.setText(getString(2131820688));
        } else if (lineSelectStatusBean.isOffline()) {
            lineNameTv.setText(getString(2131820688));
        } else if (lineSelectStatusBean.isDelete()) {
            String deletedLineName = lineSelectStatusBean.getLineName() + getString(2131821416);
            lineNameTv.setText(deletedLineName);
        } else {
            lineNameTv.setText(lineSelectStatusBean.getLineName());
        }
        SatusSpeed speedStatusDto = ServiceLocator.resolve(SatusSpeed.class);
        if (speedStatusDto.isSpeedStatus() || speedStatusDto.isInSpeeding()) {
            String exactLineName = getCurrentLineName();
            if (!AppUtils.isEmpty(exactLineName)) {
                lineNameTv.setText(exactLineName);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.speed_game_v2_activity_004e;
    }

    /**
     * Types 0 and 16 open the member page. 1, 15 and 18 post their own navigation events. Any
     * other value, including -1, posts nothing.
     */
    public final void gotoMemberPage(int gotoType) {
        if (gotoType != 0) {
            if (gotoType == 1) {
                EventBus.getDefault().post(new GotoMainPage());
                return;
            }
            if (gotoType == 15) {
                EventBus.getDefault().post(new GotoGameLibPage());
                return;
            }
            if (gotoType != 16) {
                if (gotoType != 18) {
                    return;
                }
                EventBus.getDefault().post(new GotoLivingMode());
                return;
            }
        }
        EventBus.getDefault().post(new GotoMemberPage(gotoType));
    }

    /**
     * Runs on the probe thread. Re-ranks only the currently selected line for the numeric net mode
     * and returns its selection reason. A non-numeric mode or no selected line gives an empty
     * string, so no old reason is reused.
     */
    public final String reprobeGameLine() {
        String result = "";
        int netMode;
        try {
            netMode = Integer.parseInt(presenter.getNetMode());
        } catch (NumberFormatException e) {
            AppLogger.log("\u6e38\u620f\u624b\u52a8\u5207\u7ebf\u91cd\u65b0\u63a2\u6d4b\uff1a\u6a21\u5f0f\u4e0d\u662f\u6570\u5b57");
            return "";
        }
        LineInfoListBean selected = ServiceLocator.resolve(SelectLineBean.class).getLine(netMode);
        if (selected == null) {
            AppLogger.log("\u6e38\u620f\u624b\u52a8\u5207\u7ebf\u91cd\u65b0\u63a2\u6d4b\uff1a\u6ca1\u6709\u9009\u4e2d\u7ebf\u8def\uff0c\u4e0d\u6cbf\u7528\u65e7 reason");
            return "";
        }
        ArrayList<LineInfoListBean> reprobeList = new ArrayList<>();
        reprobeList.add(selected);
        LineSelector.getInstance().applyLineSelection(reprobeList, "1");
        String selectedReason = selected.getSelectedReason();
        if (selectedReason != null) {
            result = selectedReason;
        }
        AppLogger.log("\u6e38\u620f\u624b\u52a8\u5207\u7ebf\u91cd\u65b0\u63a2\u6d4b linePoolId=" + selected.getLinePoolId()
                + " selectedReason=" + result);
        return result;
    }

    /**
     * Page setup. The mode-1 default line entry is cleared before ensurePackInfo, and any
     * selectedPack use waits until it succeeds. An auto-speed request starts immediately and is
     * consumed.
     */
    @Override
    public void initViews() {
        exceptionNet = userCacheConfig.isExceptionNet();
        iconRadiusPx = AppUtils.dpToPx(16.0F);
        presenter.getUserCacheConfig().getDefaultLines().put(Integer.parseInt("1"), null);
        lineNameTv.setClickable(false);
        if (!ensurePackInfo()) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DOUYINSANSBOLD.TTF");
        mSpeedmodeSppedTextTv.setTypeface(typeface, Typeface.BOLD_ITALIC);
        tvPercentUnit.setTypeface(typeface, Typeface.BOLD_ITALIC);
        gameName.setText(selectedPack.getName());
        tvGameName.setText(selectedPack.getName());
        ((AppGlideRequestManager) Glide.with(this)).asBitmap().load(selectedPack.getIconImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().disallowHardwareConfig()
                .apply(RequestOptions.bitmapTransform(new RoundCorner(this, 90.0F, 90.0F, 90.0F, 90.0F))).into(gameTopIcon);
        ((AppGlideRequestManager) Glide.with(this)).asBitmap().load(selectedPack.getIconImage()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().disallowHardwareConfig()
                .apply(RequestOptions.bitmapTransform(new RoundCorner(this, 12.0F, 12.0F, 12.0F, 12.0F))).into(ivGameIcon);
        SelectAPPs selectAPPs = ServiceLocator.resolve(SelectAPPs.class);
        if (selectAPPs.isAutoSpeed()) {
            ServiceLocator.resolveOrCreate(Manual.class, true).setManual(false);
            startSpeed();
            selectAPPs.setAutoSpeed(false);
        }
        presenter.setNetMode("1");
        refreshAreaLabel();
        registerBroadcastReceiver();
        presenter.loadAd(selectedPack.getAppId());
        applyVerticalGradient(tvPercentUnit);
        applyTopGradient(tvAdTopHint);
        // The placeholder package name has no real app to open, so the open-game button is hidden.
        if ("defaultpackinfo".equals(selectedPack.getAndroidPackageName())) {
            btnOpenGame.setVisibility(View.GONE);
        }
        initChart();
        loadBottomIcons();
        adCarousel = new ImageAdCarouselController(ivGameAD, "\u6e38\u620f\u52a0\u901f\u8be6\u60c5\u9875", 24);
        presenter.loadSpeedAd(selectedPack.getAppId());
        if (!LoginState.isNotLoggedIn() && presenter.getUserInfo().isSvip()
                && LocalePrefs.getInstance(this).isLivingSwitchOn(presenter.getUserInfo().getUid())) {
            ivLivingSwitch.setImageResource(2131623999);
        } else {
            ivLivingSwitch.setImageResource(2131623981);
        }
        DualSpeedUtils.setDualSpeedIcon(ivDualSwitch);
    }

    /**
     * Listens for the VPN service's info broadcasts. On API 33 and up the receiver is registered
     * not exported. Older versions guard it with the app's own permission name.
     */
    private void registerBroadcastReceiver() {
        statusReceiver = new StatusReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("MelvaTec.Json.Info");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * When ConnectionRules marks this fee type as terminal for a cached pool, the session and gate
     * are cancelled so pending callbacks return. The counter freezes, and closing the dialog stops
     * and finishes the page.
     */
    public final boolean checkPremiumLineUnavailable(int feeType) {
        BaseUserInfo userInfo = presenter.getUserInfo();
        boolean svip = userInfo != null && userInfo.isSvip();
        if (!ConnectionRules.isTerminal(ServiceLocator.resolve(AccelTaskSession.class).isLinePoolFromCache(), svip, feeType)) {
            return false;
        }
        AppLogger.log("\u7f13\u5b58\u5c0a\u4eab\u7ebf\u4e0d\u53ef\u7528\uff0c\u505c\u6b62\u52a0\u901f feeType=" + feeType);
        SensorTracker.reportAccelResultWithReason(false, "\u7ebf\u8def\u4e0d\u53ef\u7528");
        ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).cancel();
        ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).cancel();
        resetSpeedState();
        pauseProgressOnUi();
        LinePoolHelper.showLineUnavailableDialog(this, () -> {
            stopSpeedAndReset();
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        });
        return true;
    }

    /**
     * Ends the retry flow. The generation bump halts any poll loop. If the VPN already connected,
     * nothing is reported. Otherwise one failure is reported, the counter resets to 0, and the VPN
     * stops quietly before the session is reset.
     */
    public final void endRetryAsFailed(String detail) {
        retryGeneration++;
        resetSpeedState();
        VPNUtils vpn = VPNUtils.getInstance();
        if (vpn.isSpeedConnected()) {
            AppLogger.log("3010 \u672c\u4f1a\u8bdd\u5df2\u52a0\u901f\u6210\u529f\uff0c\u4e0d\u518d\u4e0a\u62a5\u5931\u8d25");
            return;
        }
        AppLogger.log("3010 \u91cd\u8bd5\u7ed3\u675f\uff0c\u6536\u56de\u9875\u9762\uff0c\u53ea\u4e0a\u62a5\u7ebf\u8def\u8fde\u4e0d\u4e0a");
        // An empty detail falls back to the default line-unreachable scene text.
        reportFailure(detail == null || detail.length() == 0 ? "\u542f\u52a8vpn\u5931\u8d25-\u7ebf\u8def\u8fde\u4e0d\u4e0a ret=3010" : detail);
        if (presenter != null) {
            presenter.retryLineReport();
        }
        if (!isFinishing() && !isDestroyed()) {
            showMessage(getString(2131821101));
        }
        progress = 0;
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.setProgress(0);
            mSpeedmodeSppedProTv.setText(" 0 ");
        }
        vpn.stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
        stopSpeedAndReset();
    }

    /**
     * Re-shows the ad banner when one is loaded and records its first exposure. The upgrade notice
     * row is hidden in both cases.
     */
    public void showBottomBanner() {
        if (adBannerShown) {
            bottomBanner.setVisibility(View.VISIBLE);
            if (mVerticalBannerView != null) {
                mVerticalBannerView.post(() -> onBannerShown(0));
            }
        }
        speedingBottomRl.setVisibility(View.GONE);
    }

    @Override
    public void proceedAcceleration() {
    }

    /**
     * Applies only in game mode, for limited-free games. It shows the line-limit dialog when
     * ConnectionRules says this account and fee type may not resume.
     */
    public final boolean checkLimitedFreeLine(int feeType) {
        if (!"1".equals(presenter.getNetMode())) {
            return false;
        }
        if (!ServiceLocator.resolve(DefaultSelectLine.class).isLimitedFree()) {
            return false;
        }
        BaseUserInfo userInfo = presenter.getUserInfo();
        if (!ConnectionRules.canResume(userInfo != null && userInfo.isSvip(), userInfo != null && userInfo.isFreeUser(), feeType, true)) {
            return false;
        }
        showLineLimitDialog();
        return true;
    }

    /**
     * Finishes a line-switch reprobe. Results from an older generation or a dead session are
     * ignored. The reason is stored, ping and select are marked done, and a counter paused at 72
     * or above resumes below 89 or launches the service at exactly 89.
     */
    public final void onReprobeDone(int generation, String selectedReason) {
        if (!isFinishing() && !isDestroyed()) {
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            if (session.isAlive() && session.getGeneration() == generation) {
                ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true).setSelectedReason(selectedReason);
                configReady = true;
                session.markPingDone();
                session.markSelectDone();
                tryAdvanceToAdGate();
                if (mSpeedmodeSppedProTv != null && mSpeedmodeSppedProTv.isStopped() && progress >= 72) {
                    if (ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isComplete() && progress < 89) {
                        mSpeedmodeSppedProTv.startTicker();
                        return;
                    }
                    if (progress == 89) {
                        startVpnService();
                    }
                }
            }
        }
    }

    /**
     * Loads a local drawable through Glide, scaled to fit.
     */
    public final void loadIconRes(ImageView iv, int res) {
        ((AppGlideRequestManager) Glide.with(this)).load(res).fitCenter().into(iv);
    }

    /**
     * Only game mode restarts. A restart while a session is already in progress is ignored.
     */
    @Override
    public void onSpeedRestart() {
        if (presenter.getNetMode().equals("1")) {
            runOnUiThread(() -> {
                if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
                    AppLogger.log("reStartSpeed \u5ffd\u7565\uff1a\u5df2\u5728\u52a0\u901f\u6d41\u7a0b\u4e2d");
                    return;
                }
                restartPending = true;
                startSpeed();
            });
        }
    }

    @Override
    public void onInsetsChanged(int top, int bottom) {
        super.onInsetsChanged(top, bottom);
        applyBottomInset(linBottomBtns, bottom);
        applyTopInset(topToolBar, top);
    }

    /**
     * Called on resume. Returns true only when a limited-free game's ad was started, not
     * completed, and acceleration has not succeeded; acceleration is then stopped with a reason.
     * The pending flag is cleared on every path.
     */
    public final boolean handleLimitedFreeAd() {
        if (!limitedFreeAdPending) {
            return false;
        }
        if (!ServiceLocator.resolve(DefaultSelectLine.class).isLimitedFree()) {
            limitedFreeAdPending = false;
            return false;
        }
        if (ServiceLocator.resolveOrCreate(BusyConfigGate.class, true).isAdWatched()) {
            limitedFreeAdPending = false;
            return false;
        }
        if (ServiceLocator.resolveOrCreate(SatusSpeed.class, true).isSpeedStatus()) {
            limitedFreeAdPending = false;
            return false;
        }
        limitedFreeAdPending = false;
        stopWithReason("\u9650\u514d\u6e38\u620f\u672a\u770b\u5b8c\u5e7f\u544a\uff0c\u505c\u6b62\u52a0\u901f");
        return true;
    }

    /**
     * Returns the first line in list order that is non-null, available and of a compatible type,
     * or null.
     */
    public final LineInfoListBean findBestLine(List<LineInfoListBean> lines, String netMode) {
        int mode = Integer.parseInt(netMode);
        for (LineInfoListBean bean : lines) {
            if (bean != null && !bean.isUnavailable() && !isTypeMismatch(bean.getTypeId(), mode)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Draws both latency curves and rescales the axes. The x-axis stays fixed at 0–15 until there
     * are more than 15 points, then auto-scales. The y maximum follows peakPing, capped at 500 ms.
     * Both lists must be non-empty or nothing happens.
     */
    public void drawSpeedChart(ArrayList<Entry> entries, ArrayList<Entry> entriesBefore) {
        if (entries != null && entriesBefore != null && !entries.isEmpty() && !entriesBefore.isEmpty()) {
            int size = entries.size();
            if (size > 15 && chartSpeedLineSteps.getXAxis().isAxisMaxCustom()) {
                chartSpeedLineSteps.getXAxis().resetAxisMaximum();
                chartSpeedLineSteps.getXAxis().resetAxisMinimum();
            } else if (size <= 15) {
                chartSpeedLineSteps.getXAxis().setAxisMinimum(0.0F);
                chartSpeedLineSteps.getXAxis().setAxisMaximum(15.0F);
            }
            // With a single point the peak is doubled for headroom, so 80 ms gives a 160 ms axis.
            // A peak of 0 becomes 500.
            if (size == 1 && (peakPing *= 2.0F) == 0.0F) {
                peakPing = 500.0F;
            }
            peakPing = Math.min(500.0F, peakPing);
            YAxis leftAxis = chartSpeedLineSteps.getAxisLeft();
            if (exceptionNet) {
                leftAxis.setAxisMaximum(500.0F);
            } else {
                float axisMax = leftAxis.getAxisMaximum();
                if (size != 1) {
                    float peak = peakPing;
                    // Later points only raise the axis, except when the history is full at 120
                    // samples and the peak is under 500; then the axis shrinks to the peak.
                    if (axisMax < peak || size >= 120 && peak < 500.0F && axisMax != peak) {
                        leftAxis.setAxisMaximum(peakPing);
                    }
                } else {
                    leftAxis.setAxisMaximum(peakPing);
                }
            }
            // Reuses the two existing data sets when present. Otherwise it creates a filled
            // after-curve and a plain before-curve.
            if (chartSpeedLineSteps.getData() != null && chartSpeedLineSteps.getData().getDataSetCount() > 1) {
                LineDataSet firstDataSet = (LineDataSet) chartSpeedLineSteps.getData().getDataSetByIndex(0);
                firstDataSet.setEntries(entries);
                firstDataSet.notifyDataSetChanged();
                LineDataSet secondDataSet = (LineDataSet) chartSpeedLineSteps.getData().getDataSetByIndex(1);
                secondDataSet.setEntries(entriesBefore);
                secondDataSet.notifyDataSetChanged();
                chartSpeedLineSteps.getData().notifyDataChanged();
                chartSpeedLineSteps.notifyDataSetChanged();
            } else {
                LineDataSet set1 = createChartSet(entries, getResources().getColor(2131099970), 2131231157);
                LineDataSet set2 = createChartSet(entriesBefore, getResources().getColor(2131099971), -1);
                ArrayList dataSets = new ArrayList<>();
                dataSets.add(set1);
                dataSets.add(set2);
                LineData lineData = new LineData(dataSets);
                lineData.setDrawValues(false);
                chartSpeedLineSteps.setData(lineData);
            }
            if (chartSpeedLineSteps.getVisibility() == View.INVISIBLE) {
                chartSpeedLineSteps.setVisibility(View.VISIBLE);
            }
            chartSpeedLineSteps.invalidate();
            updateErrNotice(size, highPingCount);
        }
    }

    @Override
    public void gotoMainPage() {
        gotoMemberOrExit(-1);
    }

    /**
     * Like findBestLine, but also skips lines whose pool id or IP is in the failed sets.
     */
    public final LineInfoListBean findNextLine(List<LineInfoListBean> lines, String netMode,
            Set<Integer> failedPoolIds, Set<String> failedIps) {
        int mode = Integer.parseInt(netMode);
        for (LineInfoListBean bean : lines) {
            if (bean != null && !bean.isUnavailable() && !isTypeMismatch(bean.getTypeId(), mode)
                    && !isUsedLine(bean, failedPoolIds, failedIps)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Clears real data, then lets updateChartVisibility install the axis-only placeholder.
     */
    public final void resetChart() {
        if (chartSpeedLineSteps.getData() != null) {
            chartSpeedLineSteps.clear();
        }
        updateChartVisibility();
    }

    /**
     * Ignores the prep result when the session is dead or the service was already launched for it.
     */
    @Override
    public void onVpnPrepReadyCallback() {
        runOnUiThread(() -> {
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            if (!session.isAlive() || session.isVpnServiceLaunched()) {
                return;
            }
            onVpnResult();
        });
    }

    @Override
    public void onAdWatchRequested() {
        runOnUiThread(this::continueAfterAd);
    }

    /**
     * Paints the text with a horizontal gradient across its measured width.
     */
    public final void applyTopGradient(TextView textView) {
        float textWidth = textView.getPaint().measureText(textView.getText().toString());
        textView.getPaint().getTextSize();
        int startColor = Color.parseColor("#8FA4E2");
        int endColor = Color.parseColor("#5D61FF");
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, textWidth, 0.0F, startColor, endColor,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    /**
     * Code 11075 opens AreaNoUseDialog. Every error closes banners. Code -11010 shows a toast only
     * when not already accelerated.
     */
    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        if (e.getCode() == 11075) {
            startActivity(new Intent(this, AreaNoUseDialog.class));
        }
        EventBus.getDefault().post(new CloseBannerView());
        if (e.getCode() == -11010 && !ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            AppUtils.showToastOnUiThread(this, e.toString());
        }
    }

    @Override
    public void initEventAndData() {
    }

    /**
     * Paints the text with a top-to-bottom gradient spanning the text size.
     */
    public final void applyVerticalGradient(TextView textView) {
        textView.getPaint().measureText(textView.getText().toString());
        float textHeight = textView.getPaint().getTextSize();
        int startColor = Color.parseColor("#FFFFFF");
        int endColor = Color.parseColor("#8288FF");
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, textHeight, startColor, endColor,
                Shader.TileMode.CLAMP);
        textView.getPaint().setShader(gradient);
        textView.invalidate();
    }

    public final void expandView(View v, int end) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createHeightAnimator(v, 0, end);
        valueAnimator.setDuration(500L);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

    /**
     * An empty or missing ad list hides the carousel and restores the chart layout.
     */
    @Override
    public void showSpeedAd(AdBean bean) {
        boolean hasAd;
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            hasAd = true;
        } else {
            hasAd = false;
        }
        setAdPlaceholder(hasAd);
        if (adCarousel == null) {
            return;
        }
        if (!hasAd) {
            adCarousel.hide();
            return;
        }
        adCarousel.show(bean.getList());
    }

    /**
     * Keeps the axes visible when there is no real data by installing a single transparent point
     * labelled axis-only. A placeholder that already exists is just redrawn. A chart the user
     * collapsed to GONE stays hidden.
     */
    public final void updateChartVisibility() {
        if (chartSpeedLineSteps != null) {
            ChartData data = chartSpeedLineSteps.getData();
            if (data == null || data.getDataSetCount() <= 1) {
                if (data != null && data.getDataSetCount() == 1 && "axis-only".equals(((ILineDataSet) data.getDataSetByIndex(0)).getLabel())) {
                    if (chartSpeedLineSteps.getVisibility() != View.GONE) {
                        chartSpeedLineSteps.setVisibility(View.VISIBLE);
                    }
                    chartSpeedLineSteps.invalidate();
                    return;
                }
                // 无数据时放一个透明占位点，只显示坐标轴
                ArrayList<Entry> placeholder = new ArrayList<>();
                placeholder.add(new Entry(0.0F, 0.0F));
                LineDataSet placeholderSet = new LineDataSet(placeholder, "axis-only");
                placeholderSet.setColor(Color.TRANSPARENT);
                placeholderSet.setCircleColor(Color.TRANSPARENT);
                placeholderSet.setLineWidth(0.0F);
                placeholderSet.setDrawCircles(false);
                placeholderSet.setDrawValues(false);
                placeholderSet.setHighlightEnabled(false);
                placeholderSet.setDrawFilled(false);
                LineData lineData = new LineData(new ILineDataSet[]{placeholderSet});
                lineData.setDrawValues(false);
                chartSpeedLineSteps.getAxisLeft().setAxisMinimum(0.0F);
                chartSpeedLineSteps.getAxisLeft().setAxisMaximum(500.0F);
                chartSpeedLineSteps.getXAxis().setAxisMinimum(0.0F);
                chartSpeedLineSteps.getXAxis().setAxisMaximum(15.0F);
                chartSpeedLineSteps.setData(lineData);
                if (chartSpeedLineSteps.getVisibility() != View.GONE) {
                    chartSpeedLineSteps.setVisibility(View.VISIBLE);
                }
                chartSpeedLineSteps.invalidate();
            }
        }
    }

    /**
     * Drops the selected region that the server rejected. With one region left it is selected
     * automatically. Otherwise the selection is cleared and a prompt is shown. The areaRefreshing
     * flag stops refreshAreaLabel from popping the picker during this update.
     */
    @Override
    public void onNoArea() {
        if (selectedPack != null && selectedPack.getSelectArea() != null && selectedPack.getRegionList() != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                PackInfoList.RegionListDTO selectArea = selectedPack.getSelectArea();
                List<PackInfoList.RegionListDTO> regions = selectedPack.getRegionList().stream()
                        .filter(dto -> dto.getId() != selectArea.getId()).collect(Collectors.toList());
                // For example, regions A, B and C with A rejected leave B and C, so the selection
                // is cleared.
                if (regions.size() == 1) {
                    selectedPack.setSelectArea(regions.get(0));
                } else {
                    selectedPack.setSelectArea(null);
                    areaNameTv.setText(getString(2131820677));
                }
                selectedPack.setRegionList(regions);
                areaRefreshing = true;
                refreshAreaLabel();
                areaRefreshing = false;
            });
        }
    }

    public final boolean isVpnPrepDone() {
        return ServiceLocator.resolve(AccelTaskSession.class).isVpnPrepReady() || vpnPrepDeferred || lineSwitchPrepped;
    }

    /**
     * The view stays invisible while its height grows, which reserves the space without showing an
     * empty chart.
     */
    public final void collapseViewInstant(View v, int end) {
        v.setVisibility(View.INVISIBLE);
        ValueAnimator valueAnimator = createHeightAnimator(v, 0, end);
        valueAnimator.setDuration(500L);
        valueAnimator.start();
    }

    public final void showErrorNotice() {
        if (tvErrNotice == null) {
            return;
        }
        String stopText = getString(2131820984);
        String text = getString(2131820983);
        TextSpanHelper.OnSpanClickListener stopCallback = () -> {
            synchronized (SyncLock.class) {
            }
            showStopDialog();
        };
        int stopStart = text.lastIndexOf(stopText);
        TextSpanHelper.SpanConfig stopSpan = new TextSpanHelper.SpanConfig();
        stopSpan.colorRes = 2131099970;
        stopSpan.start = stopStart;
        stopSpan.end = stopText.length() + stopStart;
        stopSpan.listener = stopCallback;
        ArrayList<TextSpanHelper.SpanConfig> spans = new ArrayList<>();
        spans.add(stopSpan);
        tvErrNotice.setVisibility(View.VISIBLE);
        TextSpanHelper.setSpannableText(tvErrNotice, text, this, 0, spans);
    }

    /**
     * Finishes with key_is_go_setting set once the VPN has disconnected.
     */
    public final void finishWithResult() {
        stopVpnAwaitDisconnect(() -> {
            Intent i = new Intent();
            i.putExtra("key_is_go_setting", true);
            setResult(Activity.RESULT_OK, i);
            finish();
        });
    }

    /**
     * Reports the failure and stops any running VPN. The session resets with the page kept open,
     * and the wait dialog in line-limit mode finishes the page when dismissed.
     */
    public final void showLineLimitDialog() {
        AppLogger.log("\u5f53\u524d\u8d26\u53f7\u4e0d\u80fd\u4f7f\u7528\u8be5\u7ebf\u8def");
        SensorTracker.reportAccelResultWithReason(false, "\u5f53\u524d\u8d26\u53f7\u4e0d\u80fd\u4f7f\u7528\u8be5\u7ebf\u8def");
        boolean speedStatus = ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus();
        boolean noRunningLine = AppUtils.isEmpty(VPNUtils.getInstance().getRunningLine());
        if (speedStatus || !noRunningLine) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
        }
        keepAlive = true;
        stopSpeedAndReset();
        keepAlive = false;
        SpeedWaitDialog.prepareLineLimitMode(this);
        SpeedWaitDialog dialog = new SpeedWaitDialog(this);
        dialog.setOnDismissListener(d -> {
            if (!isFinishing() && !isDestroyed()) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Stops the counter at 72 only once, so repeated ticks do not log again.
     */
    public final void pauseAt72() {
        if (mSpeedmodeSppedProTv.isStopped()) {
            return;
        }
        AppLogger.log("72%->\u7b49\u5f85\u63a5\u53e3\u4e0e\u914d\u7f6e\u5b8c\u6210\uff0c\u8fdb\u5ea6\u505c\u572872");
        mSpeedmodeSppedProTv.stop();
    }

    public final void loadBottomIcons() {
        loadIconRes(ivSpeedingBottom1, 2131624154);
        loadIconRes(ivSpeedingBottom2, 2131624155);
        loadIconRes(ivSpeedingBottom3, 2131624156);
        loadIconRes(ivSpeedingBottom4, 2131624157);
    }

    /**
     * Marks the ad as shown. A config with isGameFreeAd other than 0 plays the video and pauses
     * the stage-60 timer, the stuck timer and the global countdown until resumeFromVideo.
     * Otherwise the ad counts as watched and the flow continues at once.
     */
    public final void showSpeedWaitAd(SpeedWaitConfigBean config) {
        BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
        gate.markAdShown();
        if (config != null && config.getIsGameFreeAd() != 0) {
            ServiceLocator.register(SpeedWaitConfigBean.class, config);
            ServiceLocator.resolveOrCreate(DialogSpeedWaitBean.class, true).setGoToWhree("game");
            if (ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true).isLimitedFree()) {
                limitedFreeAdPending = true;
            }
            timeoutHandler.removeMessages(1);
            videoPlaying = true;
            cancelProgressTimeout();
            pauseCountdownTo("\u6e38\u620f\u5e7f\u544a");
            AppLogger.log("\u770b\u5e7f\u544a\uff0c\u6682\u505c60%\u8d85\u65f6");
            ServiceLocator.resolveOrCreate(AdVideoLauncher.class, true).playVideo(this, null, -1, () -> {
            });
            return;
        }
        gate.markAdWatched();
        onAdWatchRequested();
    }

    public final void initChart() {
        chartSpeedLineSteps.setBackgroundColor(Color.TRANSPARENT);
        chartSpeedLineSteps.getDescription().setEnabled(false);
        chartSpeedLineSteps.setTouchEnabled(false);
        chartSpeedLineSteps.setDrawGridBackground(false);
        chartSpeedLineSteps.setDragEnabled(false);
        chartSpeedLineSteps.setScaleEnabled(false);
        chartSpeedLineSteps.setPinchZoom(false);
        chartSpeedLineSteps.setNoDataText("");
        setupChartAxes();
    }

    /**
     * Treated as global when the ad gate is disabled or the net mode is 3. This selects the timing
     * and failure-report policy.
     */
    public final boolean isGlobalMode() {
        return presenter != null && (!presenter.isAdGateEnabled() || "3".equals(presenter.getNetMode()));
    }

    /**
     * Jumps the counter to a stage and freezes it there, as at 66 while the ad decision is
     * pending.
     */
    public final void setProgressValue(int value) {
        if (mSpeedmodeSppedProTv == null) {
            return;
        }
        mSpeedmodeSppedProTv.setProgress(value);
        this.progress = value;
        mSpeedmodeSppedProTv.setText(" " + value + " ");
        applyVerticalGradient(mSpeedmodeSppedProTv);
        pauseProgressOnUi();
    }

    /**
     * Skips straight from 72 to 89, freezes the counter and launches the VPN service, unless the
     * service was already launched for this session.
     */
    public final void advanceTo89() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (session.isAlive() && !session.isVpnServiceLaunched()) {
            if (mSpeedmodeSppedProTv != null) {
                mSpeedmodeSppedProTv.setProgress(89);
                progress = 89;
                noteStageClock();
                cancelProgressTimeout();
                mSpeedmodeSppedProTv.setText(" 89 ");
                applyVerticalGradient(mSpeedmodeSppedProTv);
                pauseProgressOnUi();
            }
            startVpnService();
        }
    }

    /**
     * The package field may list several packages separated by commas. The first one that launches
     * wins, and a toast is shown if none does.
     */
    public final void jumpToGame() {
        if (selectedPack == null) {
            return;
        }
        String androidPackageName = selectedPack.getAndroidPackageName();
        synchronized (SyncLock.class) {
        }
        String[] packegenames = androidPackageName.split(",");
        for (String pkgname : packegenames) {
            if (AppUtils.launchApp(this, pkgname)) {
                AppLogger.log("\u8df3\u8f6c\u6e38\u620f\u5177\u4f53\u5305\u540d-pkgname = " + pkgname + ",androidPackageName = "
                        + androidPackageName + ", packegenames = " + packegenames);
                return;
            }
        }
        Toast.makeText(this, "\u672a\u627e\u5230\u8be5\u6e38\u620f", Toast.LENGTH_SHORT).show();
    }

    /**
     * User-initiated start: records the click, clears manual line selection and starts a session.
     */
    public final void startGameMode() {
        AnalyticsTracker.getInstance().onEvent(this, "AGa_" + selectedPack.getAppId() + "_JSY_JS_Click",
                "\u6e38\u620f\u6a21\u5f0f\u52a0\u901f\u9875\uff1a\u6e38\u620f\u6a21\u5f0f\u6309\u94ae\u70b9\u51fb");
        SensorTracker.trackAccelerateNowClick();
        ServiceLocator.resolve(GameApp.class).setID(selectedPack.getAppId());
        EventBus.getDefault().post(new IsDeleteLine());
        ServiceLocator.resolveOrCreate(Manual.class, true).setManual(false);
        startSpeed();
    }

    public final void openMidPage() {
        String url = "https://mid.example/MidPage?jump_type=" + Build.MANUFACTURER.toLowerCase();
        synchronized (SyncLock.class) {
        }
        IntentNavigator.openArticleUrl(this, url);
    }

    /**
     * Decides whether the stuck-progress timer may run. That requires no ad or consent dialog,
     * progress from the policy's window start up to 88, a finished ad gate, and a socks pool
     * status that has concluded.
     */
    public final boolean canAdvanceProgress() {
        if (!videoPlaying && !vpnAuthPending) {
            int current = this.progress;
            if (current < 89 && current >= stuck72WindowStart()) {
                BusyConfigGate gate = ServiceLocator.resolve(BusyConfigGate.class);
                if (!gate.isRequesting() && gate.isComplete()) {
                    return ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isSocksPoolStatusConcluded();
                }
            }
        }
        return false;
    }

    /**
     * Launches the VPN service once prep is done. Missing permission triggers a request, and a
     * negative request result aborts the session. tryMarkVpnServiceLaunched keeps the launch to
     * one per session. Result 1 is success. Result 0 clears the mark and waits for onResume. Other
     * results only clear the mark.
     */
    public final void startVpnService() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (session.isAlive() && (session.isVpnPrepReady() || lineSwitchPrepped || vpnPrepDeferred)) {
            if (VpnService.prepare(this) != null) {
                AppLogger.log("\u6e38\u620f89\u9636\u6bb5\u6ca1\u6709VPN\u6743\u9650\uff0c\u4e0d\u62c9Service");
                VPNUtils.getInstance().markNoPermission();
                VPNUtils vpn = VPNUtils.getInstance();
                if (!vpn.isAuthPending() && vpn.requestVpnPermission(this) < 0) {
                    cancelProgressTimeout();
                    stopSpeedAndReset();
                    finish();
                    AppLogger.log("72%->\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
                    SensorTracker.reportAccelResultWithReason(false, "\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
                    return;
                }
            } else if (session.tryMarkVpnServiceLaunched()) {
                cancelProgressTimeout();
                int result = VPNUtils.getInstance().startService();
                if (result != 0) {
                    if (result != 1) {
                        session.clearVpnServiceLaunched();
                        return;
                    }
                    vpnServiceOn = true;
                    vpnPrepDeferred = false;
                    lineSwitchPrepped = false;
                    return;
                }
                session.clearVpnServiceLaunched();
                // 后台时 Service 起不来，等 onResume 再拉
                if (VpnService.prepare(this) == null) {
                    vpnResumePending = true;
                    AppLogger.log("\u6e38\u620f VPN Service \u672a\u542f\u52a8\uff0c\u7b49\u5f85\u56de\u5230\u524d\u53f0");
                }
            }
        }
    }

    /**
     * Connects a line chosen by retry ping. A null line ends the retry as failed. The line is
     * moved to the head of the report list, the connect target, reason and default line are
     * updated, the config request is rebuilt, and the session rolls back to 72.
     */
    public final void connectRetryLine(LineInfoListBean line, String selectedReason) {
        if (line == null) {
            AppLogger.log("3010 \u65e0\u7b2c\u4e8c\u4f73\u7ebf\u8def");
            AccelFailMilestone.note(this, "app:no_candidate");
            endRetryAsFailed(retryScene);
            return;
        }
        promoteLineInReport(line);
        LineRequesetPortAndIp portAndIp = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
        String connectIp = getConnectAddress(line);
        portAndIp.setIp(connectIp);
        portAndIp.setPort(line.getConnectPort());
        if (!TextUtils.isEmpty(selectedReason)) {
            portAndIp.setSelectedReason(selectedReason);
        } else {
            portAndIp.setSelectedReason(line.getSelectedReason());
        }
        // The connect address is the fallback, so a nameless line is labelled by its IP.
        String lineName = resolveLineName(line, connectIp);
        VPNUtils.getInstance().setConnectLine(line.getLinePoolId(), connectIp, line.getConnectPort(), lineName, true);
        DefaultlineBean defaultLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        defaultLine.setLineId(line.getLineId());
        defaultLine.setLinePoolId(line.getLinePoolId());
        defaultLine.setLinePoolTypeId(line.getLinePoolTypeId());
        defaultLine.setConnectIp(connectIp);
        defaultLine.setConnectPort(line.getConnectPort());
        if (!TextUtils.isEmpty(lineName)) {
            defaultLine.setLineName(lineName);
        }
        // A temporary line is not saved as the presenter's default line.
        if (presenter != null && !VPNUtils.getInstance().isTemporaryLine()) {
            presenter.setDefaultlineBean(defaultLine);
        }
        if (lineNameTv != null) {
            VPNUtils vpn = VPNUtils.getInstance();
            if (vpn.hasErrorInfo()) {
                lineNameTv.setText(vpn.getErrorDetail());
            }
        }
        AppLogger.log("3010 \u6d4b\u901f\u540e\u8fde\u63a5 linePoolId=" + line.getLinePoolId() + " ip=" + connectIp + ":"
                + line.getConnectPort());
        AppLogger.log("3010 \u5c55\u793a\u7ebf\u8def\u6539\u4e3a linePoolId=" + line.getLinePoolId() + " name=" + lineName + " ip="
                + connectIp);
        AppLogger.log("3010 \u8fd9\u6b21\u4e0d\u5199\u672c\u5730\u5b58\u6863");
        LineInfoList lineInfoList = ServiceLocator.resolveOrCreate(LineInfoList.class, true);
        ArrayList<LineConfigRequeset.LineIds> lineIds = LineConfigLoader.buildSocksLineIdsB();
        List<LineInfoListBean> uploadListBeans = lineInfoList.getUploadListBeans();
        // An empty upload list falls back to the full ranked list, then to an empty list.
        if (uploadListBeans == null || uploadListBeans.isEmpty()) {
            uploadListBeans = lineInfoList.getLineInfoListBeans();
        }
        List<LineInfoListBean> reportList = uploadListBeans == null ? new ArrayList<>() : uploadListBeans;
        if (presenter != null) {
            presenter.buildLineConfigRequest(line.getLinePoolId(), "default", "", reportList, lineIds);
        }
        rollbackTo72();
    }

    /**
     * Reports the reason, stops a running VPN, resets state and finishes the page.
     */
    public final void stopWithReason(String reason) {
        AppLogger.log(reason);
        SensorTracker.reportAccelResultWithReason(false, reason);
        boolean speedStatus = ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus();
        boolean noRunningLine = AppUtils.isEmpty(VPNUtils.getInstance().getRunningLine());
        if (speedStatus || !noRunningLine) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
        }
        stopSpeedAndReset();
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    /**
     * Guarded against re-entry and runs only when ping and area config are done and selection is
     * not. Each run stops the stage-32 timer. On success, selection is marked, the timers and ad
     * gate are advanced, and a counter paused at 52 or 60 resumes.
     */
    public final void runSelectLine() {
        if (!selectingLine) {
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            if (session.isAlive() && !session.isSelectDone() && session.isPingDone() && session.isAreaConfigDone()) {
                selectingLine = true;
                try {
                    timeoutHandler.removeMessages(2);
                    if (!prepareLineConfig()) {
                        return;
                    }
                    session.markSelectDone();
                    scheduleLineWait();
                    tryAdvanceToAdGate();
                    if (mSpeedmodeSppedProTv != null && mSpeedmodeSppedProTv.isStopped()) {
                        int current = this.progress;
                        if (current == 52 || current == 60) {
                            mSpeedmodeSppedProTv.startTicker();
                        }
                    }
                } finally {
                    selectingLine = false;
                }
            }
        }
    }

    @Override
    public void showFailureMessage(String msg) {
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            return;
        }
        AppUtils.showToastOnUiThread(this, msg);
    }

    @Override
    public void onAccelerateFailed(String stage, Throwable error, String detail, long costMs) {
        SensorTracker.reportAccelResultDetail(false, AccelerateFailClassifier.buildDetail(stage, error, detail, costMs));
    }

    /**
     * Runs once the session prerequisites are done and the ad gate has settled. With no ad to
     * show, a counter paused at 66 is released and prep starts. Otherwise the counter is pinned at
     * 66 and the ad flow begins.
     */
    public final void tryAdvanceToAdGate() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (session.isAlive() && session.isPrereqDone() && gate.isSettled()) {
            if (!gate.shouldShowAd()) {
                releaseProgressIfAt(66);
                tryStartVpnPrep();
                return;
            }
            setProgressValue(66);
            showSpeedWaitAd(gate.getConfig());
        }
    }

    /**
     * Cancels leftover line selection work on a separate thread, then sends the pool, area-config
     * and banner requests.
     */
    public final void startAccelerationRequests() {
        new Thread(() -> LineSelector.getInstance().cancelAll()).start();
        presenter.startAcceleration();
        if (presenter.getUserInfo().isFreeUser()) {
            mSpeedmodeSppedTextTv.setText(getText(2131821952) + " ");
        }
        presenter.prepareAreaConfig();
        presenter.requestBannerList();
    }

    /**
     * Shows the top ad banner and marks it ready. The bottom banner stays INVISIBLE until success
     * or a dismissed notice reveals it. An empty ad hides it.
     */
    @Override
    public void showAd(AdBean bean) {
        Objects.toString(bean);
        synchronized (SyncLock.class) {
        }
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            this.adBean = bean;
            mVerticalBannerView.stop();
            AdBannerAdapter adapter = buildBannerAdapter(bean);
            mVerticalBannerView.setAdapter(adapter);
            mVerticalBannerView.setOnItemShowListener(position -> onBannerShown(position));
            mVerticalBannerView.post(() -> onBannerShown(0));
            if (!mVerticalBannerView.isStarted()) {
                mVerticalBannerView.start();
            }
            bottomBanner.setVisibility(View.INVISIBLE);
            adBannerShown = true;
            return;
        }
        bottomBanner.setVisibility(View.GONE);
    }

    /**
     * With an ad, the chart is hidden and the arrow points down. Without one, the chart shows. The
     * views must be bound.
     */
    public final void setAdPlaceholder(boolean hasAd) {
        if (chartSpeedLineSteps != null && ivExpandArrow != null && tvErrNotice != null) {
            if (hasAd) {
                chartSpeedLineSteps.setVisibility(View.GONE);
                ivExpandArrow.setRotation(180.0F);
                tvErrNotice.setPadding(0, AppUtils.dpToPx(20.0F), 0, 0);
                return;
            }
            chartSpeedLineSteps.setVisibility(View.VISIBLE);
            ivExpandArrow.setRotation(0.0F);
            tvErrNotice.setPadding(0, AppUtils.dpToPx(8.0F), 0, 0);
        }
    }

    public void onPingNormal() {
    }

    /**
     * Starts VPN prep once selection, ad gate and config are all done. tryMarkVpnPrepStarted keeps
     * this to one call per session. The permission request returns 0 while the user decides and 1
     * when permission already exists; any other value aborts the session. Prep runs only when the
     * auth mode is 1 or the build channel differs from the one named.
     */
    public final void tryStartVpnPrep() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (session.isAlive() && session.isSelectDone() && gate.isComplete() && configReady && session.tryMarkVpnPrepStarted()) {
            timeoutHandler.removeMessages(1);
            Constants.bootFlag = true;
            AppLogger.log("VPN_PREP---->\u5f00\u59cb\u8c03\u7528\u6700\u540e\u7684\u63a5\u53e3\u5224\u65ad\u662f\u5426\u7ebf\u8def\u6c60\u662f\u5426\u62e5\u6709\u53ef\u7528\u7ebf\u8def");
            BuyDialogManager.checkBuyDialog();
            synchronized (SyncLock.class) {
            }
            if (presenter.getAppConfig().getAuthMode() == 1 || !"huawei".equals(AppUtils.getChannelName())) {
                synchronized (SyncLock.class) {
                }
                int vpnStatus = VPNUtils.getInstance().requestVpnPermission(this);
                if (vpnStatus == 0) {
                    AppLogger.log("\u6e38\u620f72%->\u7b49\u5f85\u7528\u6237\u9009\u62e9VPN\u6743\u9650\uff0c\u6682\u505c\u8d85\u65f6\u8ba1\u65f6");
                    return;
                }
                if (vpnStatus == 1) {
                    AppLogger.log("\u6e38\u620f72%->\u5df2\u6709VPN\u6743\u9650\uff0c\u7b49 socksPoolStatus \u7ed3\u8bba\u540e\u518d\u8ba1\u536172");
                    return;
                }
                cancelProgressTimeout();
                stopSpeedAndReset();
                finish();
                AppLogger.log("72%->\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
                SensorTracker.reportAccelResultWithReason(false, "\u7533\u8bf7VPN\u6743\u9650\u5931\u8d25");
            }
        }
    }

    /**
     * Saves the dual-speed setting and reloads the cached config. A running acceleration restarts
     * through the stop-and-restart path.
     */
    public final void reportAccelDataSwitch(boolean isDual) {
        DualSpeedUtils.setDualSpeed(isDual);
        userCacheConfig = MelvaTecApplication.getDataManager().getUserCacheConfig();
        DualSpeedUtils.setDualSpeedIcon(ivDualSwitch);
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            restartForSwitch();
        }
    }

    public void onPingRepeated() {
    }

    /**
     * Starts a session. Cloned apps and logged-out users are sent away first. Retry and line state
     * is reset, an old VPN is stopped silently (except during a restart), and the region picker
     * opens when no region is chosen. Then the speeding view shows and startSpeedingSession begins
     * the staged flow.
     */
    public void startSpeed() {
        LastLineStore.refreshNetworkType(this);
        if (ServiceLocator.resolve(AppCloneFlag.class).isDualApp()) {
            AppUtils.showToastOnUiThread(this, getResources().getString(2131820661));
            finish();
            return;
        }
        if (LoginState.isNotLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        AppLogger.log("speedGameActivity startSpeed");
        VPNUtils.getInstance().resetRetryCount();
        limitedFreeAdPending = false;
        VPNUtils vpn = VPNUtils.getInstance();
        vpn.armConnectWatchdog();
        vpn.resetSession();
        retryScene = null;
        usedLineIds.clear();
        usedLineIps.clear();
        retryCount = 0;
        retryStartMs = 0L;
        retryPoolIds.clear();
        retryIps.clear();
        // The bump invalidates any retry poll loop from the previous session.
        retryGeneration++;
        resetResultViews();
        vpnServiceOn = false;
        vpnPrepDeferred = false;
        lineSwitchPrepped = false;
        if (!restartPending) {
            vpn.stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
        }
        EventBus.getDefault().post(new CancelFreeAccelCountdown());
        vpn.clearNotification();
        AccelFailMilestone.clear(this);
        if (restartPending) {
            SensorTracker.beginAccelLaunch();
        }
        vpn.setReconnecting(false);
        if (selectedPack.getSelectArea() == null) {
            showAreaDialog();
            return;
        }
        if (presenter.getUserInfo().isFreeUser()) {
            mSpeedmodeSppedTextTv.setText(getString(2131821703) + " ");
        } else {
            ArrayList<String> stringList = new ArrayList<>();
            if (presenter.getUserInfo().isSvip()) {
                stringList.add(getString(2131822249));
                stringList.add(getString(2131822371));
                stringList.add(getString(2131822372));
                stringList.add(getString(2131822248));
                stringList.add(getString(2131822250));
            } else {
                stringList.add(getString(2131822370));
                stringList.add(getString(2131822371));
                stringList.add(getString(2131822372));
                stringList.add(getString(2131822248));
            }
            mSpeedmodeSppedTextTv.setAnimDuration(1200);
            mSpeedmodeSppedTextTv.setWords(stringList);
        }
        pageSpeeding.setVisibility(View.VISIBLE);
        scrollSpeeded.setVisibility(View.GONE);
        linBottomBtns.setVisibility(View.GONE);
        topToolBar.setVisibility(View.GONE);
        bottomBanner.setVisibility(View.GONE);
        speedingBottomRl.setVisibility(View.GONE);
        DefaultSelectLine line = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        line.setLimitedFree(selectedPack.getIsLimitedFree() == 1);
        line.setAppId(selectedPack.getAppId());
        startSpeedingSession();
        if ("2".equals(presenter.getNetMode())) {
            AnalyticsTracker.getInstance().onEvent(this, "MOVIE_MODE", "\u7535\u5f71\u6a21\u5f0f");
            return;
        }
        AnalyticsTracker.getInstance().onEvent(this, "GAME_MODE", "\u6e38\u620f\u6a21\u5f0f");
    }

    @Override
    public void onAccelSuccess() {
        runOnUiThread(this::onAccelSuccessUi);
    }

    /**
     * Records VPN prep as ready. During a restart below 89 the counter simply resumes. At 89 or
     * above the service launches. Otherwise the counter jumps to 89. When the view is unusable or
     * the page is finishing, the result is kept as vpnPrepDeferred.
     */
    public final void onVpnResult() {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (!session.isAlive()) {
            return;
        }
        session.markVpnPrepReady();
        if (mSpeedmodeSppedProTv != null && !isFinishing() && !isDestroyed()) {
            int current = this.progress;
            if (restartPending && current < 89) {
                lineSwitchPrepped = true;
                mSpeedmodeSppedProTv.startTicker();
                AppLogger.log("\u6e38\u620f\u5207\u7ebf\u914d\u7f6e\u5df2\u5b8c\u6210\uff0c\u4ece\u5f53\u524d\u8fdb\u5ea6\u7ee7\u7eed\u523089 progress="
                        + current);
                return;
            }
            if (current >= 89) {
                startVpnService();
                return;
            }
            advanceTo89();
            return;
        }
        vpnPrepDeferred = true;
    }

    /**
     * Records the stage time for the current progress under the mode's policy.
     */
    public final void noteStageClock() {
        AccelStageClock.note(progress, isGlobalMode());
    }

    /**
     * Switches to the result screen after success. Status flags are set, the line-config record is
     * backed up, banners and notices are restored, the reconnection dialog is closed, and the
     * 5-second ping polling and 10-second line report are started.
     */
    public void startSpeedSuccessUi() {
        stopProgressAnim(null);
        DualSpeedUtils.setDualSpeedIcon(ivDualSwitch);
        presenter.setHaveSeenTheAd(false);
        AppLogger.log("\u6e38\u620f\u6a21\u5f0f\u52a0\u901f\u6210\u529f\uff0c\u6e05\u9664 HaveSeenTheAd");
        Constants.bootFlag = false;
        ServiceLocator.resolve(SatusSpeed.class).setSpeedStatus(true);
        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(false);
        ServiceLocator.resolveOrCreate(LineConfigReqRecord.class, true).backUp2Last();
        // The bottom banner is shown only if an ad is loaded, the user has not dismissed it, and
        // neither banner row is already visible.
        if (adBannerShown && !bottomBannerDismissed && speedingBottomRl.getVisibility() != View.VISIBLE
                && bottomBanner.getVisibility() != View.VISIBLE) {
            bottomBanner.setVisibility(View.VISIBLE);
            if (mVerticalBannerView != null) {
                mVerticalBannerView.post(() -> onBannerShown(0));
            }
        }
        pageSpeeding.setVisibility(View.GONE);
        mSpeedmodeSppedTextTv.stopAnimation();
        scrollSpeeded.setVisibility(View.VISIBLE);
        linBottomBtns.setVisibility(View.VISIBLE);
        topToolBar.setVisibility(View.VISIBLE);
        // Assigns and tests in one step: exceptionNet follows the VPN's UDP-to-TCP state.
        if (exceptionNet = VPNUtils.getInstance().isUdp2Tcp()) {
            showErrorNotice();
        } else {
            if (tvErrNotice != null) {
                tvErrNotice.setText("");
                tvErrNotice.setVisibility(View.GONE);
            }
        }
        updateChartVisibility();
        if (ivGameAD != null && ivGameAD.getVisibility() == View.VISIBLE) {
            setAdPlaceholder(true);
        }
        lineNameTv.setClickable(true);
        if (!noticeClosed && speedingBottomRl.getVisibility() != View.VISIBLE) {
            presenter.getVipBottomNotice();
        }
        Activity reconnectionDialog = ActivityStack.getInstance().findActivity(ReconnectionDialog.class);
        if (reconnectionDialog != null && !reconnectionDialog.isFinishing()) {
            reconnectionDialog.finish();
        }
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 10000L);
        VPNUtils vpn = VPNUtils.getInstance();
        if (vpn.hasErrorInfo()) {
            lineNameTv.setText(vpn.getErrorDetail());
        } else {
            String lineName = getCurrentLineName();
            if (!AppUtils.isEmpty(lineName)) {
                lineNameTv.setText(lineName);
            }
        }
        refreshAreaLabel();
        if (pingTimer != null) {
            pingTimer.cancel();
            pingTimer = null;
        }
        pingTimer = new Timer();
        // 每 5 秒向 VPN 服务要一次延迟数据
        TimerTask pingTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    synchronized (controlIntent) {
                        controlIntent.setPackage(getPackageName());
                        controlIntent.putExtra("MelvaTec.Json.Control.Ext", "ping");
                        sendBroadcast(controlIntent);
                    }
                } catch (Exception e) {
                }
            }
        };
        pingTimer.schedule(pingTask, 5000L, 5000L);
        // A debug line config, when present, supplies the wave thresholds. A config without them
        // gets an enabled tag with both thresholds at 100. A parse failure leaves the current tag.
        if (!AppUtils.isEmpty(ServiceLocator.resolveOrCreate(LineDebugConfigJson.class, true).getLineConfigJson())) {
            try {
                LineConfigInfo lineConfigInfo = new Gson()
                        .fromJson(ServiceLocator.resolveOrCreate(LineDebugConfigJson.class, true).getLineConfigJson(), LineConfigInfo.class);
                if (lineConfigInfo.getExt_tools() != null && lineConfigInfo.getExt_tools().getClient_tag() != null) {
                    clientTag = lineConfigInfo.getExt_tools().getClient_tag();
                    return;
                }
                clientTag = new LineConfigInfo.ExtToolsBean.ClientTag();
                clientTag.setEnable(true);
                clientTag.setWave_min(100);
                clientTag.setWave_rate(100);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Server-side stop: clears status, stops a running VPN under the server policy and closes the
     * page.
     */
    @Override
    public void stopRunningLine() {
        SatusSpeed speed = ServiceLocator.resolve(SatusSpeed.class);
        boolean speedStatus = speed.isSpeedStatus();
        boolean noRunningLine = AppUtils.isEmpty(VPNUtils.getInstance().getRunningLine());
        speed.setSpeedStatus(false);
        speed.setInSpeeding(false);
        AppLogger.log("\u6e38\u620f\u6a21\u5f0f\uff0c\u6536\u5230\u505c\u6b62\u52a0\u901f\u4fe1\u53f7");
        if (speedStatus || !noRunningLine) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
        }
        finish();
    }

    /**
     * Resets the session, broadcasts StopSpeed and shows the cached default line label, using the
     * same rules as refreshLineName without the running-line override.
     */
    public final void stopSpeedAndShowLine() {
        synchronized (SyncLock.class) {
        }
        stopSpeedAndReset();
        EventBus.getDefault().post(new StopSpeed());
        refreshLineNameIfAuto();
        LineSelectStatusBean defaultBean = presenter.getUserCacheConfig().getDefaultLines().get(AppUtils.getNetModeCode());
        if (defaultBean == null) {
            lineNameTv.setText(getString(2131820688));
            return;
        }
        if (defaultBean.isOffline()) {
            lineNameTv.setText(getString(2131820688));
            return;
        }
        if (defaultBean.isDelete()) {
            String deletedLineName = defaultBean.getLineName() + getString(2131821416);
            lineNameTv.setText(deletedLineName);
            return;
        }
        lineNameTv.setText(defaultBean.getLineName());
    }

    /**
     * Offers to flip the abnormal-network setting. Confirming saves the flipped value and restarts
     * acceleration so the setting takes effect.
     */
    public void showExceptionNetDialog(int source) {
        UserCacheConfigBean config = presenter.getUserCacheConfig();
        boolean isExceptionNet = config.isExceptionNet();
        String content;
        String confirmText;
        if (isExceptionNet) {
            content = "\u68c0\u6d4b\u5230\u5f53\u524d\u975e\u6821\u56ed\u7f51\u7b49\u7279\u6b8a\u7f51\u7edc\u73af\u5883\uff0c\u4e3a\u786e\u4fdd\u529f\u80fd\u7a33\u5b9a\uff0c\u63a8\u8350\u5173\u95ed\u300c\u5f02\u5e38\u7f51\u7edc\u517c\u5bb9\u300d\u6a21\u5f0f\n\n\u00b7 \u8be5\u529f\u80fd\u7684\u76f8\u5173\u914d\u7f6e\u9700\u5728\u91cd\u65b0\u52a0\u901f\u540e\u751f\u6548\u3002";
            confirmText = "\u5173\u95ed\u5e76\u91cd\u65b0\u52a0\u901f";
        } else {
            content = "\u68c0\u6d4b\u5230\u5f53\u524d\u7f51\u7edc\u5f02\u5e38\uff0c\u4e3a\u786e\u4fdd\u529f\u80fd\u7a33\u5b9a\uff0c\u63a8\u8350\u5f00\u542f\u300c\u5f02\u5e38\u7f51\u7edc\u517c\u5bb9\u300d\u6a21\u5f0f\n\n\u00b7 \u8be5\u529f\u80fd\u7684\u76f8\u5173\u914d\u7f6e\u9700\u5728\u91cd\u65b0\u52a0\u901f\u540e\u751f\u6548\u3002";
            confirmText = "\u5f00\u542f\u5e76\u91cd\u65b0\u52a0\u901f";
        }
        DialogHelper.showConfirmDialog(this, content, confirmText, getString(2131820732), view -> {
            config.setExceptionNet(!isExceptionNet);
            restartForSwitch();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
    }

    public void onLineNotAllowed() {
        stopWithReason("\u5f53\u524d\u8d26\u53f7\u4e0d\u80fd\u4f7f\u7528\u8be5\u7ebf\u8def");
    }

    /**
     * Marks the stop as a switch, so dealRecord restarts instead of leaving the page.
     */
    public void restartForSwitch() {
        switchingLine = true;
        requestStop(-1);
    }

    /**
     * Stops the VPN and waits up to 2000 ms for it to disconnect. Both outcomes reset the page and
     * run the callback, the timeout path after clearing stopRequested. Does nothing when the page
     * is finishing or VPNUtils reports the stop is already under way.
     */
    public final void stopVpnAwaitDisconnect(Runnable afterDisconnect) {
        if (!isFinishing() && !isDestroyed()) {
            if (VPNUtils.getInstance().isVpnFullyStopped()) {
                AppLogger.log("\u6e38\u620f stopVPNAwaitDisconnect ignored: already awaiting");
                return;
            }
            AppLogger.log("speedGameActivity stopVPNAwaitDisconnect");
            VPNUtils.getInstance().stopAwaitDisconnect(VPNUtils.StopTrackPolicy.USER, 2000L, new VPNUtils.StopCallback() {
                @Override
                public void onDisconnected() {
                    LoadingDialogManager.getInstance().dismiss();
                    if (!isFinishing() && !isDestroyed()) {
                        stopSpeedAndShowLine();
                        if (afterDisconnect != null) {
                            afterDisconnect.run();
                        }
                    }
                }

                @Override
                public void onTimeout() {
                    LoadingDialogManager.getInstance().dismiss();
                    stopRequested = false;
                    AppLogger.log("\u6e38\u620f stopVPN \u7b49\u5f85 VPN \u65ad\u5f00\u8d85\u65f6");
                    onDisconnected();
                }
            });
        }
    }

    /**
     * Re-arms the global timeout. Any earlier message is removed first, so only one code 5 message
     * is ever queued.
     */
    public final void startCountdown(long ms) {
        paused = false;
        remainingMs = ms;
        deadlineMs = SystemClock.elapsedRealtime() + ms;
        timeoutHandler.removeMessages(5);
        timeoutHandler.sendEmptyMessageDelayed(5, ms);
    }

    public void showVipHint() {
        if (!presenter.getUserInfo().isSvip() && !vipPromptShown) {
            vipPromptShown = true;
            DialogHelper.showPoorAccelerationDialog(this);
        }
    }

    /**
     * Lowest progress at which the stuck-progress timer applies, chosen by the mode's policy.
     */
    public final int stuck72WindowStart() {
        return AccelFailPolicy.stuck72WindowStart(isGlobalMode());
    }

    public final void startDefaultCountdown() {
        startCountdown(135000L);
    }

    /**
     * While accelerated, SpeedBackDialog asks before leaving and carries the target. Otherwise the
     * page navigates and finishes directly.
     */
    public void gotoMemberOrExit(int gotoType) {
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            Intent dialog = new Intent(this, SpeedBackDialog.class);
            dialog.putExtra("goto_member", gotoType);
            startActivity(dialog);
            return;
        }
        gotoMemberPage(gotoType);
        finish();
    }

    /**
     * Adds the current line to the used sets, then walks the list sorted by LastLineStore and
     * takes the first available line whose id and IP are both unused. It updates the connect
     * target and default line. Returns false when none remain or the list is empty.
     */
    public final boolean switchToUnusedLine() {
        List<LineInfoListBean> lineInfoListBeans = ServiceLocator.resolve(LineInfoList.class).getLineInfoListBeans();
        LineRequesetPortAndIp portAndIp = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
        DefaultlineBean currentLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
        if (currentLine.getLineId() > 0) {
            usedLineIds.add(currentLine.getLineId());
        }
        if (!TextUtils.isEmpty(portAndIp.getIp())) {
            usedLineIps.add(portAndIp.getIp());
        }
        if (lineInfoListBeans != null && !lineInfoListBeans.isEmpty()) {
            ArrayList<LineInfoListBean> candidates = new ArrayList<>(lineInfoListBeans);
            LastLineStore.sortLines(candidates);
            String selectedReason = portAndIp.getSelectedReason();
            for (LineInfoListBean candidate : candidates) {
                if (candidate != null && !candidate.isUnavailable() && !usedLineIds.contains(candidate.getLineId())) {
                    String connectIp = candidate.getConnectIp();
                    if (!TextUtils.isEmpty(connectIp) && usedLineIps.contains(connectIp)) {
                        continue;
                    }
                    portAndIp.setIp(connectIp);
                    portAndIp.setPort(candidate.getConnectPort());
                    if (!TextUtils.isEmpty(selectedReason)) {
                        portAndIp.setSelectedReason(selectedReason);
                    } else {
                        portAndIp.setSelectedReason(candidate.getSelectedReason());
                    }
                    currentLine.setLineId(candidate.getLineId());
                    currentLine.setLinePoolId(candidate.getLinePoolId());
                    currentLine.setLinePoolTypeId(candidate.getLinePoolTypeId());
                    currentLine.setConnectIp(connectIp);
                    currentLine.setConnectPort(candidate.getConnectPort());
                    AppLogger.log("\u6e38\u620f 200\u540e666 \u6362\u7ebf lineId=" + candidate.getLineId() + " ip=" + connectIp
                            + ":" + candidate.getConnectPort());
                    return true;
                }
            }
            AppLogger.log("\u6e38\u620f 200\u540e666 \u5019\u9009\u90fd\u5df2\u7528\u8fc7");
            return false;
        }
        AppLogger.log("\u6e38\u620f 200\u540e666 \u6ca1\u6709\u5019\u9009\u7ebf\u8def");
        return false;
    }

    /**
     * Restarts the 30-second stuck-progress timer from now.
     */
    public final void restartProgressTimer() {
        timeoutHandler.removeMessages(3);
        timeoutHandler.sendEmptyMessageDelayed(3, 30000L);
    }

    /**
     * Logged-out users only get a toast. Otherwise the confirm dialog offers the opposite of the
     * current dual-speed state.
     */
    public final void onDualAppClick() {
        if (LoginState.isNotLoggedIn()) {
            AppUtils.showToastSafe(getString(2131821692));
            return;
        }
        if (DualSpeedUtils.isDualSpeed()) {
            DialogHelper.showConfirmDialog(this, getString(2131820895), getString(2131820896), getString(2131820732), view -> {
                reportAccelDataSwitch(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }, null);
            return;
        }
        DialogHelper.showConfirmDialog(this, getString(2131820899), getString(2131820901), getString(2131820732), view -> {
            reportAccelDataSwitch(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }, null);
    }

    /**
     * Reports the close click for the ad last exposed. An out-of-range index falls back to the
     * first ad.
     */
    public final void closeAdBanner() {
        if (adBean != null && adBean.getList() != null && !adBean.getList().isEmpty()) {
            int idx = adIndex;
            if (idx < 0 || idx >= adBean.getList().size()) {
                idx = 0;
            }
            AdBean.ListBean data = adBean.getList().get(idx);
            if (data != null) {
                SensorTracker.trackAdBannerClick(data, idx, "\u6e38\u620f\u52a0\u901f\u8be6\u60c5\u9875", "\u5173\u95ed\u6309\u94ae");
            }
        }
    }

    /**
     * Replaces any running notice countdown with the one bound by the helper. A notice with both
     * text and click text hides the bottom banner.
     */
    @Override
    public void showVipBottomNotice(VipBottomNoticeBean bean) {
        try {
            if (noticeTimer != null) {
                noticeTimer.cancel();
                noticeTimer = null;
            }
            noticeTimer = AccelSuccessHelper.bindUpgradeNotice(bean, this, mSpeedIngBottomTv, presenter, speedingBottomRl);
            if (!AppUtils.isEmpty(bean.getContent()) && !AppUtils.isEmpty(bean.getClickContent())) {
                bottomBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike scheduleProgressTimeout, this restarts the timer even if one is pending.
     */
    public final void checkProgressTimeout() {
        if (!canAdvanceProgress()) {
            return;
        }
        restartProgressTimer();
    }

    public void onPauseRequested() {
        scheduleProgressTimeout();
    }

    /**
     * Counts an exposure only when the banner is at least 80% visible and the position is valid,
     * and remembers it for the close report.
     */
    public final void onBannerShown(int position) {
        if (adBean != null && adBean.getList() != null) {
            View target = mVerticalBannerView == null ? bottomBanner : mVerticalBannerView;
            if (SensorTracker.isViewVisibleEnough(target, 0.8F) && position >= 0 && position < adBean.getList().size()) {
                AdBean.ListBean data = adBean.getList().get(position);
                if (data != null) {
                    adIndex = position;
                    SensorTracker.trackAdBannerExposure(data, position, "\u6e38\u620f\u52a0\u901f\u8be6\u60c5\u9875");
                }
            }
        }
    }

    /**
     * Settles the ad gate with the loaded config, or with no ad when the config is missing. It
     * then tries the ad stage and the stage-60 wait. Results for a dead session are ignored.
     */
    @Override
    public void onSpeedWaitConfigLoaded(SpeedWaitConfigBean bean) {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
        if (!session.isAlive()) {
            return;
        }
        if (bean == null) {
            gate.markSettled();
            AppLogger.log("\u5e7f\u544a\u95e8\u63a7->\u4e0d\u770b\uff0c\u539f\u56e0\uff1a\u6e38\u620f speedAdConfig \u65e0\u6709\u6548\u914d\u7f6e");
        } else {
            gate.onConfigSuccess(bean, false, true);
        }
        tryAdvanceToAdGate();
        scheduleLineWait();
    }

    /**
     * Starts the stuck-progress timer only when it may run and none is pending. The stage-60 timer
     * (code 1) is dropped because the stuck timer replaces it.
     */
    public final void scheduleProgressTimeout() {
        if (!canAdvanceProgress() || timeoutHandler.hasMessages(3)) {
            return;
        }
        timeoutHandler.removeMessages(1);
        restartProgressTimer();
    }

    public void onResumeRequested() {
        pauseForVpnAuth();
    }

    /**
     * Arms the 30-second code 2 timeout once pool and area config are in but selection has not
     * finished, progress is 32 or below, and none is pending. runSelectLine removes it.
     */
    public final void scheduleRetryCheck() {
        if (!videoPlaying && !vpnAuthPending) {
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            if (session.isAlive() && session.isPoolDone() && session.isAreaConfigDone() && !session.isSelectDone()
                    && progress <= 32 && !timeoutHandler.hasMessages(2)) {
                timeoutHandler.sendEmptyMessageDelayed(2, 30000L);
                AppLogger.log("32%\u63a5\u53e3\u5df2\u6709\u7ed3\u8bba\uff0c\u5f00\u59cb30\u79d2\u8ba1\u65f6");
            }
        }
    }

    public void onProgressTimeoutReset() {
        restartProgressTimer();
    }

    /**
     * Arms the 30-second code 1 timeout once selection and the ad gate are complete but prep has
     * not started, below 72, while neither code 1 nor code 3 is pending.
     */
    public final void scheduleLineWait() {
        if (!videoPlaying && !vpnAuthPending) {
            AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
            BusyConfigGate gate = ServiceLocator.resolveOrCreate(BusyConfigGate.class, true);
            if (session.isAlive() && session.isSelectDone() && !session.isVpnPrepStarted() && !gate.isRequesting()
                    && gate.isSettled() && gate.isComplete() && progress < 72 && !timeoutHandler.hasMessages(1)
                    && !timeoutHandler.hasMessages(3)) {
                timeoutHandler.sendEmptyMessageDelayed(1, 30000L);
                AppLogger.log("60%\u5e7f\u544a\u95e8\u95e9\u5df2\u5b8c\u6210\uff0c\u5f00\u59cb30\u79d2\u8ba1\u65f6");
            }
        }
    }

    /**
     * Tries another line after a connect failure. The failed line is recorded, the VPN is stopped
     * silently, a worker pings for the next line, and a 150 ms poll connects it once both the ping
     * and the VPN stop have finished. For example, a second failure 10 seconds after the first
     * retries again, but a third is refused by the count.
     */
    public final void retryWithNextLine(String scene) {
        long now = System.currentTimeMillis();
        if (retryStartMs == 0L) {
            retryStartMs = now;
        }
        int count = this.retryCount;
        // 30 秒内最多换线重试 2 次
        if (count < 2 && now - retryStartMs <= 30000L) {
            this.retryCount = count + 1;
            retryScene = scene;
            AppLogger.log("RETRY #" + this.retryCount + " scene=" + scene + " \u56de\u9000 72%");
            DefaultlineBean currentLine = ServiceLocator.resolve(DefaultlineBean.class);
            LineRequesetPortAndIp portAndIp = ServiceLocator.resolveOrCreate(LineRequesetPortAndIp.class, true);
            int linePoolId = currentLine.getLinePoolId();
            String currentIp;
            if (portAndIp.getIp() == null) {
                currentIp = "";
            } else {
                currentIp = portAndIp.getIp();
            }
            String selectedReason = portAndIp.getSelectedReason();
            if (linePoolId > 0) {
                retryPoolIds.add(linePoolId);
            }
            if (!TextUtils.isEmpty(currentIp)) {
                retryIps.add(currentIp);
            }
            // Copies are handed to the worker so later additions do not change a ping in progress.
            Set<Integer> failedPoolIds = new HashSet<>(retryPoolIds);
            Set<String> failedIps = new HashSet<>(retryIps);
            VPNUtils.getInstance().noteRetryReason("ret=3010 linePoolId=" + linePoolId + " ip=" + currentIp);
            AppLogger.log("3010 \u91cd\u65b0\u6d4b\u901f linePoolId=" + linePoolId + " ip=" + currentIp);
            VPNUtils vpn = VPNUtils.getInstance();
            vpn.cancelAllWatchdogs();
            vpn.cancelStage666Watchdog();
            vpn.cancelConnectWatchdog();
            cancelProgressTimeout();
            vpn.stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
            ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setInSpeeding(true);
            int generation = ++retryGeneration;
            // One-element arrays act as mutable holders shared with the worker thread. Reads and
            // writes lock on pingResult.
            boolean[] pingDone = {false};
            LineInfoListBean[] pingResult = {null};
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LineInfoListBean nextLine = pingForNextLine(failedPoolIds, failedIps, "1");
                    synchronized (pingResult) {
                        pingResult[0] = nextLine;
                        pingDone[0] = true;
                    }
                }
            }, "GameRetry3010Ping").start();
            long startedAt = SystemClock.elapsedRealtime();
            boolean[] forceStopped = {false};
            // 等测速结束且旧 VPN 退出后再连新线路
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The loop ends silently when a newer retry or session has started, or
                    // acceleration has stopped.
                    if (generation == retryGeneration && !isFinishing() && !isDestroyed()
                            && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()
                            && ServiceLocator.resolveOrCreate(AccelTaskSession.class, true).isAlive()) {
                        boolean done;
                        LineInfoListBean nextLine;
                        synchronized (pingResult) {
                            done = pingDone[0];
                            nextLine = pingResult[0];
                        }
                        boolean vpnStopped = VPNUtils.getInstance().isVpnStopped();
                        long waitedMs = SystemClock.elapsedRealtime() - startedAt;
                        // After 6 seconds without a VPN stop, a forced stop is issued once.
                        if (!vpnStopped && waitedMs >= 6000L) {
                            if (!forceStopped[0]) {
                                forceStopped[0] = true;
                                VPNUtils.getInstance().forceStopVpn();
                            }
                        }
                        if (done && vpnStopped) {
                            connectRetryLine(nextLine, selectedReason);
                            return;
                        }
                        // With the ping done but the VPN still running after 12 seconds, the retry
                        // fails.
                        if (done && waitedMs >= 12000L) {
                            AppLogger.log("3010 \u7b49\u5f85 VPN \u9000\u51fa\u8d85\u65f6 waitedMs=" + waitedMs);
                            endRetryAsFailed(scene);
                            return;
                        }
                        timeoutHandler.postDelayed(this, 150L);
                    }
                }
            }, 150L);
            return;
        }
        AppLogger.log("RETRY \u8017\u5c3d scene=" + scene + " attempts=" + this.retryCount);
        endRetryAsFailed(scene);
    }

    /**
     * Freezes the global countdown. With a deadline 100000 ms and elapsed time 70000 ms, 30000 ms
     * is kept. A second pause only logs, so the saved time is not overwritten.
     */
    public final void pauseCountdownTo(String reason) {
        if (paused) {
            AppLogger.log(reason + "\uff0c135\u79d2\u5df2\u6682\u505c remainingMs=" + remainingMs);
            return;
        }
        if (timeoutHandler.hasMessages(5)) {
            remainingMs = Math.max(0L, deadlineMs - SystemClock.elapsedRealtime());
            timeoutHandler.removeMessages(5);
        }
        paused = true;
        AppLogger.log(reason + "\uff0c\u6682\u505c\u52a0\u901f\u8ba1\u65f6 remainingMs=" + remainingMs);
    }

    /**
     * Resumes the counter only if it is stopped exactly at the stage whose step just finished.
     */
    public final void releaseProgressIfAt(int expectedProgress) {
        if (mSpeedmodeSppedProTv != null && progress == expectedProgress && mSpeedmodeSppedProTv.isStopped()) {
            mSpeedmodeSppedProTv.startTicker();
        }
    }

    /**
     * Entered when the VPN consent dialog opens. The stuck timer stops and the global countdown is
     * paused until resumeFromGameVpnAuth.
     */
    public void pauseForVpnAuth() {
        authDialogOpen = true;
        vpnAuthPending = true;
        cancelProgressTimeout();
        pauseCountdownTo("\u6e38\u620fVPN\u6388\u6743\u6846\u671f\u95f4\u505c\u6b62\u536172\u8ba1\u65f6");
    }

    /**
     * Handles only the VPN permission result. When VPNUtils consumes the result, state is reset.
     * On approval the flow resumes and the result is forwarded to MainActivity, or the page closes
     * if it is gone. On denial the page closes only if VPNUtils asks for that.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VPNUtils.REQUEST_VPN_PERMISSION) {
            if (VPNUtils.getInstance().handleAuthResult(this, resultCode, "game")) {
                resetSpeedState();
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                resumeFromGameVpnAuth();
                MainActivity mainActivity = ActivityStack.getInstance().findActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onActivityResult(requestCode, resultCode, data);
                    return;
                }
                AppLogger.log("MainActivity \u88ab\u56de\u6536\u4e86");
                resetSpeedState();
                finish();
                return;
            }
            AppLogger.log("speed game vpn \u6743\u9650\u7533\u8bf7\u5931\u8d25");
            if (VPNUtils.getInstance().handleAuthDenied(this)) {
                resetSpeedState();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the speeding view is shown.
        if (pageSpeeding != null && pageSpeeding.getVisibility() == View.VISIBLE) {
            return;
        }
        gotoMemberOrExit(-1);
    }

    /**
     * Releases everything the page started: carousel, line selection, receiver, timers, pending
     * timeouts, watchdogs and the stop fallback. Manual and limited-free selection are also
     * cleared so the next page starts fresh.
     */
    @Override
    public void onDestroy() {
        if (adCarousel != null) {
            adCarousel.stop();
        }
        if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            LineSelector.getInstance().cancelAll();
        }
        mSpeedmodeSppedProTv.reset();
        if (restartPending) {
            VPNUtils.getInstance().cancelSwitchLine();
        }
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
        if (pingTimer != null) {
            pingTimer.cancel();
        }
        if (fallbackRunnable != null) {
            mainHandler.removeCallbacks(fallbackRunnable);
        }
        if (noticeTimer != null) {
            noticeTimer.cancel();
        }
        if (timeoutHandler != null) {
            resetSpeedState();
        }
        VPNUtils.getInstance().cancelStage666Watchdog();
        VPNUtils.getInstance().cancelConnectWatchdog();
        stopHandler.removeCallbacks(stopFallbackRunnable);
        stopRequested = false;
        ServiceLocator.resolveOrCreate(Manual.class, true).setManual(false);
        DefaultSelectLine line = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
        line.setLimitedFree(false);
        line.setAppId(0);
        super.onDestroy();
    }

    /**
     * Clears a consent dialog that closed with no result, and retries a VPN launch deferred while
     * in the background. Unless a limited-free stop happened, it restores the ad video state and
     * the success screen or line label.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (authDialogOpen && VPNUtils.getInstance().isAuthPending()) {
            AppLogger.log("\u6388\u6743\u6846\u5173\u95ed\u4f46\u65e0\u7ed3\u679c");
            VPNUtils.getInstance().clearAuthPending();
            resumeFromGameVpnAuth();
        }
        if (vpnResumePending && !VPNUtils.getInstance().isAuthPending()) {
            vpnResumePending = false;
            checkProgressTimeout();
            AppLogger.log("\u6e38\u620f\u56de\u5230\u524d\u53f0\uff0c\u7ee7\u7eed\u542f\u52a8 VPN Service");
            startVpnService();
        }
        if (!handleLimitedFreeAd()) {
            resumeFromVideo();
            if (adCarousel != null) {
                adCarousel.resume();
            }
            if (ensurePackInfo()) {
                DualSpeedUtils.setDualSpeedIcon(ivDualSwitch);
                SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
                // A manual line with acceleration already on returns straight to the success
                // screen.
                if (ServiceLocator.resolveOrCreate(Manual.class, true).isManual() && satusSpeed.isSpeedStatus()) {
                    startSpeedSuccessUi();
                    refreshLineName();
                    return;
                }
                refreshLineNameIfAuto();
            }
        }
    }

    @Override
    public void onStop() {
        if (adCarousel != null) {
            adCarousel.stop();
        }
        super.onStop();
    }

    @OnClick({2131296855, 2131298068, R.id.line_name_tv, 2131296852, R.id.btn_open_game, 2131298400, 2131297900, 2131297901,
            2131297914, R.id.area_name_tv, 2131297490, R.id.view_switch_line_chart, R.id.iv_living_switch, R.id.iv_living_question, R.id.iv_dual_switch, R.id.iv_dual_question})
    public void onViewClicked(View view) {
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        int id = view.getId();
        switch (id) {
            case R.id.btn_open_game:
                jumpToGame();
                return;
            case 2131296849:
                startGameMode();
                return;
            case 2131296852: {
                // Within 10 seconds of starting, stopping asks for confirmation first.
                if (System.currentTimeMillis() - presenter.getStartSpeedTime() > 10000L) {
                    AppLogger.log("\u7528\u6237\u70b9\u51fb\u4e86\u505c\u6b62\u52a0\u901f");
                    requestStop(-1);
                    return;
                }
                new ConfirmStopLineDialog(this, () -> {
                    AppLogger.log("\u7528\u6237\u52a0\u901f\u540e10\u79d2\u5185\u70b9\u51fb\u4e86\u505c\u6b62\u52a0\u901f");
                    requestStop(-1);
                }).show();
                return;
            }
            case 2131296855:
                if (satusSpeed.isSpeedStatus()) {
                    startActivity(new Intent(this, SpeedBackDialog.class));
                    return;
                }
                stopSpeedAndReset();
                finish();
                return;
            case R.id.iv_dual_question:
                DialogHelper.showConfirmDialog(this, getString(2131820899), getString(2131820867), "", null, null);
                return;
            case R.id.iv_dual_switch:
                onDualAppClick();
                return;
            case R.id.iv_living_question:
                DialogHelper.showConfirmDialog(this, getString(2131821111), getString(2131820867), "", null, null);
                return;
            case R.id.iv_living_switch:
                DialogHelper.toggleLivingMode(this, ivLivingSwitch);
                return;
            case 2131297243:
            case R.id.line_name_tv: {
                DefaultSelectLine defaultSelectLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class, true);
                defaultSelectLine.set(false);
                defaultSelectLine.setSelectLine(false);
                defaultSelectLine.setLimitedFree(selectedPack.getIsLimitedFree() == 1);
                boolean isSmart = true;
                Manual manual = ServiceLocator.resolveOrCreate(Manual.class, true);
                DefaultlineBean fixedLine = ServiceLocator.resolveOrCreate(DefaultlineBean.class, true);
                DefaultlineBean selectedLine = presenter.getDefaultlineBean();
                // When the registered default line has no pool or line id, the presenter's bean is
                // used.
                if (fixedLine == null || fixedLine.getLinePoolId() <= 0 && fixedLine.getLineId() <= 0) {
                    fixedLine = selectedLine;
                }
                // A manual choice is fixed. A smart or session-smart flag is smart. Otherwise a
                // missing, offline, untyped or unnamed cached line counts as smart.
                if (manual.isManual()) {
                    isSmart = false;
                } else if (manual.isSmartLine() || manual.isSessionSmartLine()) {
                    isSmart = true;
                } else {
                    LineSelectStatusBean model = MelvaTecApplication.getDataManager().getUserCacheConfig().getDefaultLines()
                            .get(AppUtils.getNetModeCode());
                    if (model == null || model.isOffline() || model.getTypeId() == 0 || AppUtils.isEmpty(model.getLineName())) {
                        isSmart = true;
                    } else {
                        isSmart = false;
                    }
                }
                Intent intent = new Intent(this, RouteSelectionActivity.class);
                intent.putExtra("is_smart", isSmart);
                if (!isSmart && fixedLine != null) {
                    intent.putExtra("line_id", fixedLine.getLineId());
                    intent.putExtra("line_pool_id", fixedLine.getLinePoolId());
                    intent.putExtra("line_region_id", fixedLine.getLineRegionId());
                }
                startActivity(intent);
                return;
            }
            case 2131297490:
                break;
            case 2131297900:
                closeAdBanner();
                bottomBanner.setVisibility(View.GONE);
                bottomBannerDismissed = true;
                break;
            case 2131297901:
                showBottomBanner();
                noticeClosed = true;
                return;
            // Posts the customer-service event, then returns through the next case.
            case 2131298068:
                EventBus.getDefault().post(new CustomerService("\u6e38\u620f\u52a0\u901f\u8be6\u60c5\u9875"));
            case 2131297914:
                return;
            case R.id.area_name_tv:
                showAreaDialog();
                return;
            // Toggles the chart with a 500 ms height animation and rotates the arrow to match.
            // Expanding to 200 dp happens only when there is data; otherwise the space is reserved
            // while invisible.
            case R.id.view_switch_line_chart: {
                int viewVisibility = chartSpeedLineSteps.getVisibility();
                int startRotation = 180;
                int endRotation;
                if (viewVisibility != View.GONE) {
                    collapseView(chartSpeedLineSteps, chartSpeedLineSteps.getHeight());
                    tvErrNotice.setPadding(iconRadiusPx, AppUtils.dpToPx(20.0F), iconRadiusPx, 0);
                    endRotation = 180;
                    startRotation = 0;
                } else {
                    boolean hasData = hasChartData();
                    endRotation = 360;
                    if (hasData) {
                        expandView(chartSpeedLineSteps, AppUtils.dpToPx(200.0F));
                        tvErrNotice.setPadding(iconRadiusPx, AppUtils.dpToPx(8.0F), iconRadiusPx, 0);
                    } else {
                        collapseViewInstant(chartSpeedLineSteps, AppUtils.dpToPx(200.0F));
                        tvErrNotice.setPadding(iconRadiusPx, AppUtils.dpToPx(8.0F), iconRadiusPx, 0);
                    }
                }
                ivExpandArrow.setPivotX(ivExpandArrow.getWidth() / 2.0F);
                ivExpandArrow.setPivotY(ivExpandArrow.getHeight() / 2.0F);
                ObjectAnimator.ofFloat(ivExpandArrow, "rotation", new float[]{startRotation, endRotation}).setDuration(500L)
                        .start();
                return;
            }
            case 2131298400:
                openMidPage();
                return;
            default:
                return;
        }
    }

    /**
     * Moves the retry line to the front of the report list after removing entries with the same
     * positive pool id, so reports name it as the main line.
     */
    public final void promoteLineInReport(LineInfoListBean line) {
        List<LineInfoListBean> gameServerList = ServiceLocator.resolve(GameAndVideoList.class).getGameServerList();
        if (gameServerList != null && !gameServerList.isEmpty()) {
            for (int i = gameServerList.size() - 1; i >= 0; i--) {
                LineInfoListBean item = gameServerList.get(i);
                if (item != null && line.getLinePoolId() > 0 && item.getLinePoolId() == line.getLinePoolId()) {
                    gameServerList.remove(i);
                }
            }
            gameServerList.add(0, line);
            AppLogger.log("3010 \u4e0a\u62a5\u4e3b\u7ebf\u8def\u6539\u4e3a linePoolId=" + line.getLinePoolId() + " ip="
                    + line.getConnectIp());
            return;
        }
        AppLogger.log("3010 \u4e0a\u62a5\u5217\u8868\u4e3a\u7a7a\uff0clinePoolId \u4ecd\u7528\u5f53\u524d\u7ebf\u8def");
    }

    @Override
    public void onLineConfigReady(DefaultlineBean bean) {
        AppLogger.log("\u6e38\u620f\u9009\u7ebf\u5b8c\u6210\uff0c\u7531\u9009\u7ebf\u6d41\u7a0b\u6062\u590d\u8fdb\u5ea6");
    }

    /**
     * Clears every pause flag, removes timeout codes 1, 2, 3 and 5, and cancels all VPN watchdogs.
     * Message 3 is removed through cancelProgressTimeout.
     */
    public final void resetSpeedState() {
        authDialogOpen = false;
        vpnAuthPending = false;
        vpnResumePending = false;
        videoPlaying = false;
        paused = false;
        timeoutHandler.removeMessages(1);
        timeoutHandler.removeMessages(2);
        timeoutHandler.removeMessages(5);
        cancelProgressTimeout();
        VPNUtils.getInstance().cancelAllWatchdogs();
        VPNUtils vpn = VPNUtils.getInstance();
        vpn.cancelStage666Watchdog();
        vpn.cancelConnectWatchdog();
    }

    /**
     * Handles one ping reply. Samples are clamped to 500 ms, with 0 or less read as 500. The
     * speed-up is floor((before − after) / before × 100), never negative: before 120 and after 40
     * give 66. Both histories are appended and the chart is redrawn.
     */
    public void onPingUpdate(int afterPing, int beforePing, long pingTime) {
        if (afterPing > 0 || beforePing > 0) {
            pingLatencyMs = pingTime;
            if (afterPing <= 0 || afterPing >= 500) {
                afterPing = 500;
            }
            int before = beforePing <= 0 ? 500 : beforePing;
            new ArrayList<Entry>();
            new ArrayList<Entry>();
            // Reset so the two history rebuilds below compute the peak from the current samples.
            peakPing = 0.0F;
            tvAfterSpeed.setText(String.valueOf(afterPing));
            ArrayList<Entry> afterEntries = addPingHistory(afterPingHistory, afterPing, true);
            int min = Math.min(before, 500);
            tvBeforeSpeed.setText(String.valueOf(min));
            double beforeValue = min;
            int speedUpPercent = (int) Math.max(Math.floor((1.0 * beforeValue - afterPing) / beforeValue * 100.0), 0.0);
            ArrayList<Entry> beforeEntries = addPingHistory(beforePingHistory, min, false);
            tvSpeedUp.setText(String.valueOf(speedUpPercent));
            ivSpeedUpTage.setVisibility(speedUpPercent <= 0 ? View.INVISIBLE : View.VISIBLE);
            if (!afterEntries.isEmpty() && !beforeEntries.isEmpty()) {
                drawSpeedChart(afterEntries, beforeEntries);
            }
        }
    }

    /**
     * Asks the VPN service for its data record before stopping and arms the 3-second fallback. A
     * repeat request, or a VPN already stopped, runs the fallback at once with the new target.
     */
    public void requestStop(int gotoType) {
        if (!stopRequested && !VPNUtils.getInstance().isVpnFullyStopped()) {
            this.pendingGotoMemberType = gotoType;
            stopRequested = true;
            LoadingDialogManager.getInstance().show(this, 8000L);
            synchronized (controlIntent) {
                controlIntent.setPackage(getPackageName());
                controlIntent.putExtra("MelvaTec.Json.Control.Ext", "data_record");
                sendBroadcast(controlIntent);
            }
            stopHandler.removeCallbacks(stopFallbackRunnable);
            stopHandler.postDelayed(stopFallbackRunnable, 3000L);
            return;
        }
        AppLogger.log("preCallStop \u68c0\u6d4b\u5230\u5df2\u6709 pending \u7684\u505c\u6b62\u52a0\u901f\u8bf7\u6c42, \u76f4\u63a5\u5f3a\u5236 fallback finish");
        stopHandler.removeCallbacks(stopFallbackRunnable);
        this.pendingGotoMemberType = gotoType;
        stopFallbackRunnable.run();
    }

    public void cancelProgressTimeout() {
        timeoutHandler.removeMessages(3);
    }

    public final void showStopDialog() {
        Resources res = getResources();
        DialogHelper.showConfirmDialog(this, getString(2131822255), res.getString(2131821004), res.getString(2131820732),
                v -> {
                    finishWithResult();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }, null);
    }

    /**
     * Handles the line pool reply. A type 1 or type 5 line with no regions fails the whole
     * allocation on the main thread. Otherwise the pool step is marked, the stage-32 timer is
     * considered, and a counter paused at 32 is released. Ping runs on a worker thread.
     */
    @Override
    public void onLineListLoaded(SocksDefaultListBean bean) {
        AccelTaskSession session = ServiceLocator.resolve(AccelTaskSession.class);
        if (!session.isAlive()) {
            return;
        }
        AppLogger.log("32%->\u7ebf\u8def\u5217\u8868\u83b7\u53d6\u6210\u529f");
        if (bean != null && bean.getLineList() != null) {
            if (bean.getUserInfo() != null) {
                BaseUserInfo userInfo = presenter.getUserInfo();
                userInfo.setVipDay(bean.getUserInfo().getVipDay());
                presenter.setUserInfo(userInfo);
            }
            List<SocksDefaultListBean.LineListBean> lineList = bean.getLineList();
            ServiceListUnfold.getInstance().setDefaultlineBeanList(lineList);
            presenter.setDefaultlineBeanList(lineList);
            for (SocksDefaultListBean.LineListBean line : lineList) {
                if (line.getTypeId() == 1 && (line.getRegionNameList() == null || line.getRegionNameList().isEmpty())
                        || line.getTypeId() == 5
                        && (line.getRegionNameList() == null || line.getRegionNameList().isEmpty())) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        LinePoolHelper.onLineAllocationFailed();
                        stopSpeedAndReset();
                        SensorTracker.reportAccelResultWithReason(false, "\u5f53\u524d\u7ebf\u8def\u5206\u914d\u9047\u5230\u95ee\u9898");
                    });
                    return;
                }
            }
            AppLogger.log("32%->ping\u7ebf\u8def");
            session.markPoolDone();
            scheduleRetryCheck();
            releaseProgressIfAt(32);
            new Thread(() -> pingLinePool(lineList)).start();
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            LinePoolHelper.onLineAllocationFailed();
            stopSpeedAndReset();
            SensorTracker.reportAccelResultWithReason(false, "\u5f53\u524d\u7ebf\u8def\u5206\u914d\u9047\u5230\u95ee\u9898");
        });
    }

    public void stopProgressTimer() {
        cancelProgressTimeout();
    }

    /**
     * Clears the selection reason and reprobes the chosen line on its own thread. configReady
     * stays false until onReprobeDone applies the result. A probe exception still completes with
     * an empty reason.
     */
    public final void probeLineSwitch(int generation) {
        configReady = false;
        ServiceLocator.resolve(LineRequesetPortAndIp.class).setSelectedReason(null);
        new Thread(() -> {
            String reason;
            try {
                reason = reprobeGameLine();
            } catch (Throwable e) {
                AppLogger.log("\u6e38\u620f\u624b\u52a8\u5207\u7ebf\u91cd\u65b0\u63a2\u6d4b\u5931\u8d25 " + e);
                reason = "";
            }
            final String result = reason;
            runOnUiThread(() -> onReprobeDone(generation, result));
        }, "game-switch-probe").start();
    }

    /**
     * Pulls out the first type 6 banner, registers it for display elsewhere and removes it from
     * the list. The rest feed the vertical banner with exposure tracking, and the row is hidden
     * when nothing remains.
     */
    @Override
    public void onBannerListLoaded(List<BannerListBean> list) {
        Objects.toString(list);
        synchronized (SyncLock.class) {
        }
        ServiceLocator.register(BannerListBean.class, new BannerListBean());
        for (int i = 0; i < list.size(); i++) {
            BannerListBean banner = list.get(i);
            if (banner.getType() == 6) {
                banner.setNeedToshow(true);
                ServiceLocator.register(BannerListBean.class, banner);
                list.remove(i);
                break;
            }
        }
        if (list.size() <= 0) {
            bottomBanner.setVisibility(View.GONE);
            return;
        }
        mVerticalBannerView.stop();
        AdBannerAdapter adapter = new AdBannerAdapter(list, this, "\u6e38\u620f\u9875\u9876\u90e8\u516c\u544a", true);
        mVerticalBannerView.setAdapter(adapter);
        mVerticalBannerView.setOnItemShowListener(position -> {
            if (position >= 0 && position < list.size()) {
                BannerListBean banner = list.get(position);
                if (banner != null) {
                    SensorTracker.trackBannerExposure(banner, position, "\u6e38\u620f\u52a0\u901f\u8be6\u60c5\u9875");
                }
            }
        });
        mVerticalBannerView.post(() -> {
            if (!list.isEmpty()) {
                BannerListBean banner = list.get(0);
                if (banner != null) {
                    SensorTracker.trackBannerExposure(banner, 0, "\u6e38\u620f\u52a0\u901f\u8be6\u60c5\u9875");
                }
            }
        });
        if (!mVerticalBannerView.isStarted()) {
            mVerticalBannerView.start();
        }
        bottomBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Configures fixed axes (0–500 ms with three labels, 0–15 on x), installs the placeholder data
     * and plays the initial 1.5-second animation.
     */
    public final void setupChartAxes() {
        XAxis xAxis = chartSpeedLineSteps.getXAxis();
        xAxis.setEnabled(false);
        xAxis.setAxisMaximum(15.0F);
        YAxis leftAxis = chartSpeedLineSteps.getAxisLeft();
        chartSpeedLineSteps.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        leftAxis.setGridColor(getResources().getColor(2131100244));
        leftAxis.setAxisLineColor(getResources().getColor(2131099850));
        leftAxis.setAxisMaximum(500.0F);
        leftAxis.setAxisMinimum(0.0F);
        leftAxis.setLabelCount(3, true);
        leftAxis.setTextColor(getResources().getColor(2131099850));
        leftAxis.setValueFormatter(new com.github.mikephil.charting.formatter.ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int) value + " ms";
            }
        });
        resetChart();
        chartSpeedLineSteps.animateX(1500);
        chartSpeedLineSteps.getLegend().setEnabled(false);
    }

    public final boolean hasChartData() {
        return chartSpeedLineSteps.getData() != null && chartSpeedLineSteps.getData().getEntryCount() > 0;
    }

    /**
     * AccelFailPolicy decides from the stage and mode whether a timeout is reportable. A null
     * result only logs.
     */
    public final void reportFailure(String reason) {
        String report = AccelFailPolicy.failureReportRaw(progress, isGlobalMode(), reason);
        if (report == null) {
            AppLogger.log("\u8fdb\u5ea6" + progress + "\u4e0d\u4e0a\u62a5\u536172/\u536189 " + reason);
            return;
        }
        AppLogger.log(report);
        SensorTracker.reportAccelResultWithReason(false, report);
    }

    /**
     * Shows the stop message only when a session was in progress and the page is alive, then
     * resets.
     */
    @Override
    public void stopWithHint(String reason) {
        AppLogger.log("stopSpeed \u539f\u56e0=" + reason);
        if (!isFinishing() && !isDestroyed() && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            showMessage(getString(2131820615));
        }
        stopSpeedAndReset();
    }

    /**
     * With the tag enabled, a sample is abnormal when it exceeds the previous one by more than
     * wave_rate percent or wave_min ms: 50 then 120 gives 240% against a rate of 100. Any sample
     * at or above 500 is abnormal.
     */
    public final boolean isWaveAbnormal(float last, float rtt) {
        if (clientTag != null && clientTag.isEnable()) {
            if (100.0F * rtt / last > clientTag.getWave_rate()) {
                return true;
            }
            if (rtt - last > clientTag.getWave_min()) {
                return true;
            }
        }
        return rtt >= 500.0F;
    }

    /**
     * Runs on the retry worker. Up to three rounds re-rank the pool and store the ranking. It
     * returns the best line as soon as it has not failed before. After three rounds it falls back
     * to the best unused line, or null. A missing pool or no valid best line returns null at once.
     */
    public final LineInfoListBean pingForNextLine(Set<Integer> failedPoolIds, Set<String> failedIps, String netMode) {
        LineInfoListBean nextLine = null;
        for (int round = 1; round <= 3; round++) {
            LineInfoList lineInfoList = ServiceLocator.resolve(LineInfoList.class);
            List<LineInfoListBean> lineInfoListBeans = lineInfoList.getLineInfoListBeans();
            if (lineInfoListBeans == null || lineInfoListBeans.isEmpty()) {
                AppLogger.log("3010 \u6d4b\u901f\u6ca1\u6709\u7ebf\u8def\u6c60");
                return null;
            }
            ArrayList<LineInfoListBean> candidates = new ArrayList<>(lineInfoListBeans);
            LineSelector.getInstance().applyLineSelection(candidates, netMode);
            LineRanker.rank(candidates);
            lineInfoList.setLineInfoListBeans(candidates);
            LineInfoListBean bestLine = findBestLine(candidates, netMode);
            nextLine = findNextLine(candidates, netMode, failedPoolIds, failedIps);
            AppLogger.log("3010 \u6d4b\u901f\u7b2c" + round + "\u8f6e bestPoolId=" + (bestLine == null ? 0 : bestLine.getLinePoolId())
                    + " bestIp=" + getConnectIp(bestLine) + " nextPoolId=" + (nextLine == null ? 0 : nextLine.getLinePoolId()));
            if (bestLine == null) {
                return null;
            }
            if (!isUsedLine(bestLine, failedPoolIds, failedIps)) {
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
     * Callable from any thread. Clearing the video flag before the teardown posts lets ad-return
     * handling see the stop.
     */
    @Override
    public void stopSpeedAndReset() {
        VPNUtils.getInstance().resetRetryCount();
        videoPlaying = false;
        runOnUiThread(this::tearDownSpeed);
    }

    /**
     * Prefers the registered default line's name, then the presenter's, else null.
     */
    public final String getCurrentLineName() {
        DefaultlineBean bean = ServiceLocator.resolve(DefaultlineBean.class);
        if (bean != null && !AppUtils.isEmpty(bean.getLineName())) {
            return bean.getLineName();
        }
        DefaultlineBean presenterBean;
        if (presenter == null) {
            presenterBean = null;
        } else {
            presenterBean = presenter.getDefaultlineBean();
        }
        if (presenterBean == null) {
            return null;
        }
        return presenterBean.getLineName();
    }

    /**
     * Clears histories, chart and result texts to the "-" placeholders for a new session.
     */
    public final void resetResultViews() {
        afterPingHistory.clear();
        beforePingHistory.clear();
        peakPing = 0.0F;
        highPingCount = 0;
        pingLatencyMs = -1L;
        tvBeforeSpeed.setText("-");
        tvAfterSpeed.setText("-");
        tvSpeedUp.setText("-");
        ivSpeedUpTage.setVisibility(View.INVISIBLE);
        tvErrNotice.setText("");
        tvErrNotice.setVisibility(View.GONE);
        resetChart();
    }

    /**
     * Drives the view's layout height through the given range, one layout update per frame.
     */
    public final ValueAnimator createHeightAnimator(View view, int startH, int endH) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startH, endH);
        valueAnimator.addUpdateListener(animation -> {
            int curHeight = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = curHeight;
            view.setLayoutParams(params);
        });
        return valueAnimator;
    }

    public void clearAdReady() {
        adReady = false;
    }

    /**
     * A positive drawable id marks the after-curve, labelled DataSet 1 and filled down to the
     * y-axis minimum. Without it the curve is an unfilled line labelled DataSet 2.
     */
    public final LineDataSet createChartSet(ArrayList<Entry> entries, @ColorInt int color, int iconResId) {
        LineDataSet dataSet = new LineDataSet(entries, "DataSet " + (iconResId > 0 ? 1 : 2));
        dataSet.setDrawIcons(false);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setCubicIntensity(0.05F);
        dataSet.setLineWidth(1.0F);
        dataSet.setCircleRadius(3.0F);
        dataSet.setDrawCircles(false);
        dataSet.setFormLineWidth(1.0F);
        dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F));
        dataSet.setFormSize(15.0F);
        dataSet.setValueTextSize(9.0F);
        dataSet.enableDashedHighlightLine(10.0F, 5.0F, 0.0F);
        if (iconResId > 0) {
            dataSet.setDrawFilled(true);
            dataSet.setFillFormatter(new com.github.mikephil.charting.formatter.IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet set, com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider provider) {
                    return chartSpeedLineSteps.getAxisLeft().getAxisMinimum();
                }
            });
            dataSet.setFillDrawable(ContextCompat.getDrawable(this, iconResId));
        }
        return dataSet;
    }

    public void resumeFromVpnAuth() {
        resumeFromGameVpnAuth();
    }

    /**
     * Receives the VPN service's status broadcasts and forwards them to the owning page. The page
     * registers it in initViews and unregisters it in onDestroy.
     */
    public static class StatusReceiver extends BroadcastReceiver {
        public String ext2Key = "MelvaTec.Intent.Ext2";
        public String ext1Key = "MelvaTec.Intent.Ext1";
        public SpeedGameV2Activity owner;

        public StatusReceiver(SpeedGameV2Activity owner) {
            this.owner = owner;
        }

        /**
         * Closes the page and tells the main screen to refresh user info.
         */
        public static void finishAndNotify(StatusReceiver receiver) {
            receiver.owner.finish();
            EventBus.getDefault().post(new UserInfoInMain(false));
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Ext1 carries the message kind or error text, Ext2 the payload, and the code extra
            // the status.
            String description = intent.getStringExtra(ext1Key);
            String payload = intent.getStringExtra(ext2Key);
            synchronized (SyncLock.class) {
            }
            synchronized (SyncLock.class) {
            }
            int serverState = -1;
            int status = intent.getIntExtra("MelvaTec.Intent.Code", -1);
            // Retryable native errors go to VPNUtils and skip all other handling.
            if (VPNUtils.isRetryableError(description)) {
                AppLogger.log("game error---->" + status + " " + description);
                VPNUtils.getInstance().onNativeDriverExit(description);
                return;
            }
            // Status 666 is the success signal. Watchdogs stop, and game mode finishes its counter
            // through onAccelSuccess while other modes resume their animation.
            if (666 == status) {
                VPNUtils vpnUtils = VPNUtils.getInstance();
                vpnUtils.onStage666Arrived();
                vpnUtils.cancelStage666Watchdog();
                vpnUtils.cancelConnectWatchdog();
                AnalyticsTracker.getInstance().onEvent(MelvaTecApplication.instance, "APP_JiaSuSuccess_PV", "\u52a0\u901f\u6210\u529f\u9875");
                if (AppUtils.getNetModeCode() == Integer.parseInt("1")) {
                    if (owner != null) {
                        owner.onAccelSuccess();
                    }
                } else {
                    EventBus.getDefault().post(new ResumeAnimation());
                }
                SensorTracker.reportAccelResultWithReason(true, null);
                return;
            }
            if (status == 200) {
                VPNUtils.getInstance().onVpn200Arrived(description);
                return;
            }
            // Records are forwarded only while the page is waiting for one after requestStop.
            if ("data_record".equals(description)) {
                if (owner.stopRequested) {
                    owner.dealRecord(payload);
                }
            } else if ("ping".equals(description)) {
                if (!TextUtils.isEmpty(payload)) {
                    long pingTime = 0L;
                    int repeat = 0;
                    int beforePing = 0;
                    int living = 0;
                    try {
                        synchronized (SyncLock.class) {
                        }
                        // The payload is dash-separated: after-ping, then repeat flag,
                        // before-ping, live flag and ping time at positions 2 to 5. Missing
                        // trailing fields stay 0. A parse error keeps the values read so far.
                        String[] infoArray = payload.split("-");
                        serverState = Integer.parseInt(infoArray[0]);
                        repeat = infoArray.length > 2 ? Integer.parseInt(infoArray[2]) : 0;
                        beforePing = infoArray.length > 3 ? Integer.parseInt(infoArray[3]) : 0;
                        living = infoArray.length > 4 ? Integer.parseInt(infoArray[4]) : 0;
                        if (infoArray.length > 5) {
                            pingTime = Long.parseLong(infoArray[5]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    owner.onPingUpdate(serverState, beforePing, pingTime);
                    if (living > 0) {
                        AppLogger.log("SDK \u901a\u77e5\u8bc6\u522b\u5230 \u4f7f\u7528\u76f4\u64ad");
                        owner.showVipHint();
                    }
                    if (repeat == 0) {
                        owner.onPingNormal();
                    } else {
                        owner.onPingRepeated();
                    }
                }
            } else if ("ping_history".equals(description)) {
                // A full history replaces the curves, indexed from 0 without the short-history
                // offset.
                ArrayList<Integer> before = intent.getIntegerArrayListExtra("ping_before_history");
                ArrayList<Integer> after = intent.getIntegerArrayListExtra("ping_has_speed");
                ArrayList<Entry> afterAddSpeedEntry = new ArrayList<>();
                ArrayList<Entry> beforeAddSpeedEntry = new ArrayList<>();
                if (before != null) {
                    int size = before.size();
                    for (int i = 0; i < size; i++) {
                        beforeAddSpeedEntry.add(new Entry(i, before.get(i).intValue()));
                    }
                }
                if (after != null) {
                    int size = after.size();
                    for (int i = 0; i < size; i++) {
                        afterAddSpeedEntry.add(new Entry(i, after.get(i).intValue()));
                    }
                }
                owner.drawSpeedChart(afterAddSpeedEntry, beforeAddSpeedEntry);
            }
            // Codes 12001 and 401 stop the VPN under the server policy. 401 also clears user info.
            // Codes 11001 and 11055 end the session, unless 11055 is a stale-session message that
            // can be retried.
            if (status != 12001 && status != 401) {
                if (status == 11001 || status == 11055) {
                    if (status == 11055) {
                        VPNUtils vpnApp = VPNUtils.getInstance();
                        if (vpnApp.isServiceWrongMessage(description)) {
                            vpnApp.retryStaleSession();
                            return;
                        }
                        owner.showMessage(context.getString(2131822385));
                    }
                    LogUtils.log("game error---->11001, info :", description);
                    synchronized (SyncLock.class) {
                    }
                    // When MainActivity handles the kick itself, only the user-info refresh is
                    // posted. Otherwise the page waits for the VPN to disconnect before closing.
                    if (MainActivity.handleVpnKicked()) {
                        EventBus.getDefault().post(new UserInfoInMain(false));
                        return;
                    }
                    owner.stopVpnAwaitDisconnect(() -> finishAndNotify(this));
                }
            } else {
                AppLogger.log("game error---->12001 || 401 json_code=" + status);
                VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
                EventBus.getDefault().post(StopRunningLine.forGameAccel());
                if (status == 401) {
                    EventBus eventBus = EventBus.getDefault();
                    eventBus.post(new CleanUserInfoFirst());
                    eventBus.post(new CleanUserInfo());
                } else {
                    UserInfoNotifier.postUserInfoInMain(EventBus.getDefault());
                }
            }
        }
    }
}
