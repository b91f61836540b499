/*
 * Holds a single static init method whose body runs no statements.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

/**
 * 空操作。
 */
public final class TunnelNoopHelper {
    public static void init() {
    }
}
