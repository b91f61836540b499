/*
 * Runs the app's VPN session as a foreground Android VpnService. A start command, or a sticky
 * restart with a null intent, builds a TunnelManager and begins the session. It also starts a UDP
 * thread that receives socket descriptors to exclude from the VPN, and registers a receiver and a
 * default-network callback. The tunnel itself starts on a background thread after ACTION_START, or
 * at once when recovering from a sticky restart. A static generation counter ensures only the
 * latest start runs native StopVpn at teardown. teardownVpnSession releases everything once per
 * session, and forceStopVpnProcess then stops the service.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import app.util.AppUtils;
import app.util.AppLogger;
import app.util.BitmapUtils;

import app.image.LocalePrefs;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zx.a2_melvatec.R;
import com.zx.a2_melvatec.app.MelvaTecApplication;
import com.zx.a2_melvatec.sensortrack.speed.AccelFailMilestone;
import com.zx.a2_melvatec.tunnelvpn.Interface.JniInterface;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;
import com.zx.a2_melvatec.ui.main.activity.MainActivity;
import com.zx.a2_melvatec.ui.main.activity.SpeedGameV2Activity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.log2.LogUtils;

import app.presenter.ExceptionLogger;

/**
 * Fields here are written on the main thread, the UDP receiver thread and the tunnel-start thread,
 * which is why the flags and latches shared between them are volatile.
 */
public class TunnelVpnService extends VpnService implements JniInterface {
    /**
     * Used both as the notification channel id and as the channel id set on the notification in
     * getNotification.
     */
    private static final String notificationId = "MelvaTec.notificationId";
    private static final String notificationName = "MelvaTec.notificationId";
    public static final int CODE_START_VPN_SUCCESS = 666;

    private static final String TAG = "TunnelVpnService";

    public static final String JSON_CONFIG = "MelvaTec.Json.Config";
    public static final String JSON_CONTROL = "MelvaTec.Json.Control";
    public static final String JSON_CONTROL_EXT = "MelvaTec.Json.Control.Ext";
    public static final String JSON_INFO = "MelvaTec.Json.Info";

    public static final String INTENT_EXT1 = "MelvaTec.Intent.Ext1";
    public static final String INTENT_EXT2 = "MelvaTec.Intent.Ext2";
    public static final String INTENT_CODE = "MelvaTec.Intent.Code";

    public static final String ACTION_START = "MelvaTec.Action.Start";
    public static final String ACTION_STOP = "MelvaTec.Action.Stop";
    public static final String ACTION_SUCCESS = "MelvaTec.Action.Success";

    /** Start intent extra: expected acceleration session id. */
    public static final String EXTRA_EXPECTED_SESSION_ID = "MelvaTec.Extra.ExpectedSessionId";
    public static final String EXTRA_LINE_CONFIG_PATH = "MelvaTec.Extra.LineConfigPath";
    public static final String EXTRA_NET_MODE = "MelvaTec.Extra.NetMode";
    /**
     * Process-wide counter incremented on every session start; each instance keeps its own value
     * in mVpnLifecycleGeneration to tell whether it is still the latest session.
     */
    private static final AtomicInteger sVpnLifecycleGeneration = new AtomicInteger(0);
    /**
     * Shared across instances, built lazily in getNotificationLargeIconOrNull and recycled in
     * releaseCachedNotificationLargeIcon; all writes take the class lock.
     */
    private static volatile Bitmap sCachedNotificationLargeIcon;

    /**
     * Upper bound that waitForUdpPortReady waits for the UDP receiver to bind before the tunnel
     * start goes ahead anyway.
     */
    private static final long UDP_PORT_READY_TIMEOUT_MS = 3_000L;
    /**
     * Keys of the ping broadcast built in sendPingData: the first is the EXT1 value, the other two
     * are the integer-list extras.
     */
    public static final String PING_HISTORY = "ping_history";
    public static final String PING_HAS_SPEED = "ping_has_speed";
    public static final String PING_BEFORE_DELAY = "ping_before_history";
    private final VpnTunnelBroadcastReceiver mBroadcastReceiver = new VpnTunnelBroadcastReceiver();
    private TunnelManager mTunnelManager;
    private final IBinder mBinder = new LocalBinder();
    /**
     * Ephemeral-port socket owned by UdpReceiver; stopUdpReceiverIfNeeded closes it to unblock the
     * receiver thread.
     */
    private DatagramSocket mUdpSocket;
    /**
     * Port the UDP receiver is bound to, or 0 while unbound or after stopUdpReceiverIfNeeded.
     */
    public int localPort;

