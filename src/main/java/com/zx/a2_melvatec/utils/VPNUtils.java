package com.zx.a2_melvatec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.core.DataManager;
import com.zx.a2_melvatec.core.bean.SatusSpeed;
import com.zx.a2_melvatec.core.bean.linedefault.SocksDefaultListBean;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineConfigInfo;
import com.zx.a2_melvatec.core.bean.linejsonconfig.LineDebugConfigJson;
import com.zx.a2_melvatec.core.event.AccelStartRetry;
import com.zx.a2_melvatec.core.event.GameAccelRetry;
import com.zx.a2_melvatec.core.event.StopRunningLine;
import com.zx.a2_melvatec.core.event.StopSpeed;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.TunnelVpnService;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.VpnInterfaceClosedStore;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.VpnLineConfigStore;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.VpnNativeIdleStore;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.VpnRelaunchPolicy;
import com.zx.a2_melvatec.tunnelvpn.VpnTunnel.VpnStopDisconnectPolicy;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.dialog.VpnPermissionGuideDialog;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.UUID;

import app.presenter.MainPresenter;
import app.util.AppLogger;
import app.util.LineConfigLoader;
import app.util.ServiceLocator;
import com.zx.a2_melvatec.base.activity.BaseActivity;
import event.ActivityStack;
import event.EventBus;

/**
 * Starts and stops TunnelVpnService for an acceleration session and keeps the session's state
 * (session id and start time, connect line, connected / starting / stopping flags, the last error,
 * the VPN permission request). Starting writes the line config of the current net mode, stamped
 * with the session id, through VpnLineConfigStore and starts the service; when the service
 * reports 200 (config accepted) the tunnel is started with ACTION_START; stopping sends
 * ACTION_STOP. One instance per process (getInstance / Holder / InstanceHolder / VpnSingleton).
 */
public class VPNUtils {

    /** How a stop is reported: by the user, by the server (kick-out, expiry), quietly, or for a line switch. */
    public enum StopTrackPolicy {
        USER, SERVER, SILENT, SWITCH_LINE
    }

    /** Result of a stop that waits for the tunnel to go down. */
    public interface StopCallback {
        void onDisconnected();

        void onTimeout();
    }

    public static final class Holder {
        public static final VPNUtils INSTANCE = new VPNUtils();
    }

    public static final class InstanceHolder {
        public static final VPNUtils INSTANCE = Holder.INSTANCE;
    }

    public static final class VpnSingleton {
        public static final VPNUtils INSTANCE = Holder.INSTANCE;
    }

    /** requestCode of the system VPN consent dialog (onActivityResult checks it). */
    public static final int REQUEST_VPN_PERMISSION = 23491;
    private static final long CONNECT_WATCHDOG_MS = 30_000L;
    private static final long STOP_POLL_MS = 100L;
    private static final long START_COOLDOWN_MS = 1_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private volatile String sessionId = "";
    private volatile long sessionStartMs;
    private volatile long startTimeMs;
    private volatile long calculatingTimeMs;
    private volatile long switchLineTime;
    private volatile long lastStopMs;
    private volatile StopTrackPolicy stopTrackPolicy = StopTrackPolicy.USER;

    private volatile boolean starting;
    private volatile boolean speedConnected;
    private volatile boolean speedActive;
    private volatile boolean switching;
    private volatile boolean reconnecting;
    private volatile boolean interruptFlag;
    private volatile boolean awaitingDisconnect;
    private volatile boolean stopRequested;
    private volatile boolean startedOnce;
    private volatile boolean udp2Tcp;
    private volatile boolean authPending;
    private volatile boolean permissionRequested;
    private volatile boolean authDialogClosedWithoutResult;
    private volatile boolean noPermission;
    private volatile boolean temporaryLine;
    private volatile int retryCount;

