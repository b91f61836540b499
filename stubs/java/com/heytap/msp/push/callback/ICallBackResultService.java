/*
 * Stand-in for com.heytap.msp.push.callback.ICallBackResultService (HeyTap/OPPO push SDK, vendor
 * repo only): the result of HeytapPushManager.register.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
