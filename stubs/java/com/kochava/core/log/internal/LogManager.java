/*
 * Stand-in for the Kochava SDK's shared log registry, which the SDK sources decompiled into this
 * project reach through many renamed holders (CacheHolder.*, Logging.*, SdkLog.*, LogRegistry.*)
 * but which is in no source file or served artifact. It hands out per-class loggers, holds the one
 * log level they all share (an android.util.Log priority) and the optional message listener.
 */
package com.kochava.core.log.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogManager
{
    /**
     * Info, the level the SDK starts with.
     */
    public static final int DEFAULT_LEVEL = Log.INFO;

    private static final LogManager INSTANCE = new LogManager();

    private volatile int level = DEFAULT_LEVEL;
    @Nullable
    private volatile LogMessageListener messageListener = null;

    private LogManager()
    {
    }

    @NonNull
    public static LogManager getInstance()
    {
        return INSTANCE;
    }

    @NonNull
    public Logger buildLogger(@NonNull final String module, @NonNull final String name)
    {
        return new Logger(this, module, name);
    }

    public int getLevel()
    {
        return level;
    }

    public void setLogLevel(final int level)
    {
        this.level = level;
    }

    /**
     * Back to the starting level, with no listener.
     */
    public void reset()
    {
        level = DEFAULT_LEVEL;
        messageListener = null;
    }

    public void setMessageListener(@NonNull final LogMessageListener listener)
    {
        messageListener = listener;
    }

    public void clearMessageListener()
    {
        messageListener = null;
    }

    @NonNull
    public static String stackTraceString(@Nullable final Throwable throwable)
    {
        return Log.getStackTraceString(throwable);
    }

    @NonNull
    static String levelName(final int level)
    {
        switch (level) {
            case Log.VERBOSE:
                return "trace";
            case Log.DEBUG:
                return "debug";
            case Log.INFO:
                return "info";
            case Log.WARN:
                return "warn";
            case Log.ERROR:
                return "error";
            default:
                return "none";
        }
    }

    /**
     * Prints the message when its priority is at or above the shared level, then hands it to the
     * listener if one is set.
     */
    void print(final int priority, @NonNull final String tag, @NonNull final String message)
    {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, message);
        final LogMessageListener listener = messageListener;
        if (listener != null) {
            listener.onLogMessagePrinted(new LogMessage(priority, tag, message, System.currentTimeMillis()));
        }
    }
}
