/*
 * Stand-in for the Kochava SDK's dependency result factory, which the SDK sources decompiled into
 * this project (dependency.DependencyResults and renamed twins) name but which is in no source
 * file or served artifact.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

public final class DependencyResults
{
    private DependencyResults()
    {
    }

    @NonNull
    public static DependencyResult met()
    {
        return new DependencyResult(true, 0L);
    }

    @NonNull
    public static DependencyResult notMet()
    {
        return new DependencyResult(false, 0L);
    }

    @NonNull
    public static DependencyResult delayed(final long delayMillis)
    {
        return new DependencyResult(false, Math.max(1L, delayMillis));
    }
}
