/*
 * Callback a listener implements to learn that a VPN connection ended.
 */
package com.zx.a2_melvatec.widget.i;

public interface IVPNCallback {
    void VPNContectionEnd();
}
