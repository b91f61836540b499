/*
 * Stand-in for com.tencent.tauth.Tencent (Tencent QQ open SDK, not served).
 * Plain sign-in stand-in: there is no QQ app or login service here, so every login is cancelled;
 * the listener's onCancel runs on the main looper.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static boolean permissionGranted;
    private static String buildModel;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Records whether the user has agreed to the SDK's privacy terms, and the device model. */
    public static void setIsPermissionGranted(boolean granted, String model) {
        permissionGranted = granted;
        buildModel = model;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Starts a login; here it is always cancelled. Returns 0 as the SDK does once a login starts. */
    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
        return 0;
    }
}
