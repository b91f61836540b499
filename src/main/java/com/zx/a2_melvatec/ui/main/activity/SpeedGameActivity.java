/*
 * Runs the game-mode acceleration screen: it shows the chosen game's icon, name, region and line,
 * and drives a start sequence from the progress view's listener, where set percentages (32, 42,
 * 52, 61, 72, 89, 100) start acceleration, request area config, pick the first default line, build
 * the line config request, start the VPN and switch to the accelerated layout. At several of these
 * steps the progress view is stopped, and presenter callbacks such as onLineListLoaded,
 * onDefaultLineLoaded, onEarlyConnect and onVpnConnected call resume to move it on.
 * SpeedInfoReceiver handles the VPN's MelvaTec.Json.Info broadcasts for connect codes, ping values
 * and stop codes. While accelerated, a 3-second loop sends ping control broadcasts and shows
 * receive traffic. Shared state sits in ServiceLocator singletons such as SatusSpeed, Manual,
 * DefaultlineBean and SelectAPPs, and resetSpeedState returns the screen to idle and clears the
 * speed status.
 */
package com.zx.a2_melvatec.ui.main.activity;

import entry.ActivityEntry;

import app.analytics.AnalyticsTracker;
import app.presenter2.GamePresenter;
import app.log2.LogUtils;
import app.util.AppGlideRequestManager;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.BuyDialogManager;
import app.util.LastLineStore;
import app.util.LineConfigLoader;
import app.util.LineSelector;
import app.util.LineSelector2;
import app.util.LoginState;
import app.util.ServiceLocator;
import app.util.StatReporter;
import app.util.SyncLock;
import app.util.TrafficMonitor;

import contract.GameContract;

import json.JsonParser2;

import event.ActivityStack;
import event.EventBus;

import annotation.NonNull;
import annotation.Nullable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.zx.a2_melvatec.core.bean.lineconfig.LineConfigRequeset;
import com.zx.a2_melvatec.core.bean.lineconnect.ServiceListUnfold;
import com.zx.a2_melvatec.core.bean.linedefault.DefaultSelectLine;
import com.zx.a2_melvatec.core.bean.linedefault.LineSelectStatusBean;
import com.zx.a2_melvatec.core.bean.linedefault.Manual;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.ping.GameAndVideoList;
import com.zx.a2_melvatec.core.bean.savePing.LineInfoList;
import com.zx.a2_melvatec.core.bean.speedwaitconfig.SpeedWaitConfigBean;
import com.zx.a2_melvatec.core.bean.userconfigversion.UserCacheConfigBean;
import com.zx.a2_melvatec.core.bean.vipbottomnotice.VipBottomNoticeBean;
import com.zx.a2_melvatec.core.event.CancelFreeAccelCountdown;
import com.zx.a2_melvatec.core.event.CloseBannerView;
import com.zx.a2_melvatec.core.event.CustomerService;
import com.zx.a2_melvatec.core.event.ResumeAnimation;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.core.http.exception.ServerException;
import com.zx.a2_melvatec.sensortrack.speed.AccelerateFailClassifier;
import com.zx.a2_melvatec.ui.main.dialog.AreaNoUseDialog;
import com.zx.a2_melvatec.ui.main.dialog.ConfirmStopLineDialog;
import com.zx.a2_melvatec.ui.main.dialog.CustomConfigurationFailDialog;
import com.zx.a2_melvatec.ui.main.dialog.GameAreaDialogBottom;
import com.zx.a2_melvatec.ui.main.dialog.GameConnectDialog;
import com.zx.a2_melvatec.ui.main.dialog.ReconnectionDialog;
import com.zx.a2_melvatec.ui.main.dialog.SpeedBackDialog;
import com.zx.a2_melvatec.ui.view.RoundCorner;
import com.zx.a2_melvatec.ui.view.announcement.AdBannerAdapter;
import com.zx.a2_melvatec.ui.view.announcement.VerticalBannerView;
import com.zx.a2_melvatec.utils.AccelSuccessHelper;
import com.zx.a2_melvatec.utils.VPNUtils;
import com.zx.a2_melvatec.widget.view.ProgressTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 游戏模式加速页
 */

@ActivityEntry
public class SpeedGameActivity extends Hilt_SpeedGameActivity<GamePresenter> implements GameContract.View2 {

