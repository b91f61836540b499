/*
 * Gates Android logging behind the static enabled flag, which starts false. Every method returns
 * without logging until a caller sets it true. Messages go to Log.e or Log.d under the shared
 * mutable TAG or a caller-given tag.
 */
package devicepush;

import android.util.Log;

import androidx.annotation.NonNull;

public class DebugLog {
    public static boolean enabled = false;
    public static String TAG = "k9.b";

    public static void error(@NonNull Object message) {
        if (!enabled) {
            return;
        }
        // toString runs only when enabled, so a null message throws only then.
        Log.e(TAG, message.toString());
    }

    public static void debug(String message) {
        if (!enabled) {
            return;
        }
        Log.d(TAG, message);
    }

    public static void debugTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static void errorText(String message) {
        if (!enabled) {
            return;
        }
        Log.e(TAG, message);
    }

    public static void errorTagged(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.e(tag, message);
    }
}
