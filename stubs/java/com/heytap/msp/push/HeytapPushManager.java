/*
 * Stand-in for com.heytap.msp.push.HeytapPushManager (HeyTap/OPPO push SDK, vendor repo only).
 * Plain push stand-in: there is no HeyTap push service to register with, so register keeps the
 * callback and never calls it (no registerID is issued).
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static boolean initialised;
    private static ICallBackResultService callback;

    public static void init(Context context, boolean debug) {
        initialised = true;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService resultService) {
        callback = resultService;
    }
}
