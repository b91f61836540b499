/*
 * Appends the throwable's string form right after the message, with no separator, and passes the
 * result to SyncLock.log.
 */
package app.presenter2;

import app.util.SyncLock;

public final class ErrorLogger
{
    public static void logError(String msg, Throwable r)
    {

        StringBuilder sb = new StringBuilder(msg);
        sb.append(r);
        SyncLock.log(sb.toString());

    }
}
