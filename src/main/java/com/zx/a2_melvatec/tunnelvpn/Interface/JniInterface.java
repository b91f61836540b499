package com.zx.a2_melvatec.tunnelvpn.Interface;

/**
 * Callbacks that native code reaches through the static methods of MelvaTecJni.
 */
public interface JniInterface {
    void onTunnelCallback(int data);
    void onInvalidateCell();
    boolean onBindSocketToNetwork(int fd, int network_id);
}
