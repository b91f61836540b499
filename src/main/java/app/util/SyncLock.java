package app.util;

import android.util.Log;

/**
 * The app-wide lock object (callers synchronize on SyncLock.class so that their log and state
 * writes do not interleave) and a small logcat logger.
 */
public class SyncLock {

    private static final String TAG = "MelvaTec";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
