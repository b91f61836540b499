/*
 * Stand-in for the Kochava SDK's time helper, which the SDK sources decompiled into this project
 * (app.util2.DurationUtils) name but which is in no source file or served artifact.
 */
package com.kochava.core.util.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DurationUtils
{
    private DurationUtils()
    {
    }

    public static long currentTimeMillis()
    {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds since boot, which keeps counting in deep sleep.
     */
    public static long getElapsedTime()
    {
        return SystemClock.elapsedRealtime();
    }

    public static long toMillis(final double seconds)
    {
        return Math.round(seconds * 1000.0);
    }

    public static double millisToSeconds(final long millis)
    {
        return millis / 1000.0;
    }

    public static double secondsSince(final long startMillis)
    {
        return millisToSeconds(System.currentTimeMillis() - startMillis);
    }

    /**
     * ISO 8601 in UTC with milliseconds, for example 2024-01-02T03:04:05.678Z.
     */
    @NonNull
    public static String formatDate(@NonNull final Date date)
    {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
