/*
 * Stand-in for com.xiaomi.mipush.sdk.MiPushClient (Xiaomi MiPush SDK, vendor repo only).
 * Plain push stand-in: there is no MiPush service to register with, so registerPush records the
 * app id and key and no register result (regId) ever reaches the app's PushMessageReceiver.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    private static String appId;
    private static String appKey;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
