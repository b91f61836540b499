/*
 * Stand-in for com.vivo.push.PushClient (vivo push SDK, vendor repo only).
 * Plain push stand-in: isSupport reports whether the vivo push service is installed, but this
 * stand-in has no way to talk to it, so turnOnPush always fails and no RegId is ever issued.
 * Results are delivered on the main looper.
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** Package of the system push service that the SDK talks to. */
    public static final String PUSH_SERVICE_PACKAGE = "com.vivo.pushservice";
    /** Action the push service sends to the app's OpenClientPushMessageReceiver. */
    public static final String RECEIVE_ACTION = "com.vivo.pushclient.action.RECEIVE";
    /** Error code: the device has no vivo push service. */
    public static final int CODE_NOT_SUPPORT = 101;
    /** Error code: the client was not initialised. */
    public static final int CODE_NOT_INITIALIZED = 1003;

    private static volatile PushClient instance;

    private final Context context;
    private PushConfig config;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushClient getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient.class) {
                if (instance == null) {
                    instance = new PushClient(context);
                }
            }
        }
        return instance;
    }

    public void initialize(PushConfig pushConfig) throws VivoPushException {
        if (pushConfig == null || !pushConfig.isAgreePrivacyStatement()) {
            throw new VivoPushException("PushConfig must agree to the privacy statement");
        }
        this.config = pushConfig;
    }

    /** True only where the vivo push service is installed. */
    public boolean isSupport() {
        try {
            context.getPackageManager().getPackageInfo(PUSH_SERVICE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Checks that this app declares a receiver for the push service's broadcasts. */
    public void checkManifest() throws VivoPushException {
        Intent intent = new Intent(RECEIVE_ACTION).setPackage(context.getPackageName());
        if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
            throw new VivoPushException("no receiver for " + RECEIVE_ACTION + " in the manifest");
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        final int state = config == null ? CODE_NOT_INITIALIZED : CODE_NOT_SUPPORT;
        post(() -> listener.onStateChanged(state));
    }

    public void getRegId(IPushQueryActionListener listener) {
        final int code = config == null ? CODE_NOT_INITIALIZED : CODE_NOT_SUPPORT;
        post(() -> listener.onFail(code));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