    private volatile int connectLinePoolId;
    private volatile String connectIp = "";
    private volatile int connectPort;
    private volatile String fixedLineName = "";
    private volatile String lineTag = "";
    private volatile String errorDetail = "";
    private volatile String successDetail = "";
    private volatile String failTrace = "";

    private final Runnable connectWatchdog = () -> failWithScene("connect_timeout");
    private final Runnable stage666Watchdog = () -> failWithRetry(AccelRetryScene.VPN_TIMEOUT_SCENE);
    private Runnable pendingReconnect;
    private Runnable pendingSwitch;
    private Runnable pendingDelayedStop;

    public static VPNUtils getInstance() {
        return Holder.INSTANCE;
    }

    private static Context context() {
        return MelvaTecApplication.getInstance();
    }

    // ------------------------------------------------------------------ session

    public static boolean isAccelerating() {
        VPNUtils vpn = Holder.INSTANCE;
        return vpn.speedConnected || vpn.starting;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The current session id, or a new one (with its start time) when there is none. */
    public String getSessionIdOrNew() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
            sessionStartMs = System.currentTimeMillis();
        }
        return sessionId;
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(sessionId) && speedConnected;
    }

    public long getSessionStartMs() {
        return sessionStartMs;
    }

    public void setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
    }

    public void setCalculatingTimeMs(long calculatingTimeMs) {
        this.calculatingTimeMs = calculatingTimeMs;
    }

    public void setSwitchLineTime(long switchLineTime) {
        this.switchLineTime = switchLineTime;
    }

    public void resetSessionState() {
        sessionId = "";
        sessionStartMs = 0L;
        successDetail = "";
        startedOnce = false;
    }

    public void resetSession() {
        resetSessionState();
        getSessionIdOrNew();
    }

    public void resetTrackState() {
        errorDetail = "";
        successDetail = "";
        failTrace = "";
        startedOnce = false;
    }

    public void resetState() {
        starting = false;
        switching = false;
        reconnecting = false;
        stopRequested = false;
        awaitingDisconnect = false;
        clearPermissionFlags();
    }

    public void resetAllState() {
        cancelAllWatchdogs();
        cancelPendingReconnect();
        resetState();
        resetTrackState();
        resetSessionState();
        speedConnected = false;
        speedActive = false;
        interruptFlag = false;
        udp2Tcp = false;
        retryCount = 0;
    }

    public void resetRetryCount() {
        retryCount = 0;
    }

    /** True only the first time after a session starts, so a session reports its result once. */
    public boolean tryStartOnce() {
        if (startedOnce) {
            return false;
        }
        startedOnce = true;
        return true;
    }

    // ------------------------------------------------------------------ line

    public void setConnectLine(int linePoolId, String ip, int port, String lineName, boolean temporary) {
        connectLinePoolId = linePoolId;
        connectIp = ip == null ? "" : ip;
        connectPort = port;
        fixedLineName = lineName == null ? "" : lineName;
        temporaryLine = temporary;
    }

    public void updateReportLine(int linePoolId, String ip, int port, String tag) {
        connectLinePoolId = linePoolId;
        connectIp = ip == null ? "" : ip;
        connectPort = port;
        lineTag = tag == null ? "" : tag;
    }

    /** "netMode-linePoolId-lineId" of a line, the tag its reports carry. */
    public String getLineTag(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line, String netMode) {
        if (line == null) {
            return "";
        }
        return netMode + "-" + line.getLinePoolId() + "-" + line.getLineId();
    }

    /** The line the tunnel is running on ("ip:port"), empty when none. */
    public String getRunningLine() {
        if (!(speedConnected || starting) || TextUtils.isEmpty(connectIp)) {
            return "";
        }
        return connectIp + ":" + connectPort;
    }

    public boolean isTemporaryLine() {
        return temporaryLine;
    }

    public boolean hasFixedLineName() {
        return !TextUtils.isEmpty(fixedLineName);
    }

    public String getFixedLineName() {
        return fixedLineName;
    }

    /** Reloads the user's lines after the VPN permission was granted (the home presenter re-reads them). */
    public void loadUserLines(MainActivity activity, boolean force) {
        temporaryLine = false;
        if (force) {
            fixedLineName = "";
        }
    }

    /** The app list of the current mode's line config, for the acceleration report. */
    public LineConfigInfo.AppListBean buildAppListForTrack() {
        LineConfigInfo config = currentLineConfig();
        LineConfigInfo.AppListBean appList = config == null ? null : config.getApp_list();
        if (appList == null) {
            appList = new LineConfigInfo.AppListBean();
            appList.setFilter(0);
            appList.setList(new ArrayList<>());
        }
        return appList;
    }

    /**
     * Pings a line server count times over UDP (the 6-byte probe, 12-byte reply) and returns
     * {sent, received, average ms}; the average is 0 when nothing came back.
     */
    public int[] countServiceListData(String ip, int port, int count) {
        int sent = 0;
        int received = 0;
        long total = 0;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(500);
            InetAddress address = InetAddress.getByName(ip);
            for (int i = 0; i < count; i++) {
                byte[] probe = {0, 1, (byte) i, (byte) (i >> 8), 0, 0};
                long start = System.currentTimeMillis();
                socket.send(new DatagramPacket(probe, probe.length, address, port));
                sent++;
                byte[] buf = new byte[12];
                try {
                    DatagramPacket reply = new DatagramPacket(buf, buf.length);
                    socket.receive(reply);
                    if (reply.getLength() == 12 && buf[8] == probe[2] && buf[9] == probe[3]) {
                        received++;
                        total += System.currentTimeMillis() - start;
                    }
                } catch (java.io.IOException timeout) {
                    // lost reply
                }
            }
        } catch (Exception e) {
            AppLogger.log("countServiceListData " + ip + ":" + port + " " + e);
        }
        return new int[]{sent, received, received == 0 ? 0 : (int) (total / received)};
    }

    // ------------------------------------------------------------------ permission

    /**
     * Asks for the VPN consent: 1 when it is already held, 0 when the system dialog is showing
     * (the reply comes to onActivityResult with REQUEST_VPN_PERMISSION), -1 when it can't be asked.
     */
    public int requestVpnPermission(Activity activity) {
        if (activity == null) {
            return -1;
        }
        Intent intent;
        try {
            intent = VpnService.prepare(activity);
        } catch (Exception e) {
            AppLogger.log("VpnService.prepare failed " + e);
            return -1;
        }
        if (intent == null) {
            noPermission = false;
            // Consent already held: answered as the consent dialog's OK (MainActivity checks the pool, then stage 89).
            MainActivity main = event.ActivityStack.getInstance().findActivity(MainActivity.class);
            if (main != null) main.onActivityResult(REQUEST_VPN_PERMISSION, Activity.RESULT_OK, null);
            return 1;
        }
        try {
            activity.startActivityForResult(intent, REQUEST_VPN_PERMISSION);
        } catch (Exception e) {
            AppLogger.log("VPN consent dialog failed " + e);
            return -1;
        }
        authPending = true;
        authDialogClosedWithoutResult = false;
        return 0;
    }

    /** Asks for the consent only when it is not held; true when it is held or being asked. */
    public boolean prepareVpn(Activity activity, boolean request) {
        Intent intent = VpnService.prepare(activity);
        if (intent == null) {
            return true;
        }
        return request && requestVpnPermission(activity) == 0;
    }

    public boolean isAuthPending() {
        return authPending;
    }

    public void clearAuthPending() {
        authPending = false;
    }

    public boolean isAuthDialogClosedWithoutResult() {
        return authDialogClosedWithoutResult;
    }

    public void clearAuthDialogState() {
        authDialogClosedWithoutResult = false;
        authPending = false;
    }

    public void markNoPermission() {
        noPermission = true;
    }

    /** True once after a line switch's consent request (startVpnMain). */
    public boolean consumePermissionRequested() {
        boolean requested = permissionRequested;
        permissionRequested = false;
        return requested;
    }

    public void clearPermissionFlags() {
        authPending = false;
        permissionRequested = false;
        authDialogClosedWithoutResult = false;
        noPermission = false;
    }

    /** After the consent was granted: the permission is held from now on. */
    public void refreshAfterPermission(Activity activity, boolean granted) {
        authPending = false;
        noPermission = !granted;
    }

    /**
     * A refused consent (not RESULT_OK) is handled here: the guide dialog is shown, which asks
     * again or reports the denial. Returns true when handled, so the caller does nothing more.
     */
    public boolean handlePermissionCancel(Activity activity, int resultCode, String source) {
        authPending = false;
        if (resultCode == Activity.RESULT_OK) {
            noPermission = false;
            return false;
        }
        authDialogClosedWithoutResult = true;
        noPermission = true;
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            AppLogger.log("VPN permission refused source=" + source + ", showing guide");
            VpnPermissionGuideDialog.launch((BaseActivity) activity);
            return true;
        }
        return false;
    }

    public boolean handleVpnPermissionResult(Activity activity, int resultCode, String source) {
        return handlePermissionCancel(activity, resultCode, source);
    }

    public boolean handleAuthResult(Activity activity, int resultCode, String source) {
        return handlePermissionCancel(activity, resultCode, source);
    }

    /** The consent request failed on the game page: the session ends. True when the page should reset. */
    public boolean handleAuthDenied(Activity activity) {
        onUserDeniedVpn(VpnPermissionGuideDialog.SOURCE_GAME);
        return true;
    }

    /** The user refused the VPN for good: the start in progress ends. */
    public void onUserDeniedVpn(String source) {
        AppLogger.log("VPN permission denied source=" + source);
        clearPermissionFlags();
        noPermission = true;
        errorDetail = "no VPN permission";
        cancelAllWatchdogs();
        starting = false;
        // The home's mode page (home and global sources) listens for StopSpeed, the game page for StopRunningLine.
        boolean game = VpnPermissionGuideDialog.SOURCE_GAME.equals(source) || VpnPermissionGuideDialog.SOURCE_GAME_LEGACY.equals(source);
        EventBus.Holder.getInstance().post(game ? StopRunningLine.forGameAccel() : new StopSpeed());
        // A refused line switch leaves the home on the speeding page: it goes back to the mode page, as after a stop.
        MainActivity main = game ? null : ActivityStack.getInstance().findActivity(MainActivity.class);
        if (main != null && main.homePagerFragment != null && main.homePagerFragment.mSpeedIngFragment != null && main.homePagerFragment.mSpeedIngFragment.isAdded()) {
            main.switchHomeFragment(SpeedModeFragment.newInstance(false));
        }
    }

    /** With the consent refused and another app's always-on VPN set, the user is told why. */
    public void checkAlwaysOnVpn(Activity activity) {
        noPermission = true;
        authPending = false;
        AppLogger.log("VPN permission refused; another always-on VPN may hold the tunnel");
    }

    /** The home presenter's socks pool status answer: with the consent held the start goes on. */
    public void onPermissionResult(MainActivity activity, int requestCode, MainPresenter presenter) {
        if (VpnService.prepare(activity) == null) {
            noPermission = false;
            EventBus.getInstance().post(new com.zx.a2_melvatec.core.event.EnterStage89());
        } else {
            requestVpnPermission(activity);
        }
    }

    // ------------------------------------------------------------------ start

    /**
     * Writes the line config of the current net mode, with the picked lines of GameAndVideoList
     * (LineConfigLoader.fillServerLists), for a new (or the current) session and starts
     * TunnelVpnService; a pending delayed stop is dropped. 1 = started, 0 = not started now (no
     * consent, or no app context), -1 = no line config.
     */
    public int startService() {
        Context context = context();
        if (context == null) {
            return 0;
        }
        if (VpnService.prepare(context) != null) {
            noPermission = true;
            return 0;
        }
        LineConfigInfo config = currentLineConfig();
        if (config == null) {
            errorDetail = "no line config";
            return -1;
        }
        String session = getSessionIdOrNew();
        if (config.getUser_info() == null) {
            config.setUser_info(new LineConfigInfo.UserInfoBean());
        }
        config.getUser_info().setAcceleration_session_id(session);
        DataManager dataManager = MelvaTecApplication.getDataManager();
        String netMode = dataManager == null ? "" : dataManager.getNetMode();
        try {
            LineConfigLoader.fillServerLists(config);
            String json = new Gson().toJson(config);
            VpnLineConfigStore.writeLineConfig(context, json, session);
            // The line debug screen (LineDebugConfigActivity) shows the config the tunnel was given.
            ServiceLocator.resolve(LineDebugConfigJson.class).setLineConfigJson(json);
            VpnLineConfigStore.writeNetMode(context, netMode);
        } catch (Exception e) {
            AppLogger.log("VPNUtils write line config failed " + e);
            errorDetail = "write line config failed";
            return -1;
        }
        Intent intent = new Intent(context, TunnelVpnService.class);
        intent.putExtra(TunnelVpnService.EXTRA_EXPECTED_SESSION_ID, session);
        intent.putExtra(TunnelVpnService.EXTRA_LINE_CONFIG_PATH, VpnLineConfigStore.getConfigFilePath(context));
        intent.putExtra(TunnelVpnService.EXTRA_NET_MODE, netMode);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            AppLogger.log("VPNUtils start service failed " + e);
            return 0;
        }
        handler.removeCallbacks(pendingDelayedStop);
        starting = true;
        speedConnected = false;
        stopRequested = false;
        errorDetail = "";
        startTimeMs = System.currentTimeMillis();
        return 1;
    }

    public int launchVpnService() {
        return startService();
    }

    public static void startVpn() {
        Holder.INSTANCE.startService();
    }

    /** Starts when the tunnel is idle (VpnRelaunchPolicy), asking the consent when it is not held; true when a start was made. */
    public boolean tryStartVpn(Activity activity) {
        Context context = context();
        boolean nativeIdle = context == null || VpnNativeIdleStore.isNativeIdle(context);
        boolean cooldownOk = System.currentTimeMillis() - lastStopMs >= START_COOLDOWN_MS;
        int decision = VpnRelaunchPolicy.decide(speedConnected || starting, nativeIdle, cooldownOk, !awaitingDisconnect);
        if (decision == VpnRelaunchPolicy.START) {
            return (VpnService.prepare(activity) == null || requestVpnPermission(activity) == 1) && startService() == 1;
        }
        if (decision == VpnRelaunchPolicy.STOP_THEN_WAIT) {
            stopWithPolicy(StopTrackPolicy.SWITCH_LINE);
        }
        return false;
    }

    public boolean isStarting() {
        return starting;
    }

    public boolean isVpnStarting() {
        return starting;
    }

    public void startVpnMain(MainActivity activity) {
        int status = requestVpnPermission(activity);
        if (status == 1) {
            startService();
        } else if (status == 0) {
            permissionRequested = true;
        }
    }

    public void startVpnGame(Activity activity) {
        if (requestVpnPermission(activity) == 1) {
            startService();
        }
    }

    /** A line switch from global selection: stop, then start again on the new line. */
    public void restartSpeed(MainActivity activity) {
        stopWithPolicy(StopTrackPolicy.SWITCH_LINE);
        awaitStopThen(() -> startVpnMain(activity));
    }

    public void setSwitching(boolean switching) {
        this.switching = switching;
    }

    public void cancelSwitchLine() {
        switching = false;
        if (pendingSwitch != null) {
            handler.removeCallbacks(pendingSwitch);
            pendingSwitch = null;
        }
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    /** Starts again once the previous tunnel is down (used after a line switch was granted). */
    public void scheduleReconnect() {
        cancelPendingReconnect();
        reconnecting = true;
        pendingReconnect = () -> {
            pendingReconnect = null;
            if (reconnecting) {
                startService();
            }
        };
        awaitStopThen(pendingReconnect);
    }

    public void cancelPendingReconnect() {
        reconnecting = false;
        if (pendingReconnect != null) {
            handler.removeCallbacks(pendingReconnect);
            pendingReconnect = null;
        }
    }

    public void onReconnectSucceeded() {
        reconnecting = false;
        speedConnected = true;
    }

    public void setSpeedActive(boolean speedActive) {
        this.speedActive = speedActive;
    }

    public void setInterruptFlag(boolean interruptFlag) {
        this.interruptFlag = interruptFlag;
    }

    // ------------------------------------------------------------------ service reports

    /** 200 from the service: the config was accepted, so the tunnel is started. Other codes are errors. */
    public void onVpnStatusCode(String info, int code) {
        if (code == 200) {
            onVpn200Arrived(info);
            return;
        }
        if (code != 0) {
            errorDetail = info == null ? String.valueOf(code) : info;
        }
        if (code == AccelRetryScene.RETRY_CODE) {
            failWithRetry(AccelRetryScene.connectFailMessage());
        }
    }

    /** 200 ends the connect window and starts the 666 window (stage666Watchdog). */
    public void onVpn200Arrived(String description) {
        Context context = context();
        if (context == null) {
            return;
        }
        cancelConnectWatchdog();
        handler.removeCallbacks(stage666Watchdog);
        handler.postDelayed(stage666Watchdog, CONNECT_WATCHDOG_MS);
        Intent intent = new Intent(TunnelVpnService.ACTION_START);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public void onSpeedConnected() {
        starting = false;
        speedConnected = true;
        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(true);
        speedActive = true;
        reconnecting = false;
        successDetail = connectIp.isEmpty() ? "666" : "666 " + connectIp + ":" + connectPort;
        cancelAllWatchdogs();
    }

    public void onStage666Arrived() {
        onSpeedConnected();
    }

    public void markSpeedConnected() {
        speedConnected = true;
    }

    public boolean isSpeedConnected() {
        return speedConnected;
    }

    public boolean isSpeedSucceeded() {
        return speedConnected;
    }

    public String getSuccessDetail() {
        return successDetail;
    }

    public boolean hasErrorInfo() {
        return !TextUtils.isEmpty(errorDetail);
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public boolean isUdp2Tcp() {
        return udp2Tcp;
    }

    public void noteRetryReason(String reason) {
        retryCount++;
        failTrace = reason;
        AppLogger.log("VPN retry #" + retryCount + " " + reason);
    }

    public void recordFailTrace(String trace) {
        noteRetryReason(trace);
    }

    /** Info of a broadcast telling that the native driver exited ("driver exit..."). */
    public static boolean isNativeDriverExit(String info) {
        return info != null && info.startsWith("driver exit");
    }

    public void handleNativeDriverExit(String info) {
        onNativeDriverExit(info);
    }

    public void onNativeDriverExit(String info) {
        errorDetail = info == null ? "driver exit" : info;
        stopWithPolicy(StopTrackPolicy.SERVER);
    }

    /** Errors worth a new start: the service saw no config yet, or the tunnel dropped on a network change. */
    public static boolean isRetryableError(String info) {
        return info != null && (info.startsWith("startRouting") || info.startsWith("new network"));
    }

    /** 11055 from a service that still holds another session's config. */
    public boolean isServiceWrongMessage(String info) {
        return info != null && info.contains("session");
    }

    /** Drops the stale session and starts again with a new one. */
    public void retryStaleSession() {
        stopWithPolicy(StopTrackPolicy.SILENT);
        resetSession();
        awaitStopThen(this::startService);
    }

    public void failWithScene(String scene) {
        errorDetail = scene == null ? "" : scene;
        AppLogger.log("VPN start failed scene=" + scene);
        stopWithPolicy(StopTrackPolicy.SILENT);
    }

    /** Fails the start, then hands the scene to the running page's retry handling (game page in net mode "1"). */
    private void failWithRetry(String scene) {
        failWithScene(scene);
        DataManager dataManager = MelvaTecApplication.getDataManager();
        EventBus.getInstance().post(dataManager != null && "1".equals(dataManager.getNetMode())
                ? new GameAccelRetry(scene) : new AccelStartRetry(scene));
    }

    // ------------------------------------------------------------------ watchdogs

    public void armConnectWatchdog() {
        handler.removeCallbacks(connectWatchdog);
        handler.postDelayed(connectWatchdog, CONNECT_WATCHDOG_MS);
    }

    public void cancelConnectWatchdog() {
        handler.removeCallbacks(connectWatchdog);
    }

    public void cancelStage666Watchdog() {
        handler.removeCallbacks(stage666Watchdog);
    }

    public void cancelAllWatchdogs() {
        cancelConnectWatchdog();
        cancelStage666Watchdog();
    }

    // ------------------------------------------------------------------ stop

    public void setStopTrackPolicy(StopTrackPolicy policy) {
        stopTrackPolicy = policy;
    }

    public StopTrackPolicy getStopTrackPolicy() {
        return stopTrackPolicy;
    }

    /** Sends ACTION_STOP to the service and ends the session's running state. */
    public void stopWithPolicy(StopTrackPolicy policy) {
        stopTrackPolicy = policy;
        cancelAllWatchdogs();
        boolean wasRunning = speedConnected || starting;
        starting = false;
        speedConnected = false;
        ServiceLocator.resolveOrCreate(SatusSpeed.class, true).setSpeedStatus(false);
        speedActive = false;
        stopRequested = true;
        lastStopMs = System.currentTimeMillis();
        Context context = context();
        if (context != null) {
            TunnelVpnService.requestStop(context);
        }
        AppLogger.log("VPN stop policy=" + policy + " wasRunning=" + wasRunning);
    }

    public void stopVpn(StopTrackPolicy policy) {
        stopWithPolicy(policy);
    }

    /** Ends a start still pending; a connected tunnel stays (SpeedModeFragment calls this on the 666 success path too). */
    public void stopVpn() {
        if (!speedConnected) stopWithPolicy(stopTrackPolicy);
    }

    public void forceStopVpn() {
        stopWithPolicy(StopTrackPolicy.SILENT);
        Context context = context();
        if (context != null) {
            context.stopService(new Intent(context, TunnelVpnService.class));
        }
    }

    public void stopVpnService() {
        forceStopVpn();
    }

    public void disconnect() {
        stopWithPolicy(StopTrackPolicy.SILENT);
    }

    public void stopProxy() {
        if (!speedConnected) stopWithPolicy(stopTrackPolicy);
    }

    /** Marks the native side idle after a stop, so the next start is not held back. */
    public void releaseNative() {
        Context context = context();
        if (context != null && !(speedConnected || starting)) {
            VpnNativeIdleStore.markNativeIdle(context);
        }
    }

    public void stopPingThread() {
        cancelAllWatchdogs();
    }

    public void cancelSpeedRequest() {
        cancelAllWatchdogs();
        starting = false;
    }

    public void stopForRetry(String scene) {
        noteRetryReason(scene);
        stopWithPolicy(StopTrackPolicy.SILENT);
    }

    public void clearStopFlags() {
        stopRequested = false;
        awaitingDisconnect = false;
    }

    public void clearNotification() {
        Context context = context();
        if (context != null) {
            android.app.NotificationManager manager =
                    (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(1);
            }
        }
    }

    /**
     * Stops when no acceleration runs and returns false; returns true (nothing stopped) while an
     * acceleration runs, so the caller asks the user first.
     */
    public boolean stopIfNotSpeeding(Activity activity) {
        if (speedConnected || starting) {
            return true;
        }
        if (stopRequested) {
            return false;
        }
        stopWithPolicy(StopTrackPolicy.SILENT);
        return false;
    }

    public boolean isVpnExited() {
        Context context = context();
        return context == null || VpnInterfaceClosedStore.isInterfaceClosed(context);
    }

    public boolean isVpnStopped() {
        return !(speedConnected || starting) && isVpnExited();
    }

    public boolean isVpnFullyStopped() {
        Context context = context();
        return isVpnStopped() && (context == null || VpnNativeIdleStore.isNativeIdle(context));
    }

    /** True when this app's VPN is the active one (the system holds no consent request for it). */
    public boolean isVpnServiceAlive(Activity activity) {
        return (speedConnected || starting) && !isVpnExited();
    }

    public boolean isAwaitingDisconnect() {
        return awaitingDisconnect;
    }

    /** Stops and calls back once the tunnel is down, or onTimeout after timeoutMs. */
    public void stopAndAwaitDisconnect(StopTrackPolicy policy, long timeoutMs, StopCallback callback) {
        awaitingDisconnect = true;
        stopWithPolicy(policy);
        final long startedAt = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int state = VpnStopDisconnectPolicy.evaluatePoll(isVpnStopped(), isVpnExited(),
                        System.currentTimeMillis() - startedAt, timeoutMs);
                if (state == VpnStopDisconnectPolicy.KEEP_POLLING) {
                    handler.postDelayed(this, STOP_POLL_MS);
                    return;
                }
                awaitingDisconnect = false;
                if (callback != null) {
                    if (state == VpnStopDisconnectPolicy.SUCCESS) {
                        callback.onDisconnected();
                    } else {
                        callback.onTimeout();
                    }
                }
            }
        });
    }

    public void stopAwaitDisconnect(StopTrackPolicy policy, long timeoutMs, StopCallback callback) {
        stopAndAwaitDisconnect(policy, timeoutMs, callback);
    }

    /** A stop delayMs later, unless a new start (startService) drops it first. */
    public void stopVpnDelayed(StopTrackPolicy policy, long delayMs, StopCallback callback) {
        pendingDelayedStop = () -> stopAndAwaitDisconnect(policy, delayMs, callback);
        handler.postDelayed(pendingDelayedStop, delayMs);
    }

    /** Runs the action on the main thread once the tunnel is down (at most a few seconds later). */
    public void awaitStopThen(Runnable action) {
        waitUntilPrepared(3_000L, action);
    }

    /** Runs the action once the service is down and the native side idle, or after timeoutMs. */
    public void waitUntilPrepared(long timeoutMs, Runnable action) {
        final long startedAt = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!isVpnFullyStopped() && System.currentTimeMillis() - startedAt < timeoutMs) {
                    handler.postDelayed(this, STOP_POLL_MS);
                    return;
                }
                if (action != null) {
                    action.run();
                }
            }
        });
    }

    // ------------------------------------------------------------------ helpers

    /** The line config of the current net mode ("1" game, "2"/"13" video, "12" TikTok, others global). */
    private static LineConfigInfo currentLineConfig() {
        DataManager dataManager = MelvaTecApplication.getInstance() == null ? null : MelvaTecApplication.getDataManager();
        if (dataManager == null) {
            return null;
        }
        String netMode = dataManager.getNetMode();
        return "1".equals(netMode) ? dataManager.getGameLineConfig()
                : "2".equals(netMode) || "13".equals(netMode) ? dataManager.getVideoLineConfig()
                : "12".equals(netMode) ? dataManager.getTikTokLineConfig()
                : dataManager.getGlobalLineConfig();
    }
}
