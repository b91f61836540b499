/*
 * Sends debug lines under one fixed tag, and warnings under a caller-given tag, to Android's
 * logcat.
 */
package com.zx.a2_melvatec.utils;

import android.util.Log;

/** Debug and warning lines to logcat. */
public class LogHelper {

    private static final String TAG = "MelvaTec";

    public static void d(String message) {
        // A null message is logged as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void w(String tag, String message, String detail) {
        Log.w(tag, message + ": " + detail);
    }
}
