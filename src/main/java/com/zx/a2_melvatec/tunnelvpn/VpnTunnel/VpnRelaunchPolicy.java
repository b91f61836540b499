/*
 * Maps the connection state to one of three integer actions. It checks the rules in a fixed order,
 * with no side effects, so it can be tested without a device.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

/**
 * VPN 重新启动的纯决策表（不触 Android/网络）。
 * <p>输出 START=启动 connect，WAIT=等待/保持，STOP_THEN_WAIT=需停场后再启动。
 */
public final class VpnRelaunchPolicy {

    public static final int WAIT = 0;
    public static final int START = 1;
    public static final int STOP_THEN_WAIT = -1;

    private VpnRelaunchPolicy() {
    }

    public static int decide(boolean running, boolean nativeIdle,
                             boolean startCooldownOk, boolean controlPlaneIdle,
                             boolean forceDisconnectPri) {
        // A forced disconnect returns START ahead of every other input, even while the tunnel is
        // running.
        if (forceDisconnectPri) return START;
        if (!running && nativeIdle && startCooldownOk) return START;
        // Example: running=true with controlPlaneIdle=false gives STOP_THEN_WAIT. Running with an
        // idle control plane, or stopped but still in cooldown, falls through to WAIT.
        if (running && !controlPlaneIdle) return STOP_THEN_WAIT;
        return WAIT;
    }

    public static int decide(boolean running, boolean nativeIdle,
                             boolean startCooldownOk, boolean controlPlaneIdle) {
        // Passes false for forceDisconnectPri, so only the three later rules decide.
        return decide(running, nativeIdle, startCooldownOk, controlPlaneIdle, false);
    }
}
