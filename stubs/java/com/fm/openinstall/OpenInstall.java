/*
 * Stand-in for com.fm.openinstall.OpenInstall (OpenInstall attribution SDK, vendor repo only).
 * There is no attribution server here, so getInstall never has install data: the listener gets
 * no AppData and an Error, on the main looper.
 */
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.Error;

public final class OpenInstall {
    public static final int ERROR_NOT_INIT = -1;
    public static final int ERROR_NO_SERVICE = -2;

    private static boolean debug;
    private static Context appContext;

    private OpenInstall() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (debug) {
            Log.d("OpenInstall", "init " + appContext.getPackageName());
        }
    }

    public static void getInstall(AppInstallListener listener) {
        final Error error = appContext == null
                ? new Error(ERROR_NOT_INIT, "OpenInstall.init was not called")
                : new Error(ERROR_NO_SERVICE, "no attribution data: the attribution service is not available");
        if (debug) {
            Log.d("OpenInstall", "getInstall -> " + error);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallFinish(null, error));
    }
}
