/*
 * Connects the hosting VPN service to the Tunnel engine. It loads and checks the line
 * configuration, starts routing, passes an enriched config to the native library, and runs a
 * worker thread that keeps the tunnel up until it is signalled to stop. The calls are meant to run
 * in this order: onManagerStart reads the file, checks the session id and parses it into
 * m_config_obj; onStartTunnel starts routing from that object; onVpnEstablished then launches the
 * worker through startTunnel. startTunnel, runTunnel and the teardown paths share m_tunnelThread
 * and m_tunnelThreadStopSignal. Teardown closes the TUN interface on the calling thread, then
 * finishes on a background thread that checks the lifecycle generation first.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import app.util.AppLogger;
import app.util.ConfigDecoder;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.VpnService;
import android.text.TextUtils;
import android.util.Log;

import com.zx.a2_melvatec.sensortrack.speed.AccelFailMilestone;
import com.zx.a2_melvatec.tunnelvpn.Common.JsonParser;
import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TunnelManager implements Tunnel.HostService {
    static final private String TAG = "TunnelVpnService";
    /** 停机时等待 Tunnel 线程退出的最长时间 */
    private static final long TUNNEL_THREAD_JOIN_MS = 4000L;
    private final Tunnel m_tunnel;
    /**
     * A non-null value means a worker was started and not yet cleared, so startTunnel refuses to
     * start a second one. Both fields are volatile because the VpnNativeTeardown thread reads and
     * clears them.
     */
    private volatile Thread              m_tunnelThread;
    /**
     * This latch has a count of one. Counting it down lets runTunnel return from await and reach
     * its finally block, which calls m_tunnel.stop().
     */
    private volatile CountDownLatch      m_tunnelThreadStopSignal;

    private final TunnelVpnService m_parentService;
    private JSONObject m_config_obj;
    public TunnelManager(TunnelVpnService service)
    {
        Log.e(TAG, "TunnelManager");
        m_parentService = service;
        m_tunnel =  Tunnel.newTunnel(this);
    }


    /**
     * 2621440 bytes is 2.5 MiB (2.5 × 1048576). When today's log file reaches this size, it is
     * moved aside just before SetConfig.
     */
    private static final long SO_LOG_ASIDE_BYTES = 2621440L;

    /**
     * 当天的 so 日志达到大小上限时，若没有其它 :MelvaTecVpnService 进程，直接 renameTo 移走。
     */
    private void moveAsideFullSoLog() {
        try {
            // The file is left in place whenever another matching process might exist, and that
            // includes every case where the check cannot decide.
            if (otherVpnProcessAlive()) {
                AppLogger.log("TunnelVpnService moveAside skipped, another vpn process still alive");
                return;
            }
            File logDir = new File(getContext().getFilesDir(), "log");
            // Uses Locale.US so the date digits in the file name stay ASCII whatever the device
            // locale is.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String day = sdf.format(new Date());
            File soLog = new File(logDir, day + ".log");
            if (!soLog.isFile() || soLog.length() < SO_LOG_ASIDE_BYTES) {
                return;
            }
            File aside = new File(logDir, day + ".overflow.log");
            // If today already has an overflow file, the current milliseconds are added to the new
            // name so earlier moved logs are not overwritten.
            if (aside.exists()) {
                aside = new File(logDir, day + ".overflow-" + System.currentTimeMillis() + ".log");
            }
            long size = soLog.length();
            // The renameTo result is only logged. If the rename fails, the log stays where it is,
            // and the check runs again on the next startTunnel.
            boolean moved = soLog.renameTo(aside);
            AppLogger.log("TunnelVpnService moveAside so log size=" + size + " moved=" + moved
                    + " dest=" + aside.getName());
        } catch (Throwable e) {
            AppLogger.log("TunnelVpnService moveAside so log failed: " + e);
        }
    }

    /** 是否还有其它 :MelvaTecVpnService 进程（排除当前进程）；无法判断时视为有。 */
    private boolean otherVpnProcessAlive() {
        Context ctx = getContext();
        if (ctx == null) {
            // A null context, null ActivityManager, null process list or any exception all give
            // true, so any doubt blocks the move.
            return true;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        // The current pid is excluded, so this process never counts as another VPN process.
        int selfPid = android.os.Process.myPid();
        try {
            List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
            if (procs == null) {
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo p : procs) {
                if (p == null || p.processName == null) {
                    continue;
                }
                // Processes are matched only by the ":MelvaTecVpnService" name suffix.
                if (p.processName.endsWith(":MelvaTecVpnService") && p.pid != selfPid) {
                    return true;
                }
            }
            return false;
        } catch (Throwable e) {
            AppLogger.log("TunnelVpnService moveAside process check failed: " + e);
            return true;
        }
    }

    @Override
    public String getAppName()
    {
        return "MelvaTec";
    }

    @Override
    public Context getContext()
    {
        return m_parentService;
    }

    @Override
    public VpnService getVpnService() {
        return m_parentService;
    }

    @Override
    public int getVpnLifecycleGeneration() {
        return m_parentService.getVpnLifecycleGeneration();
    }

    @Override
    public String getExpectedAccelerationSessionId() {
        return m_parentService.getExpectedAccelerationSessionId();
    }

    @Override
    public boolean shouldInvokeNativeStopVpn() {
        return m_parentService.shouldInvokeNativeStopVpn();
    }

    @Override
    public void prepareSelfKillAfterOverlap() {
        m_parentService.prepareSelfKillAfterOverlap();
    }

    @Override
    public VpnService.Builder newVpnServiceBuilder() {
        return m_parentService.newBuilder();
    }

    @Override
    public int getAppListType()
    {
        JSONObject app_list = JsonParser.getObject(m_config_obj, "app_list");
        // Returns the default 0 passed here when app_list or its filter key is absent.
        int filter = JsonParser.getInt(app_list, "filter", 0);

        return filter;
    }

    @Override
    public boolean getGoogleDNS()
    {
        return JsonParser.getBoolean(m_config_obj, "google_dns", false);
    }

    @Override
    public ArrayList<String> getPacketNameList()
    {
        ArrayList<String> pack_name_list = new ArrayList<String>();
        JSONObject app_list = JsonParser.getObject(m_config_obj, "app_list");
        JSONArray  list = JsonParser.getJSONArray(app_list, "list");
        int i = 0;
        // Returns an empty list when app_list.list is absent. An entry that getString rejects is
        // logged and skipped, and the rest keep their order.
        while (list != null && i < list.length())
        {
            try {
                String packet_name = list.getString(i);
                pack_name_list.add(packet_name);
                Log.e(TAG, "add packet:" + packet_name);
            } catch (JSONException e)
            {
                Log.e(TAG, "getPacketNameList:" + e);
            }

            i++;
        }

        return pack_name_list;
    }

    /** 返回第一个网络上的第一个 IPv4 DNS 服务器地址，没有则为空串。 */
    private String getLocalDNS(){
        ConnectivityManager cm = (ConnectivityManager) m_parentService.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        String DNS = "";
        for (Network network : cm.getAllNetworks()) {
            LinkProperties lp = cm.getLinkProperties(network);
            if (lp != null)
            {
                List<InetAddress> dns_server_list = lp.getDnsServers();
                for (int k=0; k<dns_server_list.size(); k++)
                {
                    // IPv6 servers are skipped, so a network with only IPv6 DNS falls through to
                    // the next network. An empty string comes back only when no network has an
                    // IPv4 server.
                    if (dns_server_list.get(k) instanceof Inet4Address) {
                        String hostAddress = dns_server_list.get(k).getHostAddress();
                        MelvaTecJni.GetInfo("DNS server:" + hostAddress);
                        AppLogger.log("getLocalDNS hostAddress" + hostAddress);

                        DNS = hostAddress;
                        return DNS;
                    }
                }
            }
        }

        return DNS;
    }

    /**
     * Returns false without broadcasting when the read fails, the content is empty, the session id
     * does not match or the parse gives nothing. Only a full pass broadcasts "success:" with code
     * 200.
     */
    public boolean onManagerStart(Context context)
    {
        Log.e(TAG, "onManagerStart");
        String json_string = null;
        try {
            json_string = VpnLineConfigStore.readLineConfigFresh(context);
        } catch (Exception e) {
            Log.e(TAG, "onManagerStart read config file failed", e);
            AppLogger.log("onManagerStart read config file failed: " + e);
            return false;
        }
        Log.e(TAG, "json_string len = " + (json_string != null ? json_string.length() : 0));
        if (TextUtils.isEmpty(json_string)) {
            Log.e(TAG, "onManagerStart config json empty");
            AppLogger.log("onManagerStart config json empty");
            return false;
        }
        // Compares the parent's expected id with user_info.acceleration_session_id from the file,
        // so a config written for another session is refused before it is parsed.
        if (!VpnLineConfigStore.sessionMatches(m_parentService.getExpectedAccelerationSessionId(), json_string)) {
            Log.e(TAG, "onManagerStart session mismatch, refuse start");
            AppLogger.log("onManagerStart session mismatch, refuse start");
            return false;
        }
        m_config_obj = JsonParser.parseString(json_string);
        if (m_config_obj == null || m_config_obj.length() == 0) {
            Log.e(TAG, "onManagerStart config parse empty");
            AppLogger.log("onManagerStart config parse empty");
            return false;
        }

        m_parentService.dispatchBroadcast("success:", 200, "0");

        return true;
    }

    /**
     * Needs m_config_obj from a successful onManagerStart. A non-zero routing code is broadcast
     * with that same code, while Tunnel.Exception and JSONException are both broadcast as 1001.
     */
    public boolean onStartTunnel()
    {
        try {
            JSONObject ext_tools = JsonParser.getObject(m_config_obj, "ext_tools");
            ArrayList dns_set_list = null;
            // dns_set_list stays null when ext_tools or dns_set is missing. Otherwise the array
            // goes through a string and back into an ArrayList.
            if (ext_tools != null && !ext_tools.isNull("dns_set"))
            {
                String json_string = JsonParser.parseArrayToString(ext_tools.getJSONArray("dns_set"), "");
                dns_set_list = JsonParser.parseToArray(json_string);
            }

            HashSet<String> whiteList = new HashSet<String>();
            JSONArray array =  JsonParser.getJSONArray(m_config_obj, "white_ip_list");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String ip = array.getString(i).replaceAll(",", "").replaceAll(",", "");
                    whiteList.add(ip);
                }
            }


            int start_code = m_tunnel.startRouting(dns_set_list, whiteList);
            if (start_code != 0)
            {
                Log.e(TAG, "startRouting failed code=" + start_code);
                AppLogger.log(TAG + " startRouting failed code=" + start_code);
                m_parentService.dispatchBroadcast("startRouting failed", start_code, "0");
                return false;
            }
        } catch(Tunnel.Exception e) {
            Log.e(TAG, "startRouting Exception:" + e);
            AppLogger.log(TAG + " startRouting Exception:" + e);
            m_parentService.dispatchBroadcast("error:" + e.toString(), 1001, "0");
            return false;
        } catch(JSONException e) {
            Log.e(TAG, "startRouting Exception:" + e);
            AppLogger.log(TAG + " startRouting Exception:" + e);
            m_parentService.dispatchBroadcast("error:" + e.toString(), 1001, "0");
            return false;
        }

        return true;
    }



    public void onDestroy()
    {
        // Always asks for native teardown, though StopVpn still runs only if
        // shouldInvokeNativeStopVpn allows it.
        teardownForServiceStop(true);
    }

    /**
     * 关闭 TUN 并在后台完成 Tunnel 线程关闭与可选 StopVpn。
     * @param stopNativeTunnel true 时尝试在后台调用 StopVpn（需 {@link #shouldInvokeNativeStopVpn()} 为真）
     */
    public void teardownForServiceStop(boolean stopNativeTunnel) {
        // The TUN interface is closed right away on the caller's thread. The generation and the
        // stop decision are captured now, so the background thread can tell if a newer VPN
        // lifecycle has started since.
        m_tunnel.closeTunInterfaceEarly();
        final int gen = getVpnLifecycleGeneration();
        final boolean doStopVpn = stopNativeTunnel && shouldInvokeNativeStopVpn();
        new Thread(() -> backgroundNativeTeardown(gen, doStopVpn), "VpnNativeTeardown").start();
    }

    /**
     * 代次已过期时不做任何事；{@code stopNative == false} 时只通知并中断 Tunnel 线程，不做 join。
     */
    private void backgroundNativeTeardown(int staleGen, boolean stopNative) {
        // isVpnLifecycleGenerationCurrent rejects a generation of 0 or less, and rejects any
        // generation the parent no longer reports as current.
        if (!isVpnLifecycleGenerationCurrent(staleGen)) {
            AppLogger.log("TunnelVpnService backgroundNativeTeardown skip stale gen=" + staleGen);
            return;
        }
        // Without a native stop, the worker is released and interrupted but not joined. Its own
        // finally block calls m_tunnel.stop() when it exits.
        if (!stopNative) {
            Thread th = m_tunnelThread;
            if (th != null) {
                signalStopService();
                th.interrupt();
            }
            m_tunnelThreadStopSignal = null;
            m_tunnelThread = null;
            return;
        }
        // Checked again because the parent's state can change between scheduling this thread and
        // running it.
        if (!shouldInvokeNativeStopVpn()) {
            AppLogger.log("TunnelVpnService backgroundNativeTeardown skip StopVpn stale gen");
            return;
        }
        shutdownTunnel(TUNNEL_THREAD_JOIN_MS);
    }

    @Override
    public void onTunnelConnected()
    {
        // 非当前代次的回调不触发 666
        if (!m_parentService.isCurrentVpnLifecycleGeneration()) {
            AppLogger.log("TunnelVpnService onTunnelConnected skipped stale generation");
            return;
        }
        Log.e(TAG, "onTunnelConnected");
        AppLogger.log("TunnelVpnService onTunnelConnected → 666");
        // Only a callback from the current generation marks the tunnel ready and sends code 666.
        m_parentService.markNativeTunnelReady();
        dispatchBroadcast("", 666);
    }

    @Override
    @TargetApi(android.os.Build.VERSION_CODES.M)
    public void onVpnEstablished()
    {
        Log.e(TAG, "onVpnEstablished");
        AppLogger.log("TunnelVpnService onVpnEstablished");
        startTunnel();
    }

    @Override
    public void dispatchBroadcast(String message, int code)
    {
        m_parentService.dispatchBroadcast(message, code, "0");
    }

    /**
     * synchronized together with the null check makes repeated onVpnEstablished calls start at
     * most one worker while the field is set.
     */
    private synchronized void startTunnel()
    {
        if (m_tunnelThread != null)
        {
            return;
        }

        // These keys are added to the shared config object itself, so later reads of m_config_obj
        // see them as well.
        m_config_obj.remove("application_list");
        //获取APK本地存储文件夹地址
        try {
            m_config_obj.put("app_path", getContext().getFilesDir().getAbsolutePath());
            String localDNS = getLocalDNS();
            AppLogger.log("startTunnel localDNS"  + localDNS);
            m_config_obj.put("local_dns", localDNS);
            m_config_obj.put("local_port", m_parentService.localPort);
            JSONObject user_info_obj = JsonParser.getObject(m_config_obj, "user_info");
            if (user_info_obj != null) {
                // Builds vcode from a fixed prefix plus the current Unix seconds, for example
                // 1700000000123 ms gives prefix+"1700000000", then passes it through
                // ConfigDecoder.encryptSafe.
                String vcode_str = "melvatec" + System.currentTimeMillis() / 1000L;
                String vcode1 = ConfigDecoder.encryptSafe(vcode_str);
                user_info_obj.put("vcode", vcode1);
                m_config_obj.put("user_info", user_info_obj);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and SetConfig still gets the object with whatever keys
            // were added before the failure.
            Log.e(TAG, "json error:" + e);
        }

        String json_string = JsonParser.objectToString(m_config_obj);
        Log.e(TAG, "json:" + json_string.length());

        // The full-log move happens before SetConfig, while the native side is not yet running
        // with the new config.
        moveAsideFullSoLog();

        AccelFailMilestone.note(getContext(), "so:setconfig_entered");
        int ret = MelvaTecJni.SetConfig(json_string);
        if (ret != 3006) {
            AccelFailMilestone.note(getContext(), "so:setconfig_returned ret=" + ret);
        }
        // On return 3006, no worker is started: the code is broadcast, the parent is prepared, and
        // this process kills itself.
        if (ret == 3006) {
            AppLogger.log("TunnelVpnService SetConfig 3006, previous session stuck, kill vpn process");
            dispatchBroadcast("SetConfig overlap", 3006);
            prepareSelfKillAfterOverlap();
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        // The latch is created before the thread starts so the snapshot taken in runTunnel is
        // never null on this path.
        m_tunnelThreadStopSignal = new CountDownLatch(1);
        m_tunnelThread = new Thread(new Runnable() {
            @Override
            public void run ()
            {
                runTunnel();
            }
        });
        m_tunnelThread.start();
    }


    private void signalStopService()
    {
        if (m_tunnelThreadStopSignal != null)
        {
            Log.e(TAG, "signalStopService");
            // countDown on a latch that is already released does nothing, so repeated signals are
            // harmless.
            m_tunnelThreadStopSignal.countDown();
        }
    }

    /**
     * @param timeoutMs 等待 Tunnel 线程退出的最长时间
     */
    private void shutdownTunnel(long timeoutMs) {
        // Teardown passes 4000 ms here. If the worker is still alive after the join, it is
        // interrupted and the tunnel is stopped directly. With no worker, stop is called at once.
        Thread th = m_tunnelThread;
        if (th != null) {
            signalStopService();
            try {
                th.join(timeoutMs);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared, so the caller can still see it.
                Thread.currentThread().interrupt();
                Log.e(TAG, "shutdownTunnel interrupted while joining", e);
            }
            if (th.isAlive()) {
                Log.e(TAG, "tunnel thread join timeout, force stop");
                AppLogger.log("TunnelVpnService tunnel thread join timeout, force stop");
                th.interrupt();
                m_tunnel.stop();
            }
        } else {
            m_tunnel.stop();
        }
        m_tunnelThreadStopSignal = null;
        m_tunnelThread = null;
    }

    @Override
    public boolean awaitServiceStopped(long timeoutMs) {
        return m_parentService.awaitServiceStopped(timeoutMs);
    }

    @Override
    public boolean isVpnLifecycleGenerationCurrent(int staleGeneration) {
        // True only when the generation is positive, equals the parent's current number, and the
        // parent also reports it as current.
        return staleGeneration > 0 && staleGeneration == m_parentService.getVpnLifecycleGeneration()
                && m_parentService.isCurrentVpnLifecycleGeneration();
    }

    @Override
    public void onDiagnosticMessage(String message) {
        Log.e(TAG, message);
    }

    private void runTunnel()
    {
        // The latch is snapshotted first because teardown sets the field to null, and await must
        // use the latch that startTunnel created.
        final CountDownLatch stopSignal = m_tunnelThreadStopSignal;
        try {
            AppLogger.log("TunnelVpnService runTunnel → startTunneling");
            AccelFailMilestone.note(getContext(), "so:runtunnel");
            if (!m_tunnel.startTunneling()) {
                Log.e(TAG, "application is not prepared or revoked");
                AppLogger.log(TAG + " startTunneling failed → 11007");
                AccelFailMilestone.note(getContext(), "so:start_tunneling_fail");
                dispatchBroadcast("application is not prepared or revoked", 11007);
                return;
            }
            try {
                if (stopSignal != null) {
                    // Blocks until signalStopService counts down or the thread is interrupted. The
                    // finally block then stops the tunnel on every exit path, including the 11007
                    // failures.
                    stopSignal.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } catch (Throwable t) {
            Log.e(TAG, "runTunnel crashed", t);
            AppLogger.log(TAG + " runTunnel crashed: " + t);
            AccelFailMilestone.note(getContext(), "so:start_tunneling_fail");
            dispatchBroadcast("runTunnel crashed:" + t, 11007);
        } finally {
            m_tunnel.stop();
        }
    }



}
