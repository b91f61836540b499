/*
 * Stand-in for com.vivo.push.listener.IPushQueryActionListener (vivo push SDK, vendor repo only).
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(Integer errorCode);
}
