package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

/** Pure decisions for {@link TunnelVpnService} lifecycle; keep free of Android framework types. */
public final class TunnelVpnServiceLifecyclePolicy {

    private TunnelVpnServiceLifecyclePolicy() {}

    /**
     * A rebind is needed exactly on the first onCreate after the process starts.
     */
    public static boolean needsJniCallbackRebindAfterForceStop(boolean firstOnCreateAfterProcessStart) {
        return firstOnCreateAfterProcessStart;
    }

    /**
     * Every onStartCommand rebinds the callback.
     */
    public static boolean shouldRebindJniCallbackOnStartCommand() {
        return true;
    }
}
