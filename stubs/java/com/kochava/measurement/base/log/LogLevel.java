/*
 * Stand-in for the Kochava Measurement SDK's public com.kochava.measurement.base.log.LogLevel,
 * which the SDK sources decompiled into this project and app/tracking2/KochavaTracker name but
 * which is in no source file or served artifact. Each level maps to an android.util.Log priority,
 * so a level below 4 (Info) is more detailed than Info.
 */
package com.kochava.measurement.base.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public enum LogLevel
{
    NONE(Log.ASSERT + 1, "none"),
    ERROR(Log.ERROR, "error"),
    WARN(Log.WARN, "warn"),
    INFO(Log.INFO, "info"),
    DEBUG(Log.DEBUG, "debug"),
    TRACE(Log.VERBOSE, "trace");

    public final int level;
    @NonNull
    public final String name;

    LogLevel(final int level, @NonNull final String name)
    {
        this.level = level;
        this.name = name;
    }

    public int toLevel()
    {
        return level;
    }

    /**
     * The level whose priority equals the given one; an unknown priority gives INFO.
     */
    @NonNull
    public static LogLevel fromLevel(final int level)
    {
        for (final LogLevel value : values()) {
            if (value.level == level) {
                return value;
            }
        }
        return INFO;
    }

    /**
     * Matches the level name case-insensitively; an unknown or null name gives INFO.
     */
    @NonNull
    public static LogLevel fromString(@Nullable final String name)
    {
        if (name != null) {
            final String lower = name.trim().toLowerCase(Locale.US);
            for (final LogLevel value : values()) {
                if (value.name.equals(lower)) {
                    return value;
                }
            }
        }
        return INFO;
    }

    @NonNull
    @Override
    public String toString()
    {
        return name;
    }
}
