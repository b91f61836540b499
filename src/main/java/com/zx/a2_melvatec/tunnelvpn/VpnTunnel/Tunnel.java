package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The TUN side of a VPN session. startRouting builds the VPN interface from the host's settings
 * (DNS servers, white-listed addresses routed outside the tunnel, the app list) and establishes
 * it; startTunneling hands the interface's fd to the native core; stop and closeTunInterfaceEarly
 * release it. TunnelManager is the host.
 */
public class Tunnel {

    /** What the tunnel needs from the service that owns it (implemented by TunnelManager). */
    public interface HostService {
        String getAppName();

        Context getContext();

        VpnService getVpnService();

        int getVpnLifecycleGeneration();

        String getExpectedAccelerationSessionId();

        boolean shouldInvokeNativeStopVpn();

        void prepareSelfKillAfterOverlap();

        VpnService.Builder newVpnServiceBuilder();

        /** 0 = every app, 1 = only the listed apps, 2 = every app but the listed ones. */
        int getAppListType();

        boolean getGoogleDNS();

        ArrayList<String> getPacketNameList();

        void onTunnelConnected();

        void onVpnEstablished();

        void dispatchBroadcast(String message, int code);

        boolean awaitServiceStopped(long timeoutMs);

        boolean isVpnLifecycleGenerationCurrent(int staleGeneration);

        void onDiagnosticMessage(String message);
    }

    public static class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(String message, Throwable cause) {
            super(message, cause);
        }
    }

    private static final String TUN_ADDRESS = "10.0.0.2";
    private static final int TUN_MTU = 1500;
    private static final String GOOGLE_DNS = "8.8.8.8";

    private final HostService mHostService;
    private ParcelFileDescriptor mTunFd;

    private Tunnel(HostService hostService) {
        mHostService = hostService;
    }

    public static Tunnel newTunnel(HostService hostService) {
        return new Tunnel(hostService);
    }

    /**
     * Establishes the VPN interface and then calls onVpnEstablished. Returns 0 on success; throws
     * when the interface can't be built (the app is not prepared or the permission was revoked).
     */
    public synchronized int startRouting(ArrayList dnsSetList, HashSet<String> whiteList) throws Exception {
        VpnService.Builder builder = mHostService.newVpnServiceBuilder();
        try {
            builder.setSession(mHostService.getAppName())
                    .setMtu(TUN_MTU)
                    .addAddress(TUN_ADDRESS, 32)
                    .addRoute("0.0.0.0", 0);
            boolean dnsAdded = false;
            if (dnsSetList != null) {
                for (Object dns : dnsSetList) {
                    if (dns != null && !String.valueOf(dns).trim().isEmpty()) {
                        builder.addDnsServer(String.valueOf(dns).trim());
                        dnsAdded = true;
                    }
                }
            }
            if (!dnsAdded && mHostService.getGoogleDNS()) {
                builder.addDnsServer(GOOGLE_DNS);
            }
            if (whiteList != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                for (String ip : whiteList) {
                    if (!ip.trim().isEmpty()) {
                        builder.excludeRoute(IpPrefixFactory.create(InetAddress.getByName(ip.trim()), 32));
                    }
                }
            }
            int appListType = mHostService.getAppListType();
            if (appListType == 1 || appListType == 2) {
                for (String packageName : mHostService.getPacketNameList()) {
                    try {
                        if (appListType == 1) {
                            builder.addAllowedApplication(packageName);
                        } else {
                            builder.addDisallowedApplication(packageName);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        mHostService.onDiagnosticMessage("Tunnel app not installed: " + packageName);
                    }
                }
            }
        } catch (IllegalArgumentException | IOException e) {
            throw new Exception("startRouting: " + e.getMessage(), e);
        }
        ParcelFileDescriptor tunFd;
        try {
            tunFd = builder.establish();
        } catch (RuntimeException e) {
            throw new Exception("establish failed: " + e.getMessage(), e);
        }
        if (tunFd == null) {
            throw new Exception("application is not prepared or revoked");
        }
        mTunFd = tunFd;
        mHostService.onVpnEstablished();
        return 0;
    }

    /**
     * Hands the TUN fd to the native core. False when there is no interface or the core refuses.
     */
    public boolean startTunneling() {
        ParcelFileDescriptor tunFd = mTunFd;
        if (tunFd == null) {
            return false;
        }
        int ret = MelvaTecJni.StartVpn(tunFd.getFd(), mHostService.getAppName(),
                mHostService.getExpectedAccelerationSessionId());
        if (ret != 0) {
            mHostService.onDiagnosticMessage("Tunnel StartVpn ret=" + ret);
            return false;
        }
        VpnNativeIdleStore.markNativeActive(mHostService.getContext());
        mHostService.onTunnelConnected();
        return true;
    }

    /** Closes the TUN interface at once, so the system drops the VPN before the core has stopped. */
    public synchronized void closeTunInterfaceEarly() {
        ParcelFileDescriptor tunFd = mTunFd;
        mTunFd = null;
        if (tunFd != null) {
            try {
                tunFd.close();
            } catch (IOException e) {
                mHostService.onDiagnosticMessage("Tunnel close tun failed: " + e);
            }
        }
        VpnInterfaceClosedStore.markClosed(mHostService.getContext());
    }

    /** Stops the native core (only for the current session) and closes the interface. */
    public void stop() {
        if (mHostService.shouldInvokeNativeStopVpn()) {
            MelvaTecJni.StopVpn();
            VpnNativeIdleStore.markNativeIdle(mHostService.getContext());
        }
        closeTunInterfaceEarly();
    }
}
