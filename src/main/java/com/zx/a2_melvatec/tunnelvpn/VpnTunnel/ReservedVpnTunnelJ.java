/*
 * Declares an empty final class with no fields or methods.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

public final class ReservedVpnTunnelJ {
}
