/*
 * Wraps the android.net.IpPrefix constructor in one static call that takes an address and a prefix
 * length.
 */
package com.zx.a2_melvatec.tunnelvpn.VpnTunnel;

import android.net.IpPrefix;

import java.net.InetAddress;

/**
 * 由地址和前缀长度构造 IpPrefix。
 */
public final class IpPrefixFactory {
    public static IpPrefix create(InetAddress address, int prefixLength) {
        return new IpPrefix(address, prefixLength);
    }
}
