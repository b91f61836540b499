/*
 * Tracks one Wi-Fi network and one cellular network side by side for a VpnService, binds sockets
 * created by native code to either one, and reports the combined state to the native library
 * through MelvaTecJni.GetInfo. start() records networks that already exist and then files one
 * network request per transport. Their callbacks record networks through noteWifi and noteCell,
 * which bump a generation counter when a known handle changes, and then post publishLocked to the
 * main-thread handler. publishLocked drops networks that have lost internet capability and sets
 * the VPN's underlying networks. Once enableNativeNotify has run, it also sends the status and a
 * token to native code on any change and every NATIVE_REFRESH_MS while a network is usable.
 * Repeated cellular bind failures drop the cellular network and request it again.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import app.util.AppLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class DualNetworkTracker {
    private static final String TAG = "DualNet";
    /**
     * Number of consecutive failed cellular binds that invalidates the cellular network. With 2,
     * the second failure in a row triggers it.
     */
    private static final int PDP_BIND_FAIL_LIMIT = 2;
    private static final long CELL_RETRY_MS = 5000L;
    private static final long NATIVE_REFRESH_MS = 2000L;
    /**
     * This is an int because ConnectivityManager.requestNetwork takes its timeout as int
     * milliseconds.
     */
    private static final int CELL_REQUEST_TIMEOUT_MS = 5000;

    private final VpnService mVpn;
    private final ConnectivityManager mCm;
    /**
     * Publishing, retries and invalidation are all posted here, so they run one at a time on the
     * main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private volatile Network mWifi;
    private volatile Network mCell;
    /**
     * Handles of the last recorded networks, where 0 means none. The note methods compare against
     * them to tell a real change from a repeat callback.
     */
    private long mWifiHandle;
    private long mCellHandle;
    /**
     * Generations rise when a recorded network is replaced by another handle or dropped. They do
     * not rise on the first sighting after none.
     */
    private int mWifiGen;
    private int mCellGen;

    private int mPdpBindFailStreak;
    /**
     * These sentinels never equal a real status or generation, so the first publish after notify
     * is enabled always counts as a change.
     */
    private int mLastStatus = Integer.MIN_VALUE;
    private int mLastCellGen = -1;
    private int mLastWifiGen = -1;
    private long mLastNativeReportMs;

    private volatile boolean mStarted;
    private boolean mWifiRegistered;
    private boolean mCellRegistered;
    private boolean mCellRetryPosted;
    private volatile boolean mNativeNotifyEnabled;
    private volatile boolean mSoSupportsDual;
    /**
     * True while a cellular request has not yet answered. publishLocked holds back a Wi-Fi-only
     * report during that time.
     */
    private volatile boolean mCellPending;
    /**
     * The latch is one-shot. Once counted down by a cellular answer, a failed request or stop,
     * later waitForCell calls no longer block.
     */
    private final CountDownLatch mCellLatch = new CountDownLatch(1);

    private final NetworkCallback mWifiCb = new NetworkCallback(false);
    private final NetworkCallback mCellCb = new NetworkCallback(true);

    /**
     * Reposts itself every NATIVE_REFRESH_MS until mStarted is false. stop also removes it through
     * removeCallbacksAndMessages.
     */
    private final Runnable mReconcileLoop = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) return;
            publishLocked();
            mHandler.postDelayed(this, NATIVE_REFRESH_MS);
        }
    };

    public DualNetworkTracker(VpnService vpnService) {
        mVpn = vpnService;
        mCm = (ConnectivityManager) vpnService.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isStarted() {
        return mStarted;
    }

    private boolean hasCell() {
        return usable(mCell, NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    // Roles: 1 = Wi-Fi, 2 = cellular, 3 = cellular if present, else Wi-Fi.
    private Network networkForRole(int role) {
        // Role 3 checks only whether mCell is non-null, not whether it is usable. For example,
        // role 3 with mCell null resolves to 1 and returns mWifi. Any role other than 1, 2 or 3
        // returns null.
        int effective = role == 3
                ? (mCell != null ? 2 : 1)
                : role;
        if (effective == 2) return mCell;
        if (effective == 1) return mWifi;
        return null;
    }

    // Status: 3 = both, 1 = cellular only, 2 = Wi-Fi only, 0 = none.
    private int composeStatus() {
        boolean wifiOk = usable(mWifi, NetworkCapabilities.TRANSPORT_WIFI);
        boolean cellOk = usable(mCell, NetworkCapabilities.TRANSPORT_CELLULAR);
        if (wifiOk && cellOk) return 3;
        if (cellOk) return 1;
        if (wifiOk) return 2;
        return 0;
    }

    /**
     * Only an explicit role 2 is counted, so role-3 binds never add to the streak. A success
     * resets the streak, and failures while no cellular network is recorded are ignored. For
     * example, two failures in a row give streak 2, which resets it to 0 and posts invalidateCell
     * outside the lock.
     */
    private void notePdpBindResult(int role, boolean ok) {
        if (role != 2) return;
        synchronized (this) {
            if (ok) {
                mPdpBindFailStreak = 0;
                return;
            }
            if (mCell == null) return;
            mPdpBindFailStreak++;
            if (mPdpBindFailStreak < PDP_BIND_FAIL_LIMIT) return;
            mPdpBindFailStreak = 0;
        }
        mHandler.post(this::invalidateCell);
    }

    /**
     * Drops the cellular network, then publishes so the VPN and native code see the loss. It then
     * replaces the cellular callback with a fresh request and marks it pending, so a Wi-Fi-only
     * report waits until that request settles.
     */
    private void invalidateCell() {
        if (!mStarted || mCell == null) return;
        Log.i(TAG, "invalidate cell after bind failures");
        AppLogger.log("DualNet invalidate cell after bind failures");
        noteCell(null);
        publishLocked();
        if (mCellRegistered) {
            unregister(mCellCb, true);
            mCellRegistered = false;
        }
        mCellPending = true;
        requestTransport(NetworkCapabilities.TRANSPORT_CELLULAR, mCellCb, true);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        if (mCm == null || mStarted) return;
        mStarted = true;
        mCellPending = true;
        seedExistingNetworks();
        requestTransport(NetworkCapabilities.TRANSPORT_WIFI, mWifiCb, false);
        requestTransport(NetworkCapabilities.TRANSPORT_CELLULAR, mCellCb, true);
        if (hasCell()) { mCellPending = false; mCellLatch.countDown(); }
        Log.i(TAG, "tracker started (pre-vpn) wifi=" + (mWifi != null ? 1 : 0) + " cell=" + (mCell != null ? 1 : 0));
        AppLogger.log("DualNet tracker started pre-vpn wifi=" + (mWifi != null) + " cell=" + (mCell != null));
        mHandler.postDelayed(mReconcileLoop, NATIVE_REFRESH_MS);
    }

    /**
     * Counting the latch down wakes any thread in waitForCell. Callbacks are unregistered only if
     * they were marked registered.
     */
    public void stop() {
        mStarted = false;
        mNativeNotifyEnabled = false;
        mCellPending = false;
        mCellRetryPosted = false;
        mCellLatch.countDown();
        mHandler.removeCallbacksAndMessages(null);
        unregister(mWifiCb, mWifiRegistered);
        unregister(mCellCb, mCellRegistered);
        mWifiRegistered = false;
        mCellRegistered = false;
        mWifi = null;
        mCell = null;
        // An empty array tells the system the VPN currently has no underlying network.
        try { mVpn.setUnderlyingNetworks(new Network[0]); } catch (Throwable ignored) {}
        Log.i(TAG, "tracker stopped");
    }

    /**
     * Returns at once if cellular is usable, otherwise waits up to timeoutMs. The latch is also
     * released on cellular loss, on a failed request and on stop, so usability is checked again
     * instead of trusting the wake-up. An interrupt restores the thread's interrupt flag.
     */
    public boolean waitForCell(long timeoutMs) {
        if (hasCell()) return true;
        try { mCellLatch.await(timeoutMs, TimeUnit.MILLISECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return hasCell();
    }

    @SuppressLint("MissingPermission")
    public boolean bindSocket(int fd, int role) {
        if (!mStarted || fd <= 0) return false;
        Network network = networkForRole(role);
        if (network == null) {
            Log.i(TAG, "bind: fd=" + fd + " role=" + role + " net=null ok=0");
            notePdpBindResult(role, false);
            return false;
        }
        ParcelFileDescriptor pfd = null;
        try {
            pfd = ParcelFileDescriptor.fromFd(fd);
            network.bindSocket(pfd.getFileDescriptor());
            Log.i(TAG, "bind: fd=" + fd + " role=" + role + " ok=1");
            notePdpBindResult(role, true);
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "bind: fd=" + fd + " role=" + role + " ok=0", t);
            notePdpBindResult(role, false);
            return false;
        } finally {
            if (pfd != null) { try { pfd.close(); } catch (Throwable ignored) {} }
        }
    }

    /**
     * The probe runs before notify is enabled so that the first posted publish already picks its
     * token from the probe result.
     */
    public void enableNativeNotify() {
        if (!mStarted) return;
        probeFeature();
        mNativeNotifyEnabled = true;
        mHandler.post(this::publishLocked);
    }

    /**
     * Posting runs the invalidation on the main thread like all other handler work, whatever
     * thread native code calls from.
     */
    public void invalidateCellFromNative() {
        mHandler.post(this::invalidateCell);
    }

    /**
     * Dual-network support counts as present only if the feature string contains "dual". A null
     * reply or a thrown error leaves it false, which limits the both-networks token to "WiFi".
     */
    private void probeFeature() {
        try {
            String info = MelvaTecJni.GetInfo("feature");
            mSoSupportsDual = info != null && info.contains("dual");
            Log.i(TAG, "so feature=" + info + " dual=" + mSoSupportsDual);
        } catch (Throwable t) {
            mSoSupportsDual = false;
            Log.e(TAG, "feature probe failed, fallback old token", t);
        }
    }

    /**
     * The callback thread only records the network and defers publishing to the handler. Any
     * cellular answer settles the pending request and releases the latch.
     */
    private synchronized void onNetAvailable(boolean cellular, Network net) {
        if (cellular) { noteCell(net); mCellPending = false; mCellLatch.countDown(); } else noteWifi(net);
        mHandler.post(this::publishLocked);
    }

    /**
     * A null network, as from onUnavailable, clears the slot unconditionally. Otherwise the slot
     * is cleared only if the lost network is the recorded one, so losing some other network of the
     * same transport changes nothing.
     */
    private synchronized void onNetLost(boolean cellular, Network net) {
        if (cellular) {
            if (net == null || net.equals(mCell)) noteCell(null);
            mCellPending = false; mCellLatch.countDown();
        } else if (net == null || net.equals(mWifi)) noteWifi(null);
        mHandler.post(this::publishLocked);
    }

    /**
     * Example: with none recorded, network A (handle 100) is first seen, so the generation stays
     * put. Switching directly to B (200) raises the generation to 1. Dropping B raises it to 2. A
     * new network after that drop is a first sighting again, so no bump.
     */
    private synchronized void noteCell(Network net) {
        long handle = net == null ? 0L : net.getNetworkHandle();
        // Repeat callbacks for the same network, or for none when already none, are ignored.
        if (handle == mCellHandle && (net == null) == (mCell == null)) return;
        boolean firstSeen = mCell == null && mCellHandle == 0L;
        if (handle != mCellHandle && !firstSeen) mCellGen++;
        mCellHandle = handle;
        mCell = net;
    }

    /**
     * Follows the same generation rules as noteCell, applied to the Wi-Fi slot.
     */
    private synchronized void noteWifi(Network net) {
        long handle = net == null ? 0L : net.getNetworkHandle();
        if (handle == mWifiHandle && (net == null) == (mWifi == null)) return;
        boolean firstSeen = mWifi == null && mWifiHandle == 0L;
        if (handle != mWifiHandle && !firstSeen) mWifiGen++;
        mWifiHandle = handle;
        mWifi = net;
    }

    /**
     * Stale networks are dropped first so that the status, the underlying networks and the log all
     * reflect current capabilities.
     */
    private synchronized void publishLocked() {
        if (!mStarted) return;
        reconcileStale();
        int status = composeStatus();
        publishUnderlying();
        boolean wifi = usable(mWifi, NetworkCapabilities.TRANSPORT_WIFI);
        boolean cell = usable(mCell, NetworkCapabilities.TRANSPORT_CELLULAR);
        String diag = "DualNet wifi=" + (wifi ? 1 : 0) + " cell=" + (cell ? 1 : 0)
                + " status=" + status + " cgen=" + mCellGen + " wgen=" + mWifiGen
                + " pendingCell=" + (mCellPending ? 1 : 0)
                + " notify=" + (mNativeNotifyEnabled ? 1 : 0);
        Log.i(TAG, diag);
        AppLogger.log(diag);
        if (!mNativeNotifyEnabled) return;
        // A status of 2 here may only mean the cellular answer has not arrived yet. Sending
        // nothing avoids reporting Wi-Fi-only prematurely.
        if (mCellPending && status == 2) {
            Log.i(TAG, "defer wifi-only GetInfo until cell request settles");
            return;
        }
        boolean gensChanged = status != mLastStatus
                || mCellGen != mLastCellGen
                || mWifiGen != mLastWifiGen;
        long now = SystemClock.elapsedRealtime();
        // Example: status 3 is unchanged and both generations are the same. At 1500 ms since the
        // last report nothing is sent, and at 2000 ms it is sent again. Status 0 updates the
        // remembered values but sends nothing, so a later recovery still counts as a change.
        if (gensChanged || (status > 0
                && (now - mLastNativeReportMs) >= NATIVE_REFRESH_MS)) {
            mLastStatus = status;
            mLastCellGen = mCellGen;
            mLastWifiGen = mWifiGen;
            if (status > 0) {
                mLastNativeReportMs = now;
                // Status 3 without dual support keeps "WiFi", status 1 gives "4G", and status 2
                // stays "WiFi".
                String token = "WiFi";
                if (status == 3) {
                    if (mSoSupportsDual) token = "WiFi+4G";
                } else if (status == 1) {
                    token = "4G";
                }
                try {
                    // The detailed state line is sent before the token line. A failure in either
                    // is only logged, and the report time has already been advanced.
                    MelvaTecJni.GetInfo("dual-net: wifi=" + (wifi ? 1 : 0)
                            + " cell=" + (cell ? 1 : 0)
                            + " status=" + status
                            + " cgen=" + mCellGen + " wgen=" + mWifiGen);
                    MelvaTecJni.GetInfo("new network: " + token);
                } catch (Throwable t) {
                    Log.e(TAG, "GetInfo failed", t);
                }
            }
        }
    }

    /**
     * When both networks are usable Wi-Fi is listed first. Only usable networks are passed, so a
     * recorded but stale network is never offered to the VPN.
     */
    private void publishUnderlying() {
        Network wifi = usable(mWifi, NetworkCapabilities.TRANSPORT_WIFI) ? mWifi : null;
        Network cell = usable(mCell, NetworkCapabilities.TRANSPORT_CELLULAR) ? mCell : null;
        Network[] underlying;
        if (wifi != null && cell != null) underlying = new Network[]{wifi, cell};
        else if (wifi != null) underlying = new Network[]{wifi};
        else if (cell != null) underlying = new Network[]{cell};
        else underlying = new Network[0];
        try {
            mVpn.setUnderlyingNetworks(underlying);
        } catch (Throwable t) {
            Log.e(TAG, "setUnderlyingNetworks failed", t);
        }
    }

    private void reconcileStale() {
        if (mWifi != null && !usable(mWifi, NetworkCapabilities.TRANSPORT_WIFI)) noteWifi(null);
        if (mCell != null && !usable(mCell, NetworkCapabilities.TRANSPORT_CELLULAR)) noteCell(null);
    }

    /**
     * A network counts only with the given transport plus internet capability. Null capabilities,
     * as for a network already gone, mean unusable.
     */
    private boolean usable(Network net, int transport) {
        if (net == null || mCm == null) return false;
        NetworkCapabilities caps = mCm.getNetworkCapabilities(net);
        if (caps == null) return false;
        return caps.hasTransport(transport) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @SuppressLint("MissingPermission")
    private void requestTransport(int transport, NetworkCallback cb, boolean isCell) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder()
                .addTransportType(transport)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (isCell && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        }
        android.net.NetworkRequest request = builder.build();
        try {
            // A cellular request times out into onUnavailable, so a device without cellular
            // service still settles mCellPending and reports Wi-Fi-only.
            if (isCell && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mCm.requestNetwork(request, cb, CELL_REQUEST_TIMEOUT_MS);
            else mCm.requestNetwork(request, cb);
            if (isCell) mCellRegistered = true; else mWifiRegistered = true;
        } catch (Throwable t) {
            Log.e(TAG, "requestNetwork transport=" + transport + " failed", t);
            if (isCell) { mCellPending = false; mCellLatch.countDown(); scheduleCellRetry(); }
        }
    }

    /**
     * At most one retry is queued at a time. After CELL_RETRY_MS it files a fresh request unless
     * tracking stopped or cellular became usable meanwhile.
     */
    private void scheduleCellRetry() {
        if (!mStarted || mCellRetryPosted || hasCell()) return;
        mCellRetryPosted = true;
        mHandler.postDelayed(() -> {
            mCellRetryPosted = false;
            if (!mStarted || hasCell()) return;
            unregister(mCellCb, true);
            mCellRegistered = false;
            mCellPending = true;
            requestTransport(NetworkCapabilities.TRANSPORT_CELLULAR, mCellCb, true);
        }, CELL_RETRY_MS);
    }

    /**
     * VPN networks are skipped so the tunnel itself is never recorded as Wi-Fi or cellular. Each
     * lookup error skips only that network.
     */
    private void seedExistingNetworks() {
        if (mCm == null) return;
        Network[] nets;
        try { nets = mCm.getAllNetworks(); } catch (Throwable t) { Log.e(TAG, "getAllNetworks failed", t); return; }
        if (nets == null) return;
        for (Network net : nets) {
            NetworkCapabilities caps;
            try { caps = mCm.getNetworkCapabilities(net); } catch (Throwable t) { continue; }
            if (caps == null || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) continue;
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) noteWifi(net);
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) noteCell(net);
        }
    }

    private void unregister(NetworkCallback cb, boolean registered) {
        if (!registered || mCm == null) return;
        try { mCm.unregisterNetworkCallback(cb); } catch (Throwable ignored) {}
    }

    /**
     * One instance serves each transport. The cellular flag decides which slot its events update.
     */
    public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
        private final boolean cellular;

        public NetworkCallback(boolean cellular) { this.cellular = cellular; }

        @Override
        public void onAvailable(Network network) { onNetAvailable(cellular, network); }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
            if (caps != null && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    && caps.hasTransport(cellular ? NetworkCapabilities.TRANSPORT_CELLULAR : NetworkCapabilities.TRANSPORT_WIFI)
                    && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                onNetAvailable(cellular, network);
            } else {
                onNetLost(cellular, network);
            }
        }

        @Override public void onLost(Network network) { onNetLost(cellular, network); }

        /**
         * The request has ended, so the callback is marked unregistered before the loss is
         * recorded. Only cellular schedules a retry.
         */
        @Override public void onUnavailable() {
            Log.i(TAG, (cellular ? "cell" : "wifi") + " onUnavailable");
            AppLogger.log("DualNet " + (cellular ? "cell" : "wifi") + " onUnavailable");
            if (cellular) mCellRegistered = false; else mWifiRegistered = false;
            onNetLost(cellular, null);
            if (cellular) scheduleCellRetry();
        }
    }
}