    private Thread udpReceiverThread;
    private boolean mReceiverRegistered;
    private boolean mNetworkCallbackRegistered;
    /**
     * Set only by markNativeTunnelReady and cleared at teardown and at each start; until set,
     * network changes and JSON_CONTROL requests are not passed to native code.
     */
    private volatile boolean mNativeTunnelReady;
    /**
     * Ensures session teardown (and with it the native StopVpn) runs at most once per session.
     */
    private volatile boolean mTeardownDone;

    /**
     * 0 means no tunnel start in progress; tryAcquireTunnelStart moves it to 1 so only one start
     * runs, and a failed start or teardown puts it back to 0.
     */
    private volatile int status = 0;
    /** UDP 端口就绪信号，countDown 后 waitForUdpPortReady 才会继续 */
    private volatile CountDownLatch mUdpPortReadyLatch = new CountDownLatch(1);

    /** Completed at end of forceStopVpnProcess. */
    private volatile CountDownLatch mServiceStoppedLatch = new CountDownLatch(1);

    /**
     * Empty string rather than null when the start intent or store has no value, so
     * getExpectedAccelerationSessionId never yields null.
     */
    private String mExpectedAccelerationSessionId = "";
    private String mLineConfigPath = "";
    /**
     * This instance's generation, 0 until the first start; compared against
     * sVpnLifecycleGeneration in isCurrentVpnLifecycleGeneration.
     */
    private int mVpnLifecycleGeneration;

    /**
     * Net mode chosen at start; "1" and "3" change the notification's target activity and text.
     */
    private String mLaunchNetMode = "";

