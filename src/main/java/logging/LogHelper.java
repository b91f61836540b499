/*
 * Logs the prefix followed by the exception's text at error level.
 */
package logging;

import android.util.Log;

public final class LogHelper {
    public static void logError(String prefix, Exception e, String tag) {
        Log.e(tag, prefix + e);
    }
}
