/*
 * Appends an exception's message to the caller's builder, then logs all of the builder's text.
 */
package app.presenter;

import app.util.AppLogger;

public final class ExceptionLogger {

    public static void logException(Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        AppLogger.log(sb.toString());
    }
}
