/*
 * Joins a prefix and a message and passes the result to AppLogger.
 */
package app.log2;

import app.util.AppLogger;

public final class LogUtils {

    public static void log(String pre, String msg) {
        AppLogger.log(new StringBuilder(pre).append(msg).toString());
    }

}
