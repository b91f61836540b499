package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

/**
 * Process-wide holder of the TunnelManager of the running VPN session: TunnelVpnService sets it
 * when a session starts and clears it (null) on teardown.
 */
public class TunnelState {
    private static final TunnelState sTunnelState = new TunnelState();

    private volatile TunnelManager mTunnelManager;

    public static TunnelState getTunnelState() {
        return sTunnelState;
    }

    public void setTunnelManager(TunnelManager tunnelManager) {
        mTunnelManager = tunnelManager;
    }

    public TunnelManager getTunnelManager() {
        return mTunnelManager;
    }
}
