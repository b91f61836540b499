/*
 * Stand-in for com.vivo.push.IPushActionListener (vivo push SDK, vendor repo only).
 */
package com.vivo.push;

public interface IPushActionListener {
    /** state 0 means success; any other value is an error code. */
    void onStateChanged(int state);
}