    //渐变背景图
    //大渐变背景
    @BindView(R.id.gamemode_speed_rl)
    RelativeLayout gamemodeSpeedRl;
    /**
     * Progress view whose listener, updateProgress, triggers every step of the accelerate
     * sequence; finishProgressAnim stops it and resumeProgress or onVpnConnected resume it.
     */
    @BindView(R.id.speedmode_spepd_pro_tv)
    ProgressTextView mSpeedmodeSppedProTv;
    /**
     * Status line under the progress number; updateProgress switches it to a success message once
     * progress passes 85.
     */
    @BindView(R.id.speedmode_sppedText_tv)
    TextView mSpeedmodeSppedTextTv;
    /**
     * Shared by showBannerList and showGameAd; each stops it before swapping the adapter, and
     * starts it only if it is not already running.
     */
    @BindView(R.id.banner)
    VerticalBannerView mVerticalBannerView;
    /**
     * Shown by showNetError only while accelerated and only until the user closes it, which sets
     * netErrorClosed.
     */
    @BindView(R.id.net_error_warning)
    RelativeLayout netErrorWarning;
    /**
     * Start button; startSpeed disables it while a start is in progress, and resetSpeedViews makes
     * it visible and clickable again.
     */
    @BindView(R.id.btn_game_accelerate)
    TextView gameSpeedButton;
    /**
     * Stop button, visible only in the accelerated layout set by onSpeedStarted.
     */
    @BindView(R.id.btn_game_accelerate_suc)
    TextView gameSpeedSucButton;
    //蒙层
    @BindView(R.id.mask_bg_tv)
    TextView maskTv;
    /**
     * Icon is shrunk by 30dp in both directions on screens denser than 2.75 in initEventAndData.
     */
    @BindView(R.id.game_top_title)
    ImageView gameTopIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.local_delay_tv)
    TextView localDelayTv;
    @BindView(R.id.line_delay_tv)
    TextView lineDelayTv;
    /**
     * Region row; refreshAreaView makes it clickable only when the game has other than exactly one
     * region.
     */
    @BindView(R.id.area_ll)
    RelativeLayout areaStatusLl;
    @BindView(R.id.area_name)
    TextView areaNameTv;
    @BindView(R.id.iv_right1)
    ImageView areaNameIv;
    /**
     * Line name label; tapping it opens route selection, but it is clickable only after
     * onSpeedStarted.
     */
    @BindView(R.id.line_name)
    TextView lineNameTv;
    /**
     * Mode switch icon, also opening route selection, shown only in the accelerated layout.
     */
    @BindView(R.id.modeSwitch)
    ImageView modeSwitch;
    /**
     * One Intent reused by every ping; sendPingRequest limits it to this app's package and sets
     * the ping extra before each broadcast.
     */
    public final Intent controlIntent = new Intent("MelvaTec.Json.Control");
    /**
     * Game being accelerated, filled lazily by ensurePackInfo; most methods read it without a null
     * check and rely on that call having succeeded.
     */
    public PackInfoList packInfo;
    /**
     * Created once by schedulePing and removed from mainHandler in resetSpeedViews and onDestroy,
     * which ends the ping loop.
     */
    public Runnable pingTask;
    /**
     * Main-looper handler running the 3-second ping loop and the 200 ms poll in startPingLoop.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered in initEventAndData and unregistered in onDestroy.
     */
    public SpeedInfoReceiver infoReceiver;

    /**
     * Ad banner container; hidden with INVISIBLE rather than GONE so it keeps its space in the
     * layout.
     */
    @BindView(R.id.bottom_bn)
    RelativeLayout bottomBanner;
    @BindView(R.id.speeding_bottom_close)
    ImageView mSpeedIngBottomClose;
    @BindView(R.id.speeding_bottom_tv)
    TextView mSpeedIngBottomTv;
    /**
     * Bottom upgrade notice row handed to AccelSuccessHelper; hidden when the user closes it and
     * in resetSpeedViews.
     */
    @BindView(R.id.speeding_bottom_rl)
    View speedingBottomRl;
    @BindView(R.id.speeding_bottom_banner_close)
    ImageView mSpeedIngBottomBannerClose;
    @BindView(R.id.speedmode_spepd_pro_rl)
    RelativeLayout speedmodeSpeedRl;
    /**
     * Timer returned by AccelSuccessHelper.bindUpgradeNotice; cancelled before a new one is bound
     * and in onDestroy.
     */
    public CountDownTimer countDownTimer;

    /**
     * Pattern "0" gives whole numbers, so 1800 / 1024 ≈ 1.76 is shown as "2" in showTraffic.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0");
    /**
     * Set by onAutoSpeed; while true updateProgress skips every step action and only switches to
     * the accelerated state at 100, and onDestroy resets all VPN state if it is still set.
     */
    public boolean autoSpeedPending;
    /**
     * Set when the user closes the network warning; showNetError does nothing until
     * clearNetErrorFlag clears it.
     */
    public boolean netErrorClosed = false;
    /**
     * Message 1 is a 30-second watchdog posted at step 61. If it fires, the screen is reset and
     * the reconnection dialog opens in a new task. Every exit from step 61 and onSpeedFailed
     * remove it, so it only fires when the start stalls.
     */
    public final Handler reconnectHandler = new Handler(Looper.getMainLooper(), msg -> {
        //关闭动画并重置状态
        resetSpeedState();
        Intent intent = new Intent(SpeedGameActivity.this, ReconnectionDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        return false;
    });
    /**
     * True only while onRegionRemoved calls refreshAreaView, so that refresh does not pop the
     * region dialog.
     */
    public boolean regionRefreshing = false;
    /**
     * Last value reported by the progress listener; read by the startPingLoop poll and by
     * onEarlyConnect when the view is gone.
     */
    public int speedProgress = 0;
    /**
     * Makes onEarlyConnect act at most once.
     */
    public boolean progressReached72 = false;
    /**
     * Set by onEarlyConnect and consumed at step 89, where it triggers VPNUtils.launchVpnService
     * once.
     */
    public boolean vpnStopPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_game;
    }

    @Override
    public void initEventAndData() {
        // Stores null under net mode code 1 in the default line map, so refreshLineName shows the
        // recommended-line title for game mode until a line is stored.
        presenter.getUserCacheConfig().getDefaultLines().put(Integer.parseInt("1"), null);
        // The line label only becomes tappable in the accelerated state.
        lineNameTv.setClickable(false);
        //获取传递过来的参数
        if (!ensurePackInfo()) return;

        // ensurePackInfo returned true, so packInfo is set from here on.
        gameName.setText(packInfo.getName());
        // For example, a density of 3.0 passes the 2.75 test and the icon loses 30dp of width and
        // height.
        float fDensity = MelvaTecApplication.getInstance().getResources().getDisplayMetrics().density;
        if (fDensity > 2.75) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gameTopIcon.getLayoutParams();
            params.width -= AppUtils.dpToPx(30);
            params.height -= AppUtils.dpToPx(30);
            gameTopIcon.setLayoutParams(params);
        }

        ((AppGlideRequestManager) Glide.with(this))
                .asBitmap()
                .load(packInfo.getIconImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .disallowHardwareConfig()
                .apply(RequestOptions.bitmapTransform(new RoundCorner(this, 90, 90, 90, 90)))
                .into(gameTopIcon);

        // An auto-speed request starts right away on the smart line, and the flag is cleared so a
        // later onResume or new instance does not start again.
        SelectAPPs tempSelectAPPs = ServiceLocator.resolve(SelectAPPs.class);
        if (tempSelectAPPs.isAutoSpeed()) {
            ServiceLocator.resolveOrCreate(Manual.class,true).setManual(false);
            startSpeed();
            tempSelectAPPs.setAutoSpeed(false);
        }
        // Fixes this screen to net mode "1", the game mode that updateProgress and
        // SpeedInfoReceiver compare against.
        presenter.applyNetMode("1");
        // May open the region dialog right away when no region is chosen and the game has several.
        refreshAreaView();

        // 注册广播
        infoReceiver = new SpeedInfoReceiver(this);
        // Only the MelvaTec.Json.Info action is delivered to infoReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MelvaTec.Json.Info");
        // RECEIVER_NOT_EXPORTED exists from API 33 and stops other apps from delivering
        // MelvaTec.Json.Info here. Older versions ask senders for the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(infoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(infoReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        // The result arrives in showGameAd, which fills the bottom banner.
        presenter.requestGameAd(packInfo.getAppId());
    }

    /**
     * Resolves packInfo once. A game selected through SelectAPPs is saved into the user cache
     * config as the pack being sped up, and the screen is reset. With no selection, the cached
     * pack is used, which means a session is already running, so the accelerated layout is
     * restored. Returns false and finishes the activity when neither source has a pack, so callers
     * must return at once on false.
     */
    public final boolean ensurePackInfo() {
        if (packInfo == null) {
            SelectAPPs selectAPPs = ServiceLocator.resolve(SelectAPPs.class);
            packInfo = selectAPPs.getSelectApp();
            UserCacheConfigBean userCacheConfigBean = presenter.getUserCacheConfig();

            if (packInfo != null) {
                userCacheConfigBean.setSpeedingPackinfo(packInfo);
                presenter.setUserCacheConfig(userCacheConfigBean);
                resetSpeedState();
                // For an auto-speed start, area config is instead requested by the sequence at
                // step 52 and by onSpeedStarted.
                if (!selectAPPs.isAutoSpeed()) {
                    presenter.prepareAreaConfig();
                }
            } else {
                packInfo = userCacheConfigBean.getSpeedingPackinfo();
                if (packInfo == null) {
                    showMessage("数据异常");
                    finish();
                    return false;
                } else {
                    // A cached pack with no fresh selection is treated as an ongoing session, so
                    // the accelerated layout is shown.
                    onSpeedStarted();
                }
            }

            if (packInfo == null) {
                showMessage("数据异常");
                finish();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ensurePackInfo()) return;

        // When not accelerated, the manual flag is cleared, so a return from a region change goes
        // back to the smart line.
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        if (!satusSpeed.isSpeedStatus()){
            //未加速 地区变更后，重置manual，默认走智能线路
            ServiceLocator.resolveOrCreate(Manual.class,true).setManual(false);
        }
        // A manual line means a session chosen on the route screen is active, so the accelerated
        // layout and its line name are restored.
        if (ServiceLocator.resolveOrCreate(Manual.class,true).isManual()) {
            onSpeedStarted();
            refreshLineName();
        } else {
            refreshLineStatus();
        }
    }

    /**
     * Leaves the label untouched while a manually chosen line is active, because that label comes
     * from the route choice.
     */
    public final void refreshLineStatus() {
        Manual manual = ServiceLocator.resolve(Manual.class);
        if (manual.isManual()) {
            return;
        }
        refreshLineName();
    }

    /**
     * Picks the label from the stored line for the current net mode: null or offline gives the
     * recommended title, a deleted line gets the line_orders suffix, and otherwise its name is
     * used. While accelerated, a non-blank name on the presenter's current default line takes
     * precedence.
     */
    @Override
    public void refreshLineName() {
        LineSelectStatusBean temp = presenter.getUserCacheConfig().getDefaultLines()
                .get(AppUtils.getNetModeCode());
        if (temp == null) {
            lineNameTv.setText(getString(R.string.line_recommend_title));
        } else if (temp.isOffline()) {
            lineNameTv.setText(getString(R.string.line_recommend_title));
        } else if (temp.isDelete()) {
            lineNameTv.setText(temp.getLineName() + getString(R.string.line_orders));
        } else {
            lineNameTv.setText(temp.getLineName());
        }
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            DefaultlineBean defaultlineBean = presenter.getDefaultlineBean();
            if (defaultlineBean != null && !AppUtils.isBlankOrNull(defaultlineBean.getLineName())) {
                lineNameTv.setText(defaultlineBean.getLineName());
            }
        }
    }

    @OnClick({R.id.netError_close,
            R.id.btn_game_accelerate,
            R.id.game_mode_setting,
            R.id.customer_service_iv,
            R.id.btn_game_accelerate_suc,
            R.id.line_name,
            R.id.modeSwitch,
            R.id.speeding_bottom_close,
            R.id.speeding_bottom_banner_close,
            R.id.cl_left,
            R.id.speedmode_spepd_pro_rl,
            R.id.area_ll,
            R.id.net_error_warning})
    public void onViewClicked(View view) {
        SatusSpeed speed = ServiceLocator.resolve(SatusSpeed.class);
        switch (view.getId()) {
            case R.id.btn_game_accelerate_suc:
                // A stop within 10 seconds of the start needs confirmation; for example, a tap 4
                // seconds in opens ConfirmStopLineDialog, while a tap 15 seconds in stops at once.
                if (System.currentTimeMillis() - presenter.getStartSpeedTime() > 10 * 1000) {
                    AppLogger.log("用户点击了停止加速");
                    stopSpeed();
                } else {
                    new ConfirmStopLineDialog(this, () -> SpeedGameActivity.this.stopSpeed()).show();
                }
                break;
            case R.id.cl_left:
                // Leaving while accelerated goes through SpeedBackDialog; otherwise the screen
                // resets and closes.
                if (speed.isSpeedStatus()) {
                    startActivity(new Intent(this, SpeedBackDialog.class));
                } else {
                    resetSpeedState();
                    finish();
                }
                break;
            case R.id.line_name:
            case R.id.modeSwitch:
                // Both selection flags are cleared before the route screen opens.
                DefaultSelectLine defaultSelectLine = ServiceLocator.resolveOrCreate(DefaultSelectLine.class,(true));
                defaultSelectLine.set(false);
                defaultSelectLine.setSelectLine(false);
                Manual manual = ServiceLocator.resolveOrCreate(Manual.class,(true));
                DefaultlineBean object = ServiceLocator.resolveOrCreate(DefaultlineBean.class,(true));
                DefaultlineBean defaultlineBean = presenter.getDefaultlineBean();
                // A registered DefaultlineBean with a positive pool or line id, such as the one
                // step 61 fills, is used in place of the presenter's line.
                if (object != null && (object.getLinePoolId() > 0 || object.getLineId() > 0)) {
                    defaultlineBean = object;
                }
                boolean isSmart = false;
                // A manual line always opens route selection in non-smart mode. Otherwise smart
                // mode applies when a smart flag is set or the stored line is missing, offline, of
                // type 0 or has a blank name.
                if (!manual.isManual()) {
                    if (manual.isSmartLine() || manual.isSessionSmartLine()) {
                        isSmart = true;
                    } else {
                        UserCacheConfigBean mConfigBean =
                                MelvaTecApplication.getDataManager().getUserCacheConfig();
                        LineSelectStatusBean temp = mConfigBean.getDefaultLines()
                                .get(AppUtils.getNetModeCode());
                        if (temp == null || temp.isOffline() || temp.getTypeId() == 0 || AppUtils.isBlankOrNull(temp.getLineName())) {
                            isSmart = true;
                        } else {
                            isSmart = false;
                        }
                    }
                }
                Intent intent = new Intent(this, RouteSelectionActivity.class);
                intent.putExtra("is_smart", isSmart);
                // Line, pool and region ids are passed only in non-smart mode so the route screen
                // can mark the current line.
                if (!isSmart && defaultlineBean != null) {
                    intent.putExtra("line_id", defaultlineBean.getLineId());
                    intent.putExtra("line_pool_id", defaultlineBean.getLinePoolId());
                    intent.putExtra("line_region_id", defaultlineBean.getLineRegionId());
                }
                startActivity(intent);
                break;
            case R.id.btn_game_accelerate:
                // The event key embeds the game's app id, for example AGa_<appId>_JSY_JS_Click.
                AnalyticsTracker.Holder.INSTANCE.init(SpeedGameActivity.this,
                        "AGa_" + packInfo.getAppId() + "_JSY_JS_Click", "游戏模式加速页：游戏模式按钮点击");
                StatReporter.trackAccelerateNowClick();
                ServiceLocator.resolveOrCreate(GameApp.class,(true)).setID(packInfo.getAppId());
                // Records the game id and posts IsDeleteLine before the start, and a manual tap
                // always starts on the smart line.
                EventBus.Holder.getInstance().post(new IsDeleteLine());
                ServiceLocator.resolveOrCreate(Manual.class,(true)).setManual(false);
                startSpeed();
                break;
            case R.id.netError_close:
                netErrorClosed = true;
                netErrorWarning.setVisibility(View.GONE);
                break;
            case R.id.game_mode_setting:
                startActivity(new Intent(this, ModeSettingActivity.class));
                break;
            case R.id.customer_service_iv:
                EventBus.Holder.getInstance().post(new CustomerService("游戏加速详情页"));
                break;//在线客服
            case R.id.speeding_bottom_close:
                speedingBottomRl.setVisibility(View.GONE);
                break;
            case R.id.speeding_bottom_banner_close:
                bottomBanner.setVisibility(View.INVISIBLE);
                break;

            case R.id.speedmode_spepd_pro_rl:
                break;
            case R.id.area_ll:
                // Falls through into default, which only breaks.
                showAreaDialog();
            default:
                break;
        }
    }

    //刷新地区联网中的动画
    public final void resetProgressView(LottieAnimationView gameAnim) {
        if (mSpeedmodeSppedProTv != null) {
            mSpeedmodeSppedProTv.reset();
        }
    }

    @Override
    public void onAccelerateRequestFailed(String exceptionName) {
        // Reports a failed acceleration with the exception name in the reason.
        StatReporter.reportAccelResultWithReason(false,"加速过程请求接口失败-" + exceptionName);
        AppLogger.log("加速过程网络请求出错-" + exceptionName);
    }

    @Override
    public void onExitRequested(int code) {
        handleBack();
    }

    @Override
    public void onRetryStop(String scene) {
        AppLogger.log("游戏 RETRY 旧加速页直接停止 scene=" + scene);
        // Retry stops are handed straight to VPNUtils with the scene name.
        VPNUtils.getInstance().stopForRetry(scene);
    }

    /**
     * Begins the start sequence. A user who must log in is sent to login and the screen finishes.
     * Any earlier VPN session is stopped with the SILENT policy, the free-accel countdown is
     * cancelled and a session id is made sure to exist. The button is disabled against double
     * starts. Without a selected region, the region dialog opens and the button is re-enabled.
     * Otherwise the overlay shows and the progress restarts, and updateProgress carries out the
     * remaining steps.
     */
    public void startSpeed() {
        LastLineStore.refreshNetworkType(this);
        if (LoginState.needLogin()) {
            startActivity(new Intent(SpeedGameActivity.this, LoginActivity.class));
            finish();
            return;
        }

        AppLogger.log("speedGameActivity startSpeed");
        // 使用门面类统一管理VPN操作
        VPNUtils vpnUtils = VPNUtils.getInstance();
        vpnUtils.clearStopFlags();
        vpnUtils.stopWithPolicy(VPNUtils.StopTrackPolicy.SILENT);
        EventBus.Holder.getInstance().post(new CancelFreeAccelCountdown());
        vpnUtils.getSessionIdOrNew();
        // Re-enabled by the missing-region branch below or by resetSpeedViews.
        gameSpeedButton.setClickable(false);
        // 未选择地区时先弹出选区
        if (packInfo.getSelectArea() == null) {
            showAreaDialog();
            gameSpeedButton.setClickable(true);
            return;
        }
        maskTv.setVisibility(View.VISIBLE);
        mSpeedmodeSppedTextTv.setText(getString(R.string.play_game_speed_ing));
        gamemodeSpeedRl.setVisibility(View.VISIBLE);
        // The listener is attached before restart so the first ticks reach updateProgress.
        setupProgressListener();

        // The analytics label follows the presenter's net mode: "2" is tagged as the movie mode,
        // anything else as the game mode.
        if ("2".equals(presenter.getNetMode())) {
            AnalyticsTracker.Holder.INSTANCE.init(SpeedGameActivity.this,
                    "MOVIE_MODE", "电影模式");
        } else {
            AnalyticsTracker.Holder.INSTANCE.init(SpeedGameActivity.this,
                    "GAME_MODE", "游戏模式");
        }


    }

    /**
     * Stops the progress view through runOnUiThread, so it works from any thread; the view stays
     * stopped until a resume call.
     */
    public final void finishProgressAnim() {
        runOnUiThread(() -> {
            if (mSpeedmodeSppedProTv != null) {
                mSpeedmodeSppedProTv.stop();
            }
        });
    }

    public final void setupProgressListener() {
        mSpeedmodeSppedProTv.setOnProgressListener(this::updateProgress);
        mSpeedmodeSppedProTv.restart();
    }

    /**
     * Takes every tick of the progress view. Values up to 85 are shown as is, and above that the
     * success text for the mode is shown with "100". Step actions use exact matches, so a value
     * the view skips also skips its step.
     */
    public final void updateProgress(int progress) {
        this.speedProgress = progress;
        if (mSpeedmodeSppedProTv == null) {
            return;
        }
        if (progress <= 85) {
            mSpeedmodeSppedProTv.setText(String.valueOf(progress));
        } else {
            // Mode "3" shows the proxy success text; otherwise the text depends on whether the
            // user is in CN outside the mainland.
            if ("3".equals(presenter.getNetMode())) {
                mSpeedmodeSppedTextTv.setText("代理连接成功");
            } else if (presenter.getUserInfo().inCNNotMainland()) {
                mSpeedmodeSppedTextTv.setText(getString(R.string.speed_success2));
            } else {
                mSpeedmodeSppedTextTv.setText(getString(R.string.speed_success));
            }
            mSpeedmodeSppedProTv.setText("100");
        }

        // The auto-speed path runs no step actions and only marks the session accelerated at 100
        // or more, then clears the flag.
        if (autoSpeedPending) {
            if (progress >= 100) {
                ServiceLocator.resolve(SatusSpeed.class).setSpeedStatus(true);
                onSpeedStarted();
                autoSpeedPending = false;
            }
            return;
        }
        switch (progress) {
            // Loads the native library named vpn on a background thread, starts acceleration
            // through the presenter and stops the progress view. onLineListLoaded later resumes
            // it.
            case 32:
                new Thread(() -> {
                    System.loadLibrary("vpn");
                }).start();
                presenter.reportAliSafInBackground();
                presenter.startAcceleration();
                mSpeedmodeSppedTextTv.setText(getText(R.string.accelerate_game_check));
                finishProgressAnim();
                break;
            // Stops the progress view here; the startPingLoop poll waits for exactly 42 and then
            // resumes it.
            case 42:
                finishProgressAnim();
                break;
            // Stops the progress view and requests area config; the view stays stopped until one
            // of the callbacks that call resumeProgress runs.
            case 52:
                AppLogger.log("60%->游戏下载配置文件");
                finishProgressAnim();
                presenter.prepareAreaConfig();
                break;
            // Posts the 30-second watchdog, then checks that lines and config exist. Each failure
            // branch reports the reason, resets the screen and removes the watchdog so it cannot
            // open the reconnect dialog after a handled failure.
            case 61:
                AppLogger.log(">>>>>60%->游戏模式-配置文件下载完成-开始处理线路数据");
                reconnectHandler.sendEmptyMessageDelayed(1, 30000);
                LineInfoList mList = ServiceLocator.resolve(LineInfoList.class);
                List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> defaultLineList =
                        mList.getLineInfoListBeans();
                if (defaultLineList.isEmpty()) {
                    AppLogger.log(">>>>>60%->没有线路");
                    StatReporter.reportAccelResultWithReason(false,"用户没有可用的线路");
                    resetSpeedState();
                    reconnectHandler.removeMessages(1);
                    return;
                }
                // The first entry of the stored line list is used as the default line.
                SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean defaultLine = defaultLineList.get(0);

                // 游戏模式检查线路配置
                DefaultlineBean defaultline = JsonParser2.fromJson(new Gson().toJson(defaultLine), DefaultlineBean.class);
                ServiceLocator.register(DefaultlineBean.class, defaultline);
                StatReporter.beginAccelLaunch();
                presenter.setDefaultlineBean(defaultline);
                // The mode-specific config is chosen as "1" game, "2" video and anything else
                // global. An isExist of 1 means the user's own configs are used, and then both the
                // game and the video config must be present.
                int isExist = presenter.getIsExist();
                final LineConfigInfo lineConfigInfo;
                if ("1".equals(presenter.getNetMode())) {
                    lineConfigInfo = presenter.getGameLineConfig();
                } else if ("2".equals(presenter.getNetMode())) {
                    lineConfigInfo = presenter.getVideoLineConfig();
                } else {
                    lineConfigInfo = presenter.getGlobalLineConfig();
                }
                finishProgressAnim();
                if (isExist == 1) {// 使用自定义配置 独立判断
                    LineConfigInfo gameLineConfig = presenter.getUserGameLineConfig();
                    LineConfigInfo videoConfig = presenter.getUserVideoLineConfig();
                    if (gameLineConfig == null || videoConfig == null) {
                        new CustomConfigurationFailDialog(SpeedGameActivity.this).show();
                        AppLogger.log(">>>>>60%->配置空,弹窗提醒");
                        StatReporter.reportAccelResultWithReason(false, "用户配置文件为空");
                        resetSpeedState();
                        reconnectHandler.removeMessages(1);
                        return;
                    }
                } else {
                    if (lineConfigInfo == null) {
                        AppLogger.log(">>>>>60%->配置空");
                        StatReporter.reportAccelResultWithReason(false,"用户无额外配置，并且没有线路配置数据");
                        resetSpeedState();
                        reconnectHandler.removeMessages(1);
                        return;
                    }
                }

                // 游戏模式配置就绪，来到72%
                reconnectHandler.removeMessages(1);
                Objects.toString(mList.getUploadListBeans());
                synchronized (SyncLock.class) {}
                // =======================初始化所有线路id集合---开始==========================
                ArrayList<LineConfigRequeset.LineIds> lineList = LineConfigLoader.buildSocksLineIdsB();
                // In mode "3" the socks id list is dropped, so the request carries only the upload
                // list.
                ArrayList<LineConfigRequeset.LineIds> socksLineList = lineList;
                if ("3".equals(presenter.getNetMode())) {
                    socksLineList = null;
                }

                // Stores the line and pool ids on the registered bean; the line_name click reads
                // them and passes them to route selection when either is positive.
                DefaultlineBean bean = ServiceLocator.resolveOrCreate(DefaultlineBean.class,(true));
                bean.setLineId(defaultLine.getLineId());
                bean.setLinePoolId(defaultLine.getLinePoolId());

                ((GamePresenter) presenter).buildLineConfigRequest(defaultLine.getLinePoolId(), "default",
                        "", mList.getUploadListBeans(), socksLineList);

                break;
            // Runs the buy-dialog check, then starts the VPN only when the auth mode is 1 or the
            // app channel differs from the single channel string tested here. Otherwise nothing
            // here moves the progress on.
            case 72:
                AppLogger.log("72%---->开始调用最后的接口判断是否线路池是否拥有可用线路");
                BuyDialogManager.checkBuyDialog();
                synchronized (SyncLock.class) {}
                if (presenter.getAppConfig().getAuthMode() == 1 || !"huawei".equals(AppUtils.getChannel())) {
                    synchronized (SyncLock.class) {}
                    finishProgressAnim();
                    VPNUtils.getInstance().startVpnGame(this);
                }
                break;
            // onEarlyConnect sets vpnStopPending, and here it is consumed to launch the VPN
            // service once.
            case 89:
                finishProgressAnim();
                if (vpnStopPending) {
                    vpnStopPending = false;
                    VPNUtils.getInstance().launchVpnService();
                }
                break;
            // Reaching 100 switches to the accelerated layout.
            case 100:
                AppLogger.log("100%---->游戏模式-加速成功");
                onSpeedStarted();
                break;
            default:
                break;
        }
    }

    /**
     * Drops the selected region from the game's list. If exactly one region is left it becomes the
     * selection; otherwise the selection is cleared and the label asks for a region. For example,
     * with three regions and the selected one removed, two are left, so the selection is cleared.
     * regionRefreshing keeps the following refresh from opening the dialog, and the work is posted
     * to the main thread because it touches views.
     */
    @Override
    public void onRegionRemoved() {
        //如果线路数数量，有变化刷新一下
        if (packInfo != null && packInfo.getSelectArea() != null && packInfo.getRegionList() != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                //判断原最新节点
                PackInfoList.RegionListDTO lastestRegion = packInfo.getSelectArea();
                //去除原节点
                List<PackInfoList.RegionListDTO> temp = packInfo.getRegionList()
                        .stream().filter(r -> r.getId() != lastestRegion.getId())
                        .collect(Collectors.toList());
                if (temp.size() == 1) {
                    //切换新节点
                    packInfo.setSelectArea(temp.get(0));
                } else {
                    packInfo.setSelectArea(null);
                    areaNameTv.setText(getString(R.string.select_area));
                }
                //设置新的 region集合
                packInfo.setRegionList(temp);
                regionRefreshing = true;
                refreshAreaView();
                regionRefreshing = false;

            });
        }
    }

    /**
     * After a region is picked, an accelerated session opens GameConnectDialog. Otherwise the
     * start button is clicked programmatically, so it takes the same path as a user tap, and the
     * area and line display are refreshed.
     */
    public final void showAreaDialog() {
        new GameAreaDialogBottom(this, packInfo, dto -> {
            SatusSpeed satusSpeed =
                    ServiceLocator.resolve(SatusSpeed.class);
            if (satusSpeed.isSpeedStatus()) {
                startActivity(new Intent(SpeedGameActivity.this, GameConnectDialog.class));
            } else {
                gameSpeedButton.performClick();
                //刷新地区和切换线路的显示
                refreshAreaView();
            }
        }).show();
    }

    /**
     * Shows the selected region's name; with none selected and more than one region, it opens the
     * region dialog unless a region refresh is running. A single region locks the row and hides
     * its arrow. Text is black while idle and white while accelerated.
     */
    public final void refreshAreaView() {
        if (packInfo.getSelectArea() != null) {
            areaNameTv.setText(packInfo.getSelectArea().getRegionName());
        } else if (packInfo.getRegionList() != null && packInfo.getRegionList().size() > 1) {
            if (!regionRefreshing) {
                showAreaDialog();
            }
        }
        if (packInfo.getRegionList() != null && packInfo.getRegionList().size() == 1) {
            areaStatusLl.setClickable(false);
            areaNameIv.setVisibility(View.GONE);
        } else {
            areaStatusLl.setClickable(true);
            areaNameIv.setVisibility(View.VISIBLE);
        }
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        if (!satusSpeed.isSpeedStatus()) {
            areaNameTv.setTextColor(getColor(R.color.color_000000));
            lineNameTv.setTextColor(getColor(R.color.color_000000));
        }else{
            areaNameTv.setTextColor(getColor(R.color.white));
            lineNameTv.setTextColor(getColor(R.color.white));
        }
    }

    /**
     * Lifts both buttons by the bottom system inset plus 20dp; for example, a 48 px inset becomes
     * 48 px plus the pixel size of 20dp.
     */
    @Override
    public void applySystemBarInsets(int leftMargin, int bottomMargin) {
        super.applySystemBarInsets(leftMargin, bottomMargin);
        // 按底部内边距上移加速按钮
        int margin = AppUtils.dpToPx(20);
        if(gameSpeedButton != null){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gameSpeedButton.getLayoutParams();
            params.bottomMargin = bottomMargin + margin;
            gameSpeedButton.setLayoutParams(params);
        }
        if(gameSpeedSucButton != null){
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) gameSpeedSucButton.getLayoutParams();
            params1.bottomMargin = bottomMargin + margin;
            gameSpeedSucButton.setLayoutParams(params1);
        }
    }

    /**
     * Registers an empty BannerListBean first, then replaces it with the first banner of type 6,
     * marked to be shown, which is also removed from the list. For example, items of type 4, 6 and
     * 4 register the second and rotate the other two. The list passed in is changed, and an empty
     * remainder hides the banner.
     */
    @Override
    public void showBannerList(List<BannerListBean> bannerList) {
        // 调用控制台 @type 6 的广告
        Objects.toString(bannerList);
        synchronized (SyncLock.class) {}
        ServiceLocator.register(BannerListBean.class,(new BannerListBean()));
        for (int i = 0; i < bannerList.size(); i++) {
            BannerListBean bean = bannerList.get(i);
            if (bean.getType() == 6) {
                bean.setNeedToshow(true);
                ServiceLocator.register(BannerListBean.class,bean);
                bannerList.remove(i);
                break;
            }
        }
        if (bannerList.size() > 0) {
            mVerticalBannerView.stop();
            AdBannerAdapter adapter = new AdBannerAdapter(bannerList, this);
            mVerticalBannerView.setAdapter(adapter);
            if (!mVerticalBannerView.isStarted()) {
                mVerticalBannerView.start();
            }
            bottomBanner.setVisibility(View.VISIBLE);
        } else {
            bottomBanner.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Cancels any earlier countdown before binding a new one. When both the content and the click
     * text are non-blank, the ad banner is hidden. Any exception is caught and printed, so a bad
     * notice leaves the screen running.
     */
    @Override
    public void showVipBottomNotice(VipBottomNoticeBean result) {
        try {
            if(countDownTimer != null){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = AccelSuccessHelper.bindUpgradeNotice(result,this,mSpeedIngBottomTv,presenter,speedingBottomRl);
            if (!AppUtils.isBlankOrNull(result.getContent()) && !AppUtils.isBlankOrNull(result.getClickContent())) {
                bottomBanner.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Wait config is not used on this screen.
     */
    @Override
    public void onSpeedWaitConfig(SpeedWaitConfigBean bean) {

    }

    /**
     * The error toast is shown only when the activity is alive and SatusSpeed reports an ongoing
     * start; the screen is reset in every case.
     */
    @Override
    public void onStopSpeed(String message) {
        AppLogger.log("stopSpeed 原因=" + message);
        if (!isFinishing() && !isDestroyed() && ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            showMessage(getString(R.string.speed_recover_error));
        }
        resetSpeedState();
    }

    /**
     * Resets the screen, stops the VPN with the USER policy and posts StopSpeed. It then sets the
     * line label from the stored line with the same rules as refreshLineName, even in manual mode,
     * where refreshLineStatus leaves the label as it is.
     */
    public final void stopSpeed() {
        synchronized (SyncLock.class) {}
        resetSpeedState();
        AppLogger.log("speedGameActivity stopVPN");
        // 使用门面类停止VPN
        VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.USER);
        EventBus.Holder.getInstance().post(new StopSpeed());
        refreshLineStatus();
        UserCacheConfigBean mConfigBean = presenter.getUserCacheConfig();
        LineSelectStatusBean temp = mConfigBean.getDefaultLines()
                .get(AppUtils.getNetModeCode());
        if (temp == null) {
            lineNameTv.setText(getString(R.string.line_recommend_title));
        } else {
            if (temp.isOffline()) {
                lineNameTv.setText(getString(R.string.line_recommend_title));
            } else if (temp.isDelete()) {
                lineNameTv.setText(temp.getLineName() + getString(R.string.line_orders));
            } else {
                lineNameTv.setText(temp.getLineName());
            }
        }
    }

    //监听VPN的json协议
    public static class SpeedInfoReceiver extends BroadcastReceiver {

        public SpeedGameActivity activity;
        public String ext1Key = "MelvaTec.Intent.Ext1";
        public String ext2Key = "MelvaTec.Intent.Ext2";

        public SpeedInfoReceiver(SpeedGameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ext1 carries the message or type, such as "ping" or an error text; Ext2 carries the
            // ping payload.
            String EXT1 = intent.getStringExtra(ext1Key);
            String EXT2 = intent.getStringExtra(ext2Key);
            synchronized (SyncLock.class) {}
            synchronized (SyncLock.class) {}
            int mPing = -1;
            // -1 when the broadcast has no code, which matches none of the cases below.
            int CODE = intent.getIntExtra("MelvaTec.Intent.Code", -1);

            // 优先处理可重试错误
            if (VPNUtils.isRetryableError(EXT1)) {
                AppLogger.log("game error---->" + CODE + " " + EXT1);
                VPNUtils.getInstance().onNativeDriverExit(EXT1);
                return;
            }

            // Code 666 means connected. In game mode, code 1, the activity moves progress to 89
            // through onVpnConnected; other modes post ResumeAnimation. Success is reported either
            // way.
            if (666 == CODE) {
                VPNUtils.getInstance().onSpeedConnected();
                if (AppUtils.getNetModeCode()
                        == Integer.parseInt("1")) {
                    if (activity != null)
                        activity.onVpnConnected();
                } else {
                    EventBus.Holder.getInstance().post(new ResumeAnimation());
                }
                StatReporter.reportAccelResultWithReason(true,null);
                return;
            }

            // The payload is split on "-": the first field is the ping in ms and the third field,
            // when present, is the state, 0 connected and 1 disconnected. For example, "35-x-1"
            // shows 35 and the network warning. A parse failure keeps ping at -1 and state at 0.
            if ("ping".equals(EXT1) && !TextUtils.isEmpty(EXT2)) {
                //当值为0的时候，表示正常连接
                //当值为1的时候，表示断开连接
                int mState = 0;
                try {
                    synchronized (SyncLock.class) {}
                    String[] data = EXT2.split("-");
                    mPing = Integer.parseInt(data[0]);
                    if (data.length > 2) {
                        mState = Integer.parseInt(data[2]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.updatePingDisplay(mPing);
                if (mState == 0) {
                    activity.hideNetError();
                } else {
                    activity.showNetError();
                }
            }

            // 11055 with a service-wrong message retries the stale session and does not stop; any
            // other 11055 shows the out-of-traffic toast. Both codes then stop acceleration.
            if (CODE == 11001 || CODE == 11055) {
                if (CODE == 11055) {
                    if (VPNUtils.getInstance().isServiceWrongMessage(EXT1)) {
                        VPNUtils.getInstance().retryStaleSession();
                        return;
                    } else {
                        activity.showMessage(context.getString(R.string.speed_outof_flow));
                    }
                }
                LogUtils.log("game error---->11001, info :", EXT1);
                synchronized (SyncLock.class) {}
                stopSpeedAction(activity);
            }
        }
    }

    /**
     * Static entry point the receiver uses to stop the activity's session.
     */
    public static void stopSpeedAction(SpeedGameActivity activity) {
        activity.stopSpeed();
    }

    /**
     * 11075 opens AreaNoUseDialog, and every server error closes the banner view.
     */
    @Override
    public void handleServerException(ServerException e) {
        super.handleServerException(e);
        if (e.getCode() == 11075) {
            startActivity(new Intent(this, AreaNoUseDialog.class));
        }
        EventBus.Holder.getInstance().post(new CloseBannerView());
        // 加速成功状态下，登录其他设备不能主动停止应用服务
        if (e.getCode() == -11010 && !ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            AppUtils.showToastOnUiThread(SpeedGameActivity.this, e.toString());
        }
    }

    /**
     * Ad results arrive through showGameAd instead.
     */
    @Override
    public void onAdResult(AdBean bean) {

    }

    /**
     * Ignored once the session is accelerated. Otherwise the message is shown, the screen is reset
     * and the step-61 watchdog is removed.
     */
    @Override
    public void onSpeedFailed(String message) {
        if (ServiceLocator.resolve(SatusSpeed.class).isSpeedStatus()) {
            return;
        }
        AppUtils.showToastOnUiThread(this, message);
        resetSpeedState();
        reconnectHandler.removeMessages(1);
    }

    @Override
    public void onAccelerateFail(String stage, Throwable throwable, String extra, long costTime) {
        // Failure details go through AccelerateFailClassifier before being reported.
        StatReporter.reportAccelFailDetail(false, AccelerateFailClassifier.buildDetail(stage, throwable, extra, costTime));
    }

    /**
     * Loading the default line moves the stopped progress view on.
     */
    @Override
    public void onDefaultLineLoaded(DefaultlineBean bean) {
        resumeProgress();
    }

    /**
     * Rates of at least 1048576 are divided by 1048576 and labelled M_s, others by 1024 and
     * labelled K_s; for example, 2097152 shows "2" and 51200 shows "50".
     */
    public final void showTraffic(double allDataRate, TextView textView) {
        if (textView == null) return;
        if (allDataRate >= 1048576) {
            //转为MB/秒
            textView.setText(decimalFormat.format(allDataRate / 1048576) + getResources().getString(R.string.M_s));
        } else {
            //转为KB/秒
            textView.setText(decimalFormat.format(allDataRate / 1024) + getResources().getString(R.string.K_s));
        }
    }

    /**
     * Cancels line selection during an ongoing start, and resets VPN state if an auto-speed start
     * never reached 100. After the super call it unregisters the receiver, ends the ping loop,
     * cancels the countdown and clears the manual flag.
     */
    @Override
    public void onDestroy() {
        if (ServiceLocator.resolve(SatusSpeed.class).isInSpeeding()) {
            LineSelector.getInstance().cancelAll();
        }
        mSpeedmodeSppedProTv.reset();
        if (autoSpeedPending) {
            VPNUtils.getInstance().resetAllState();
        }
        super.onDestroy();

        if (infoReceiver != null) {
            unregisterReceiver(infoReceiver);
        }
        if (pingTask != null) {
            mainHandler.removeCallbacks(pingTask);
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        ServiceLocator.resolveOrCreate(Manual.class,(true)).setManual(false);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Accelerated sessions go through SpeedBackDialog instead of closing directly.
     */
    public void handleBack() {
        SatusSpeed satusSpeed = ServiceLocator.resolve(SatusSpeed.class);
        if (satusSpeed.isSpeedStatus()) {
            startActivity(new Intent(this, SpeedBackDialog.class));
        } else {
            finish();
        }
    }

    /**
     * The toolbar needs no setup on this screen.
     */
    @Override
    public void initToolbar() {

    }

    /**
     * Nothing to do when the presenter reports the start as prepared.
     */
    @Override
    public void onSpeedPrepared() {

    }

    /**
     * Cancels VPN watchdogs, moves the progress to 89 only if it is lower, never backward, and
     * resumes the view, all on the UI thread.
     */
    @Override
    public void onVpnConnected() {
        runOnUiThread(() -> {
            VPNUtils.getInstance().cancelAllWatchdogs();
            
            if (mSpeedmodeSppedProTv != null) {
                if (mSpeedmodeSppedProTv.getCurrentProgress() < 89) {
                    mSpeedmodeSppedProTv.setProgress(89);
                }
                mSpeedmodeSppedProTv.resume();
            }
        });
    }

    /**
     * Resumes the stopped progress view on the UI thread; it is safe to call when the view is
     * gone.
     */
    @Override
    public void resumeProgress() {
        runOnUiThread(() -> {
            if (mSpeedmodeSppedProTv != null) {
                mSpeedmodeSppedProTv.resume();
            }
        });
    }

    /**
     * Acts once, and only when progress has reached 72, read from the view or from speedProgress
     * when the view is gone. It marks vpnStopPending so step 89 launches the VPN service, then
     * resumes. Calls made before 72 do nothing and leave a later call free to act.
     */
    @Override
    public void onEarlyConnect() {
        runOnUiThread(() -> {
            // 进度已到 72 且尚未触发过时才推进
            if (progressReached72) {
                return;
            }
            int current = mSpeedmodeSppedProTv != null
                    ? mSpeedmodeSppedProTv.getCurrentProgress()
                    : speedProgress;
            if (current >= 72) {
                progressReached72 = true;
                vpnStopPending = true;
                resumeProgress();
            }
        });
    }

    /**
     * Clears the speed status first, then stops the VPN with the SERVER policy when the status
     * still reads true or a session id exists, and closes the screen.
     */
    @Override
    public void onServerStopSpeed() {
        ServiceLocator.resolve(SatusSpeed.class)
                .setSpeedStatus(false);
        AppLogger.log("游戏模式，收到停止加速信号");
        if(ServiceLocator.resolveOrCreate(SatusSpeed.class,true).isSpeedStatus() || !AppUtils.isBlankOrNull(VPNUtils.getInstance().getSessionId())) {
            VPNUtils.getInstance().stopWithPolicy(VPNUtils.StopTrackPolicy.SERVER);
        }
        finish();
    }

    /**
     * A null or empty ad list hides the banner; otherwise the game ads replace whatever the banner
     * was showing.
     */
    @Override
    public void showGameAd(AdBean response) {
        Objects.toString(response);
        synchronized (SyncLock.class) {}
        if (response == null || response.getList() == null || response.getList().isEmpty()) {
            bottomBanner.setVisibility(View.INVISIBLE);
            return;
        }

        mVerticalBannerView.stop();
        AdBannerAdapter adapter = buildBannerAdapter(response);
        mVerticalBannerView.setAdapter(adapter);

        if (!mVerticalBannerView.isStarted()) {
            mVerticalBannerView.start();
        }
        bottomBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Maps each ad item to a BannerListBean marked as a game ad. An item type of 0 or less becomes
     * 4, so type 0 gives 4 and type 7 stays 7.
     */
    @NonNull
    public final AdBannerAdapter buildBannerAdapter(AdBean response) {
        ArrayList<BannerListBean> gameAdList = new ArrayList<>();
        for (AdBean.ListBean item : response.getList()) {
            BannerListBean bannerListBean = new BannerListBean();
            bannerListBean.setContent(item.getName());
            bannerListBean.setUrl(item.getLinkUrl());
            bannerListBean.setJumpType(item.getJumpType());
            bannerListBean.setType(item.getType() > 0 ? item.getType() : 4);
            bannerListBean.setOriginalId(item.getOriginalId());
            bannerListBean.setInnerLink(item.getInnerLink());
            bannerListBean.setIsWithUid(item.getIsWithUid());
            bannerListBean.setClickTracking(item.getClickTracking());
            bannerListBean.setGameAd(true);
            gameAdList.add(bannerListBean);
        }
        return new AdBannerAdapter(gameAdList, this);
    }

    /**
     * Switches to the accelerated layout: the stop button, a clickable line label, the mode switch
     * and the current default line's name. It also requests area config and the VIP bottom notice
     * and starts the ping loop.
     */
    public void onSpeedStarted() {
        resetProgressView(null);
        presenter.prepareAreaConfig();

        gameSpeedButton.setVisibility(View.INVISIBLE);
        gameSpeedSucButton.setVisibility(View.VISIBLE);
        gamemodeSpeedRl.setVisibility(View.GONE);
        maskTv.setVisibility(View.GONE);
        lineNameTv.setClickable(true);
        // 加速成功后，调用底部通知接口
        presenter.getVipBottomNotice();

        final SpeedGameActivity activity = this;
        // After 30 seconds the pending line is reported, on a separate main-looper handler; the
        // null check covers a presenter that is gone by then.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (activity.presenter != null)
                activity.presenter.reportPendingLine();
        }, 30000);

        DefaultlineBean defaultlineBean = presenter.getDefaultlineBean();
        if (defaultlineBean != null
                && !AppUtils.isBlankOrNull(defaultlineBean.getLineName())) {
            lineNameTv.setText(defaultlineBean.getLineName());
        }
        modeSwitch.setVisibility(View.VISIBLE);
        refreshAreaView();
        schedulePing();
    }

    /**
     * Creates the ping task once and posts it after 3 seconds; because the task calls this method
     * again, it repeats until resetSpeedViews or onDestroy removes it.
     */
    public final void schedulePing() {
        if (pingTask == null) {
            pingTask = () -> sendPingRequest(this);
        }
        mainHandler.postDelayed(pingTask, 3000);
    }

    /**
     * Sends the "ping" control broadcast to this app's package, refreshes TrafficMonitor and shows
     * the receive rate in localDelayTv, then schedules the next round.
     */
    public static void sendPingRequest(SpeedGameActivity activity) {
        synchronized (SyncLock.class) {}
        activity.controlIntent.setPackage(
                activity.getPackageName());
        activity.controlIntent.putExtra(
                "MelvaTec.Json.Control.Ext", "ping");
        activity.sendBroadcast(
                activity.controlIntent);

        synchronized (SyncLock.class) {}

        TrafficMonitor.getInstance().update();
        activity.showTraffic(
                TrafficMonitor.getInstance().getRxSpeed(),
                activity.localDelayTv);
        // continue loop
        activity.schedulePing();
        synchronized (SyncLock.class) {}
    }

    /**
     * A ping of 500 or more shows the timeout text on both labels. Otherwise the line delay is the
     * ping, plus the first game server's time when its config type is not 0. Without a server
     * entry, type 1 with time 10 is used, so a ping of 40 shows "50ms".
     */
    public void updatePingDisplay(int pingValue) {

        if (pingValue >= 500) {
            localDelayTv.setText(getString(R.string.connect_timeout));
            lineDelayTv.setText(getString(R.string.connect_timeout));
        } else {
            GameAndVideoList mGameAndVideo =
                    ServiceLocator.resolve(GameAndVideoList.class);
            SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean lineInfo;
            List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> gameVideoLineList =
                    mGameAndVideo.getGameServerList();

            if (gameVideoLineList == null || gameVideoLineList.isEmpty() || gameVideoLineList.get(0) == null) {
                lineInfo = new SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean();
                lineInfo.setLineConfigType(1);
                lineInfo.setTime(10);
            } else {
                lineInfo = gameVideoLineList.get(0);
            }


            synchronized (SyncLock.class) {}
            int lineTime = (int) lineInfo.getTime();
            int configType = lineInfo.getLineConfigType();
            if (configType == 0) {
                lineDelayTv.setText(pingValue + "ms");
            } else {
                int temp = pingValue + lineTime;
                lineDelayTv.setText(temp + "ms");
            }
        }
    }

    public void hideNetError() {
        netErrorWarning.setVisibility(View.GONE);
    }

    /**
     * Stays hidden while not accelerated or after the user has closed it.
     */
    public void showNetError() {
        if (netErrorClosed
                || !ServiceLocator.resolve(SatusSpeed.class)
                .isSpeedStatus()) {
            return;
        }
        netErrorWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Lets showNetError show the warning again after the user closed it.
     */
    public void clearNetErrorFlag() {
        netErrorClosed = false;
    }

    /**
     * Copies VIP days into the stored user info and stores the line list in ServiceListUnfold and
     * the presenter. A line of type 1 or 5 with no regions ends the start: a real game gets
     * AreaNoUseDialog, the package "defaultpackinfo" gets a toast, and the screen is reset and the
     * failure reported. Otherwise progress resumes and the ping loop starts on a new thread.
     */
    @Override
    public void onLineListLoaded(SocksDefaultListBean result) {
        AppLogger.log("32%->线路列表获取成功");

        if (result.getUserInfo() != null) {
            BaseUserInfo userInfo = presenter.getUserInfo();
            userInfo.setVipDay(result.getUserInfo().getVipDay());
            presenter.setUserInfo(userInfo);

        }
        List<SocksDefaultListBean.LineListBean> lineList = result.getLineList();

        ServiceListUnfold.getInstance().setDefaultlineBeanList(lineList);
        ((GamePresenter) presenter).setDefaultlineBeanList(lineList);
        for (SocksDefaultListBean.LineListBean lineListBean : lineList) {
            // 处理单节点与隧道线路时的异常情况
            if ((lineListBean.getTypeId() == 1
                    && (lineListBean.getRegionNameList() == null || lineListBean.getRegionNameList().isEmpty())) ||
                    (lineListBean.getTypeId() == 5
                            && (lineListBean.getRegionNameList() == null ||
                            lineListBean.getRegionNameList().isEmpty()))) {
                final SpeedGameActivity activity = this;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (activity.packInfo != null && !"defaultpackinfo".equals(activity.packInfo.getAndroidPackageName())) {
                        activity.startActivity(new Intent(activity, AreaNoUseDialog.class));
                    } else {
                        AppUtils.showToastSafe("当前线路分配遇到问题，请联系客服寻求帮助");
                    }
                    activity.resetSpeedState();
                    StatReporter.reportAccelResultWithReason(false,"当前线路分配遇到问题");
                });
                return;
            }
        }

        AppLogger.log("32%->ping线路");
        resumeProgress();
        final SpeedGameActivity activity = this;
        new Thread(() -> activity.startPingLoop(lineList)).start();
    }

    /**
     * Runs LineSelector2.processLines on the calling thread, then polls on the main handler every
     * 200 ms until progress equals 42 and resumes it. Polling stops once the activity is finishing
     * or destroyed.
     */
    public final void startPingLoop(List<SocksDefaultListBean.LineListBean> lineList) {

        LineSelector2.processLines(lineList, presenter);

        Runnable pingRunnable = new Runnable() {
            @Override
            public void run() {
                int currentProgress = getSpeedProgress(SpeedGameActivity.this);

                if (currentProgress == 42) {
                    AppLogger.log("42%->ping线路成功");
                    resumeProgress();
                } else {
                    // 只有没有到达 42 才需要继续轮询
                    if (!isFinishing() && !isDestroyed()) {
                        mainHandler.postDelayed(this, 200);
                    }
                }
            }
        };
        mainHandler.post(pingRunnable);
    }

    /**
     * Static read of the last reported progress, used by the startPingLoop poll.
     */
    public static int getSpeedProgress(SpeedGameActivity activity) {
        return activity.speedProgress;
    }

    public static Handler getMainHandler(SpeedGameActivity activity) {
        return activity.mainHandler;
    }

    /**
     * Registers a new SelectAPPs with no app, so ensurePackInfo falls back to the cached pack
     * being sped up. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen.
     */
    public static void launch(Context mContext) {
        SelectAPPs selectAPPs = new SelectAPPs();
        selectAPPs.setSelectApp(null);//单例的特性,进来就是null
        ServiceLocator.register(SelectAPPs.class, selectAPPs);
        Intent intent = new Intent(mContext, SpeedGameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 23491, VPNUtils first handles a cancelled VPN permission. On RESULT_OK the
        // result is forwarded to MainActivity if it is still in the activity stack; otherwise the
        // always-on VPN setting is checked.
        if (requestCode == 23491) {
            if (VPNUtils.getInstance().handlePermissionCancel(this, resultCode, "game_legacy")) {
                return;
            }
            if (resultCode == RESULT_OK) {
                MainActivity mainActivity = (MainActivity) ActivityStack.Holder.getInstance().getActivity(MainActivity.class);
                if (mainActivity != null) {
                    mainActivity.onActivityResult(requestCode, resultCode, data);
                } else {
                    AppLogger.log("MainActivity 被回收了");
                }
            } else {
                // 权限被拒绝，检查并提示用户
                VPNUtils.getInstance().checkAlwaysOnVpn(this);
            }
        }
    }

    //快速重连后刷新地区信息
    @Override
    public void onQuickReconnect() {
        // Resets the screen and then runs a full start again on the UI thread.
        runOnUiThread(() -> {
            resetSpeedState();
            startSpeed();
        });
    }

    @Override
    public void onAutoSpeed() {
        // Only game mode "1" auto-starts; the flag is set before startSpeed so updateProgress
        // takes the short path.
        if(presenter.getNetMode().equals("1")){
            runOnUiThread(() -> {
                autoSpeedPending = true;
                startSpeed();
            });
        }
    }

    //重置加速状态-后台停止加速时刷新
    @Override
    public void resetSpeedState() {
        // Runs resetSpeedViews on the UI thread, so callers on other threads may use it.
        runOnUiThread(() -> resetSpeedViews(this));
    }

    /**
     * If the views are unbound, only the speed status is cleared. Otherwise the idle layout is
     * restored, the ping loop ends and the delay labels show "-". The game ad request runs only if
     * the status still reads accelerated here, because the last line is what clears it.
     */
    public static void resetSpeedViews(SpeedGameActivity activity) {
        activity.resetProgressView(null);
        if (activity.gamemodeSpeedRl == null) {
            ServiceLocator.resolve(SatusSpeed.class).setSpeedStatus(false);
            return;
        }
        activity.gamemodeSpeedRl.setVisibility(View.GONE);
        activity.maskTv.setVisibility(View.GONE);
        activity.gameSpeedButton.setVisibility(View.VISIBLE);
        activity.gameSpeedSucButton.setVisibility(View.GONE);
        activity.lineNameTv.setClickable(false);
        activity.refreshLineStatus();
        activity.modeSwitch.setVisibility(View.GONE);
        activity.refreshAreaView();

        if (activity.pingTask != null) {
            activity.mainHandler.removeCallbacks(activity.pingTask);
        }

        activity.lineDelayTv.setText("-");
        activity.localDelayTv.setText("-");
        activity.speedingBottomRl.setVisibility(View.GONE);
        activity.netErrorWarning.setVisibility(View.GONE);
        if (activity.packInfo != null) {
            boolean currentStatus = ServiceLocator.resolveOrCreate(SatusSpeed.class,(true)).isSpeedStatus();
            if (currentStatus) {
                activity.presenter.requestGameAd(activity.packInfo.getAppId());
            }
        }

        activity.gameSpeedButton.setClickable(true);
        ServiceLocator.resolveOrCreate(SatusSpeed.class,(true)).setSpeedStatus(false);
    }

}
