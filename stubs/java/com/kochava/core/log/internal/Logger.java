/*
 * Stand-in for the Kochava SDK's per-class logger, which the SDK sources decompiled into this
 * project name as log.Logger, logging.Logger, report.Logger and logging.ClassLogger but which is in
 * no source file or served artifact. Each line is tagged "KVA/<module>/<name>" and printed through
 * LogManager at the shared level.
 */
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger
{
    @NonNull
    private final LogManager manager;
    @NonNull
    private final String tag;

    Logger(@NonNull final LogManager manager, @NonNull final String module, @NonNull final String name)
    {
        this.manager = manager;
        this.tag = "KVA/" + module + "/" + name;
    }

    @NonNull
    private static String text(@Nullable final Object message)
    {
        if (message instanceof Throwable) {
            return Log.getStackTraceString((Throwable) message);
        }
        return String.valueOf(message);
    }

    public void trace(@Nullable final Object message)
    {
        manager.print(Log.VERBOSE, tag, text(message));
    }

    public void debug(@Nullable final Object message)
    {
        manager.print(Log.DEBUG, tag, text(message));
    }

    public void info(@Nullable final Object message)
    {
        manager.print(Log.INFO, tag, text(message));
    }

    public void warn(@Nullable final Object message)
    {
        manager.print(Log.WARN, tag, text(message));
    }

    public void error(@Nullable final Object message)
    {
        manager.print(Log.ERROR, tag, text(message));
    }

    public void error(@NonNull final String message, @Nullable final Throwable throwable)
    {
        manager.print(Log.ERROR, tag, message + "\n" + text(throwable));
    }

    /**
     * Detail of a host API call.
     */
    public void logDetail(@NonNull final String message)
    {
        manager.print(Log.DEBUG, tag, message);
    }

    public void logInvalidParam(@NonNull final String method, @NonNull final String param, @Nullable final String detail)
    {
        manager.print(Log.WARN, tag, method + ": Invalid parameter " + param + (detail != null ? ", " + detail : ""));
    }

    public void missingArgument(@NonNull final String method, @NonNull final String param, @Nullable final String detail)
    {
        manager.print(Log.WARN, tag, method + ": Missing parameter " + param + (detail != null ? ", " + detail : ""));
    }

    public void logTruncatedValue(@NonNull final String method, @NonNull final String param, final int maxLength)
    {
        manager.print(Log.WARN, tag, method + ": Parameter " + param + " exceeded " + maxLength + " and was truncated");
    }

    public void logWarning(@NonNull final String method, @NonNull final String message)
    {
        manager.print(Log.WARN, tag, method + ": " + message);
    }

    public void logError(@NonNull final String method, @Nullable final Throwable throwable)
    {
        manager.print(Log.ERROR, tag, method + ": Unexpected exception\n" + text(throwable));
    }
}