    @NonNull
    public VpnService.Builder newBuilder() {
        return new VpnService.Builder();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // VpnService returns its own binder when the system binds with the VPN service action; any
        // other bind gets LocalBinder so in-process callers can reach this instance through
        // getService.
        IBinder platformBinder = super.onBind(intent);
        Log.e(TAG, "tunnel onBind");
        return platformBinder != null ? platformBinder : mBinder;
    }

    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        // Set before any socket is opened in this service so Java networking prefers IPv4.
        System.setProperty("java.net.preferIPv4Stack", "true");
        MelvaTecJni.SetCallback(this);
        // mTunnelManager is still null here, so TunnelState holds null until initializeVpnSession
        // publishes a manager.
        TunnelState.getTunnelState().setTunnelManager(mTunnelManager);
    }

    @Override
    public void onDestroy() {
        AppLogger.log( "TunnelVpnService tunnel onDestroy");
        // Teardown is guarded by mTeardownDone, so this is harmless when ACTION_STOP or a
        // disconnect code already stopped the session.
        forceStopVpnProcess("onDestroy");
    }

    @Override
    public void onRevoke() {
        Log.e(TAG, "tunnel onRevoke");

        super.onRevoke();

        // Teardown already ran; skip the disconnect broadcast.
        if (mTeardownDone) {
            return;
        }

        // Code 11001 makes dispatchBroadcast also call forceStopVpnProcess, so a revoke both
        // informs the UI and stops the service.
        dispatchBroadcast("sys disconnect vpn", 11001, "disconnectVPN");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        AppLogger.log( "TunnelVpnService onStartCommand");
        // Read before promoteToForeground because getNotification chooses its activity and text
        // from mLaunchNetMode.
        mLaunchNetMode = readLaunchNetMode(intent);
        AppLogger.log( "TunnelVpnService netMode=" + mLaunchNetMode);
        // Runs before the null-intent check so every start path, including a sticky restart,
        // enters the foreground state.
        promoteToForeground();
        if (TunnelVpnServiceLifecyclePolicy.shouldRebindJniCallbackOnStartCommand()) {
            MelvaTecJni.SetCallback(this);
        }
        if (intent == null) {
            // A null intent means the system restarted the sticky service; the session is rebuilt
            // from the stored line config instead of intent extras.
            return recoverAfterStickyRestart();
        }
        mExpectedAccelerationSessionId = intent.getStringExtra(EXTRA_EXPECTED_SESSION_ID);
        if (mExpectedAccelerationSessionId == null) {
            mExpectedAccelerationSessionId = "";
        }
        mLineConfigPath = intent.getStringExtra(EXTRA_LINE_CONFIG_PATH);
        if (TextUtils.isEmpty(mLineConfigPath)) {
            mLineConfigPath = VpnLineConfigStore.getConfigFilePath(this);
        }
        if (mTunnelManager != null) {
            AppLogger.log(
                    "TunnelVpnService duplicate start, force reinit");
            // Runs while the old generation is still current, so the previous session's native
            // StopVpn is invoked before the counter moves on.
            teardownVpnSession();
        }
        // Incrementing here makes any older instance's isCurrentVpnLifecycleGeneration false, so
        // its later teardown skips native StopVpn.
        mVpnLifecycleGeneration = sVpnLifecycleGeneration.incrementAndGet();
        AppLogger.log(
                "TunnelVpnService vpn lifecycle gen=" + mVpnLifecycleGeneration);
        VpnInterfaceClosedStore.markOpen(this);
        // Teardown above left mTeardownDone true; it is reset so this new session can be torn down
        // once, and a fresh stop latch is created for awaitServiceStopped.
        mTeardownDone = false;
        mServiceStoppedLatch = new CountDownLatch(1);
        status = 0;
        mNativeTunnelReady = false;
        // false means the session is still waiting for ACTION_START to open the tunnel; only
        // sticky recovery starts it immediately.
        if (!initializeVpnSession(false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    public void dispatchBroadcast(String info, int code, String info2) {
        // Either string at 2048000 bytes or more (default charset) suppresses the broadcast but
        // not the stop handling below.
        if (info.getBytes().length < 2048000 && info2.getBytes().length < 2048000) {
            Log.e(TAG, "dispatchBroadcast info = " + info + ", info_code = " + code + ", info_code2 = " + info2);
            Intent intent = new Intent(JSON_INFO);
            intent.putExtra(INTENT_EXT1, info);
            intent.putExtra(INTENT_EXT2, info2);
            intent.putExtra(INTENT_CODE, code);
            // Limiting the broadcast to this package keeps session info inside the app.
            intent.setPackage(getApplicationContext().getPackageName());
            sendBroadcast(intent);
        } else {
            Log.e(TAG, "dispatchBroadcast info err ");
            AppLogger.log( "dispatchBroadcast info err  ");
        }
        // 11001 (system disconnect) and 401 end the whole service even when the broadcast above
        // was skipped.
        if (code == 11001 || code == 401) {
            Log.e(TAG, "get broadcast 401 or 11001");
            AppLogger.log( "get broadcast code = " + code + ", info = " + info);
            forceStopVpnProcess("ERR_DISCONNECT_" + code);
        }
    }

    private void forceStopVpnProcess(String reason) {
        LogUtils.log( "TunnelVpnService forceStopVpnProcess from ", reason);
        // Teardown goes first so native and receiver cleanup finish before the JNI callback is
        // cleared and the service stops.
        teardownVpnSession();
        // Clearing the callback keeps native code from calling back into a stopping service.
        MelvaTecJni.SetCallback(null);
        try {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (Throwable t) {
            Log.e(TAG, "stopForeground failed", t);
        }
        try {
            stopSelf();
        } catch (Throwable t) {
            Log.e(TAG, "stopSelf failed", t);
        }
        LogUtils.log( "TunnelVpnService forceStopVpnProcess stopSelf returned, reason=", reason);
        // Released last, so callers blocked in awaitServiceStopped resume only after stopSelf has
        // returned.
        mServiceStoppedLatch.countDown();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e(TAG, "tunnel onUnbind");
        // Teardown already ran (e.g. after onRevoke); avoid a second disconnect.
        if (mTeardownDone) {
            Log.e(TAG, "tunnel onUnbind skip: already teardown");
            return false;
        }
        dispatchBroadcast("sys disconnect vpn", 11001, "disconnectVPN");
        // Returning false means onRebind is not called for a later bind.
        return false;
    }

    /**
     * Drops every non-positive sample before broadcasting, e.g. has-speed [30, 0, -1, 45] becomes
     * [30, 45]; the broadcast uses code 0, so dispatch-style stop handling does not apply.
     */
    public void sendPingData(int[] ping_has_speed, int[] ping_before_history) {
        ArrayList<Integer> ping_he = new ArrayList<>();
        for (int item : ping_has_speed) {
            if (item > 0) {
                ping_he.add(item);
            }
        }
        ArrayList<Integer> ping_be = new ArrayList<>();
        for (int item : ping_before_history) {
            if (item > 0) {
                ping_be.add(item);
            }
        }
        Intent intent = new Intent(JSON_INFO);
        intent.putExtra(INTENT_EXT1, PING_HISTORY);
        intent.putExtra(INTENT_CODE, 0);
        intent.putIntegerArrayListExtra(PING_HAS_SPEED, ping_he);
        intent.putIntegerArrayListExtra(PING_BEFORE_DELAY, ping_be);
        intent.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onTunnelCallback(int socket) {
        // Descriptors of 0 or below are ignored; protect keeps a valid socket's traffic outside
        // the VPN so the tunnel's own connections do not loop back into it.
        if (socket > 0) {
            protect(socket);
        }
    }

    /**
     * Handed out by onBind for ordinary binds so in-process callers can get this service instance.
     */
    public class LocalBinder extends Binder {
        public TunnelVpnService getService() {
            return TunnelVpnService.this;
        }
    }

    private void promoteToForeground() {
        NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists has no effect, so this is repeated on every
            // start command.
            NotificationChannel notificationChannel = new NotificationChannel(
                    notificationId, notificationName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 and later require a foreground service type; notification id 1 is reused
            // so later calls replace the same notification.
            startForeground(1, getNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(1, getNotification());
        }
    }

    /**
     * The intent extra wins when non-empty; otherwise the stored mode is used, and a read failure
     * yields "" which getNotification treats as the default mode.
     */
    private String readLaunchNetMode(Intent intent) {
        if (intent != null) {
            String fromIntent = intent.getStringExtra(EXTRA_NET_MODE);
            if (!TextUtils.isEmpty(fromIntent)) {
                return fromIntent;
            }
        }
        try {
            return VpnLineConfigStore.readNetModeFresh(this);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("TunnelVpnService read net mode failed: "));
            return "";
        }
    }

    private int recoverAfterStickyRestart() {
        AppLogger.log(
                "TunnelVpnService recovering after sticky restart");
        // A manager already exists, so the session is still live in this instance and nothing is
        // rebuilt.
        if (mTunnelManager != null) {
            return START_STICKY;
        }
        mLineConfigPath = VpnLineConfigStore.getConfigFilePath(this);
        String storedJson = "";
        try {
            storedJson = VpnLineConfigStore.readLineConfigFresh(this);
        } catch (Exception e) {
            storedJson = "";
        }
        // Without a stored line config there is nothing to recover, so the service stops and asks
        // not to be restarted again.
        if (TextUtils.isEmpty(storedJson)) {
            AppLogger.log(
                    "TunnelVpnService recovery skipped: empty config");
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            mExpectedAccelerationSessionId = VpnLineConfigStore.readExpectedSessionIdFresh(this);
        } catch (Exception e) {
            // Falls back to the session id embedded in the stored JSON when reading the separate
            // record fails.
            mExpectedAccelerationSessionId = VpnLineConfigStore.extractAccelerationSessionId(storedJson);
        }
        mVpnLifecycleGeneration = sVpnLifecycleGeneration.incrementAndGet();
        VpnInterfaceClosedStore.markOpen(this);
        mTeardownDone = false;
        mServiceStoppedLatch = new CountDownLatch(1);
        status = 0;
        mNativeTunnelReady = false;
        // true makes initializeVpnSession start the tunnel at once instead of waiting for
        // ACTION_START.
        if (!initializeVpnSession(true)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    private boolean initializeVpnSession(boolean recoveringAfterSticky) {
        // The UDP receiver starts first so its port latch exists before startTunnelAfterReady
        // waits on it.
        startUdpReceiverIfNeeded();
        registerBroadcastReceiverIfNeeded();
        registerNetworkCallbackIfNeeded();
        mTunnelManager = new TunnelManager(this);
        TunnelState.getTunnelState().setTunnelManager(mTunnelManager);
        // On failure teardown marks mTeardownDone, so a later onDestroy, onRevoke or onUnbind does
        // not repeat it or send a disconnect broadcast.
        if (!mTunnelManager.onManagerStart(this)) {
            Log.e(TAG, "onManagerStart failed");
            AppLogger.log( "onManagerStart failed");
            teardownVpnSession();
            return false;
        }
        if (recoveringAfterSticky) {
            AppLogger.log(
                    "TunnelVpnService auto-start tunnel after recovery");
            startTunnelAfterReady();
        }
        return true;
    }

    private void startUdpReceiverIfNeeded() {
        if (udpReceiverThread != null && udpReceiverThread.isAlive()) {
            return;
        }
        // A fresh latch is created before the thread starts so the new receiver counts down this
        // latch, not one already released by a previous stop.
        mUdpPortReadyLatch = new CountDownLatch(1);
        udpReceiverThread = new Thread(new UdpReceiver(), "VpnUdpReceiver");
        udpReceiverThread.start();
    }

    private void registerBroadcastReceiverIfNeeded() {
        if (mReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_START);
        filter.addAction(ACTION_STOP);
        filter.addAction(JSON_CONTROL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 and later accept the not-exported flag; older versions instead require
            // senders to hold the package-scoped permission named here.
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        mReceiverRegistered = true;
    }

    private ConnectivityManager mConnectivityManager;

    private void registerNetworkCallbackIfNeeded() {
        if (mNetworkCallbackRegistered) {
            return;
        }
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            return;
        }
        // Tracks the system default network, so onAvailable fires for each new default network,
        // including after a Wi-Fi and cellular switch.
        mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        mNetworkCallbackRegistered = true;
    }

    /**
     * Forwards default-network changes to native code through notifyNetworkChangeToNative, which
     * drops them until the native tunnel is ready.
     */
    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            notifyNetworkChangeToNative(network);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            notifyNetworkChangeToNative(network);
        }

        @Override
        public void onLost(Network network) {
            // Loss is reported only while the native tunnel is ready and no started
            // DualNetworkTracker is handling network events itself.
            if (!mNativeTunnelReady || (mDualTracker != null && mDualTracker.isStarted())) {
                return;
            }
            MelvaTecJni.GetInfo("new network: error");
            AppLogger.log( "TunnelVpnService network lost");
        }
    };

    private DualNetworkTracker mDualTracker;

    /**
     * Stops from any context by two routes: the ACTION_STOP broadcast reaches the registered
     * receiver, and stopService leads to onDestroy; both end in forceStopVpnProcess, whose
     * teardown runs once.
     */
    public static void requestStop(Context context) {
        Intent intent = new Intent(ACTION_STOP);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        context.stopService(new Intent(context, TunnelVpnService.class));
    }

    @Override
    public void onInvalidateCell() {
        DualNetworkTracker tracker = mDualTracker;
        if (tracker == null) return;
        tracker.invalidateCellFromNative();
    }

    @Override
    public boolean onBindSocketToNetwork(int socketFd, int networkHandle) {
        DualNetworkTracker tracker = mDualTracker;
        if (tracker == null) return false;
        // Returns false when no dual tracker is running, so the socket is left unbound.
        return tracker.bindSocket(socketFd, networkHandle);
    }

    /**
     * Enabled only when local_config has dual equal to 1 and udp2tcp is not true, e.g.
     * {"local_config":{"dual":1}} gives true, while adding "udp2tcp":true gives false; a missing
     * or unparsable config gives false.
     */
    private boolean isDualConfigEnabled() {
        try {
            String js = LocalePrefs.getInstance(this).getVpnServiceConfig();
            if (TextUtils.isEmpty(js)) return false;
            org.json.JSONObject root = new org.json.JSONObject(js);
            org.json.JSONObject lc = root.optJSONObject("local_config");
            if (lc == null) return false;
            boolean udp2tcp = lc.optBoolean("udp2tcp", false);
            if (udp2tcp) return false;
            int dual = lc.optInt("dual", 0);
            return dual == 1;
        } catch (Throwable e) {
            Log.e(TAG, "parse dual config failed", e);
            return false;
        }
    }

    private void startDualTrackerIfConfigured() {
        if (!isDualConfigEnabled()) return;
        // Reuses an existing tracker, which teardown nulls, so each session gets at most one.
        if (mDualTracker == null) mDualTracker = new DualNetworkTracker(this);
        mDualTracker.start();
    }

    /**
     * From this point network changes reach native code, through this service's callback or
     * through the dual tracker.
     */
    public void markNativeTunnelReady() {
        mNativeTunnelReady = true;
        AppLogger.log("TunnelVpnService native tunnel ready, enable NetworkCallback→JNI");
        DualNetworkTracker tracker = mDualTracker;
        if (tracker != null) {
            tracker.enableNativeNotify();
        }
    }

    private void notifyNetworkChangeToNative(Network network) {
        if (!mNativeTunnelReady) {
            return;
        }
        // Read once into a local because teardown may null the field on another thread.
        DualNetworkTracker tracker = mDualTracker;
        if (tracker != null && tracker.isStarted()) {
            return; // DualNetworkTracker handles native notification
        }
        ConnectivityManager cm = mConnectivityManager;
        if (cm == null || network == null) {
            return;
        }
        NetworkCapabilities nets = cm.getNetworkCapabilities(network);
        if (nets == null) {
            MelvaTecJni.GetInfo("new network: error");
            return;
        }
        // The VPN's own network is skipped so the tunnel is not reported as a new underlying
        // network.
        if (nets.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return;
        }
        // Maps the transport to the label native code receives, e.g. a Wi-Fi default network sends
        // "new network: WiFi"; cellular is labelled "4G" whatever its generation.
        String transportType;
        if (nets.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            transportType = "WiFi";
        } else if (nets.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            transportType = "4G";
        } else if (nets.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            transportType = "Ethernet";
        } else {
            transportType = "other";
        }
        String ret = MelvaTecJni.GetInfo("new network: " + transportType);
        Log.e(TAG, "network: " + transportType + " " + ret);
        AppLogger.log( "TunnelVpnService network: " + transportType);
    }

    private void unregisterBroadcastReceiverIfNeeded() {
        if (!mReceiverRegistered) {
            return;
        }
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unregisterReceiver failed", e);
        }
        mReceiverRegistered = false;
    }

    private void unregisterNetworkCallbackIfNeeded() {
        if (!mNetworkCallbackRegistered || mConnectivityManager == null) {
            return;
        }
        try {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unregisterNetworkCallback failed", e);
        }
        mNetworkCallbackRegistered = false;
    }

    private void teardownVpnSession() {
        // Guard that makes teardown run at most once per session; it is set before any cleanup so
        // a re-entrant call returns at once.
        if (mTeardownDone) {
            return;
        }
        mTeardownDone = true;
        // Recycles the shared icon bitmap; the next notification reloads it through
        // getNotificationLargeIconOrNull.
        releaseCachedNotificationLargeIcon();
        if (mDualTracker != null) {
            mDualTracker.stop();
            mDualTracker = null;
        }
        unregisterNetworkCallbackIfNeeded();
        unregisterBroadcastReceiverIfNeeded();
        stopUdpReceiverIfNeeded();
        // Cleared before the manager's own teardown so other code stops finding the manager
        // through TunnelState.
        TunnelState.getTunnelState().setTunnelManager(null);
        if (mTunnelManager != null) {
            // False when another start has advanced the generation since this session began, e.g.
            // this session gen 3 and the counter 4; then the manager is torn down without native
            // StopVpn.
            boolean validGen = isCurrentVpnLifecycleGeneration();
            if (!validGen) {
                AppLogger.log(
                        "TunnelVpnService teardown skip native StopVpn stale gen="
                                + mVpnLifecycleGeneration
                                + " current=" + sVpnLifecycleGeneration.get());
            }
            mTunnelManager.teardownForServiceStop(validGen);
            mTunnelManager = null;
        }
        status = 0;
        mNativeTunnelReady = false;
    }

    private void stopUdpReceiverIfNeeded() {
        // Fields are copied and cleared first so a new session can start its own receiver while
        // this one shuts down.
        Thread thread = udpReceiverThread;
        DatagramSocket udpSocket = mUdpSocket;
        CountDownLatch portReadyLatch = mUdpPortReadyLatch;
        udpReceiverThread = null;
        mUdpSocket = null;
        localPort = 0;

        if (thread != null) {
            thread.interrupt();
        }
        if (udpSocket != null) {
            try {
                // Closing the socket makes the blocked receive in UdpReceiver throw, which is what
                // ends its loop; interrupt alone does not unblock a DatagramSocket receive.
                udpSocket.close();
            } catch (Exception e) {
                Log.e(TAG, "close udp socket failed", e);
            }
        }
        if (portReadyLatch != null) {
            // Releases any waitForUdpPortReady caller now instead of letting it wait the full
            // timeout; localPort is already 0, so that caller gets false.
            portReadyLatch.countDown();
        }
    }

    /**
     * Native StopVpn is only invoked for the current lifecycle generation.
     */
    public boolean shouldInvokeNativeStopVpn() {
        return isCurrentVpnLifecycleGeneration();
    }

    public int getVpnLifecycleGeneration() {
        return mVpnLifecycleGeneration;
    }

    public boolean isCurrentVpnLifecycleGeneration() {
        // Generation 0 means this instance has never started a session, so it is never current.
        return mVpnLifecycleGeneration > 0
                && mVpnLifecycleGeneration == sVpnLifecycleGeneration.get();
    }

    public String getExpectedAccelerationSessionId() {
        return mExpectedAccelerationSessionId != null ? mExpectedAccelerationSessionId : "";
    }

    public String getLineConfigPath() {
        return mLineConfigPath != null ? mLineConfigPath : "";
    }

    private boolean waitForUdpPortReady() {
        try {
            // true only if the receiver bound within the timeout; the latch is also released by
            // stop or bind failure, which is why localPort must be positive too.
            return mUdpPortReadyLatch.await(UDP_PORT_READY_TIMEOUT_MS, TimeUnit.MILLISECONDS) && localPort > 0;
        } catch (InterruptedException e) {
            // Restores the interrupt flag and reports whatever port is already known.
            Thread.currentThread().interrupt();
            return localPort > 0;
        }
    }

    private void startTunnelAfterReady() {
        // The manager is captured now; the thread still re-checks mTunnelManager through
        // tryAcquireTunnelStart.
        TunnelManager manager = mTunnelManager;
        if (manager == null) {
            return;
        }
        // Runs off the calling thread because it can block up to the 3 s port wait plus 800 ms for
        // the cellular network.
        new Thread(() -> {
            boolean portReady = waitForUdpPortReady();
            if (!portReady) {
                Log.e(TAG, "UDP localPort not ready, starting tunnel anyway");
                AppLogger.log( "TunnelVpnService UDP localPort not ready within timeout");
            } else {
                AppLogger.log( "TunnelVpnService UDP localPort ready: " + localPort);
            }

            // Blocks a second start while one is running, and skips the start if teardown ran
            // during the wait.
            if (!tryAcquireTunnelStart()) {
                AppLogger.log( "TunnelVpnService tryAcquireTunnelStart failed, skip");
                return;
            }

            startDualTrackerIfConfigured();
            DualNetworkTracker tracker = mDualTracker;
            if (tracker != null) {
                long waitMs = 800;
                // Gives the cellular network up to 800 ms to come up before the tunnel starts; the
                // tunnel starts whether or not it is ready.
                boolean cellReady = tracker.waitForCell(waitMs);
                AppLogger.log("TunnelVpnService pre-vpn cellReady=" + cellReady);
            }

            if (!manager.onStartTunnel()) {
                // Resetting to 0 lets a later ACTION_START try again.
                status = 0;
                AppLogger.log( "TunnelVpnService onStartTunnel failed, status reset to 0");
            }
        }, "VpnTunnelStart").start();
    }

    /**
     * Synchronized so the check and the set happen as one step among concurrent start threads.
     */
    private synchronized boolean tryAcquireTunnelStart() {
        if (status != 0 || mTunnelManager == null) {
            return false;
        }
        status = 1;
        return true;
    }

    public class VpnTunnelBroadcastReceiver extends BroadcastReceiver {
        private VpnTunnelBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();

            if (ACTION_START.equals(action)) {
                AppLogger.log( "TunnelVpnService tunnel onReceive: " + action
                        + " status=" + status + " managerNull=" + (mTunnelManager == null));
                // Each ignored start is recorded as a milestone with its reason, manager_null or
                // the current status.
                if (mTunnelManager == null) {
                    AppLogger.log(
                            "TunnelVpnService ACTION_START ignored: mTunnelManager null");
                    AccelFailMilestone.note(context, "app:start_ignored status=manager_null");
                    return;
                }
                if (status != 0) {
                    AppLogger.log(
                            "TunnelVpnService ACTION_START ignored: status=" + status);
                    AccelFailMilestone.note(context, "app:start_ignored status=" + status);
                    return;
                }
                Log.e(TAG, "tunnel start vpn");
                AppLogger.log(
                        "TunnelVpnService 接收到发起 VPN 连接广播");
                startTunnelAfterReady();
            } else if (ACTION_STOP.equals(action)) {
                AppLogger.log( "TunnelVpnService tunnel onReceive: " + action);
                Log.e(TAG, "tunnel stop vpn");
                forceStopVpnProcess("ACTION_STOP");
            } else if (JSON_CONTROL.equals(action)) {
                // The control string is passed straight to native GetInfo and the reply is
                // broadcast with code 0, which never triggers the stop path in dispatchBroadcast.
                String controlInfo = intent.getStringExtra(JSON_CONTROL_EXT);
                Log.e(TAG, "tunnel JSON_CONTROL " + controlInfo);
                if (!mNativeTunnelReady) {
                    LogUtils.log(
                            "TunnelVpnService JSON_CONTROL skipped before native ready: ", controlInfo);
                    return;
                }
                String info = MelvaTecJni.GetInfo(controlInfo);
                LogUtils.log("tunnel JSON_CONTROL_PING", info);
                dispatchBroadcast(controlInfo, 0, info);
            }
        }
    }

    public class UdpReceiver implements Runnable {
        private UdpReceiver() {
        }

        @Override
        public void run() {
            DatagramSocket socket = null;
            try {
                // Port 0 lets the system choose a free port, published in localPort for whoever
                // sends descriptors.
                socket = new DatagramSocket(0);
                mUdpSocket = socket;
                localPort = socket.getLocalPort();
                CountDownLatch readyLatch = mUdpPortReadyLatch;
                if (readyLatch != null) {
                    readyLatch.countDown();
                }

                // Each datagram carries a socket descriptor as decimal text of at most 8 bytes,
                // e.g. "57" leads to protect(57).
                byte[] buf = new byte[8];
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                while (!Thread.currentThread().isInterrupted()) {
                    socket.receive(packet);
                    int fd = Integer.parseInt(new String(packet.getData(), 0, packet.getLength()));
                    protect(fd);
                }
            } catch (Exception e) {
                if (!Thread.currentThread().isInterrupted()) {
                    Log.e(TAG, "UdpReceiver stopped", e);
                }
            } finally {
                // Released again in finally so a waiter is not stuck until timeout when binding
                // fails.
                CountDownLatch readyLatch = mUdpPortReadyLatch;
                if (readyLatch != null) {
                    readyLatch.countDown();
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                }
                // Cleared only if the field still holds this socket, so a newer receiver's socket
                // is left in place.
                if (mUdpSocket == socket) {
                    mUdpSocket = null;
                }
            }
        }
    }

    /** Waits until {@link #forceStopVpnProcess} finishes. */
    public boolean awaitServiceStopped(long timeoutMs) {
        try {
            return mServiceStoppedLatch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Stops the foreground state and the service without firing the
     * DISCONNECT broadcast.
     */
    public void prepareSelfKillAfterOverlap() {
        AppLogger.log("TunnelVpnService prepareSelfKillAfterOverlap");
        MelvaTecJni.SetCallback(null);
        try {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch (Throwable t) {
            Log.e(TAG, "stopForeground failed", t);
        }
        try {
            stopSelf();
        } catch (Throwable t) {
            Log.e(TAG, "stopSelf failed", t);
        }
    }

    private Bitmap getNotificationLargeIconOrNull() {
        Bitmap cached = sCachedNotificationLargeIcon;
        // Fast path without the lock; a recycled bitmap is treated as absent and rebuilt.
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        synchronized (TunnelVpnService.class) {
            cached = sCachedNotificationLargeIcon;
            // Checked again under the class lock so concurrent callers build the bitmap only once.
            if (cached == null || cached.isRecycled()) {
                try {
                    Drawable icon = MelvaTecApplication.getInstance().getDrawable(R.mipmap.app_ic_launcher_circle_96);
                    sCachedNotificationLargeIcon = BitmapUtils.scaleDrawableToBitmap(icon, 96);
                } catch (Throwable ignore) {
                    // On any load failure the notification is built without a large icon.
                    sCachedNotificationLargeIcon = null;
                }
            }
            return sCachedNotificationLargeIcon;
        }
    }

    /**
     * Static and class-locked, so it recycles the bitmap shared by every instance of this service.
     */
    public static void releaseCachedNotificationLargeIcon() {
        synchronized (TunnelVpnService.class) {
            if (sCachedNotificationLargeIcon != null && !sCachedNotificationLargeIcon.isRecycled()) {
                sCachedNotificationLargeIcon.recycle();
            }
            sCachedNotificationLargeIcon = null;
        }
    }

    private @NonNull Notification getNotification() {
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        String modeLabel;
        // Net mode "1" opens SpeedGameV2Activity from the notification, and any other mode opens
        // MainActivity, each with its own mode label.
        if ("1".equals(mLaunchNetMode)) {
            notificationIntent.setClass(this, SpeedGameV2Activity.class);
            modeLabel = "游戏模式";
        } else {
            notificationIntent.setClass(this, MainActivity.class);
            modeLabel = "影音模式";
        }

        PushAutoTrackHelper.hookIntentGetActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // FLAG_IMMUTABLE keeps the intent from being changed by whoever fires it, and Android 12
        // and later require a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        String contentTitle;
        String contentText;
        if ("3".equals(mLaunchNetMode)) {
            String lineName = MelvaTecApplication.getDataManager().getDefaultlineBean().getLineName();
            // Names of 6 or more characters are cut to their first 6, e.g. "ABCDEFGH" becomes
            // "ABCDEF"; shorter names are used whole.
            if (!AppUtils.isBlankOrNull(lineName) && lineName.length() >= 6) {
                lineName = lineName.substring(0, 6);
            }
            contentTitle = "QuickFox为您代理到-" + lineName;
            contentText = "代理成功";
        } else {
            // Only the first two characters of the mode label are used in the title.
            contentTitle = "QuickFox为您加速-" + modeLabel.substring(0, 2);
            contentText = "加速成功";
        }
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.app_ic_notification)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_SERVICE);

        Bitmap largeIcon = getNotificationLargeIconOrNull();
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Required on Android 8 and later, where a notification without a channel id is not
            // shown.
            builder.setChannelId(notificationId);
        }
        return builder.build();
    }

}
