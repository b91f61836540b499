/*
 * Stand-in for the Kochava SDK's job result factory, which the SDK sources decompiled into this
 * project (results.JobResults and renamed twins) name but which is in no source file or served
 * artifact.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class JobResults
{
    private JobResults()
    {
    }

    @NonNull
    public static <T> JobResult<T> complete()
    {
        return new JobResult<>(true, null, 0L);
    }

    @NonNull
    public static <T> JobResult<T> completeWithData(@Nullable final T data)
    {
        return new JobResult<>(true, data, 0L);
    }

    /**
     * A delay of -1 or less retries at once.
     */
    @NonNull
    public static <T> JobResult<T> retryAfter(final long delayMillis)
    {
        return new JobResult<>(false, null, Math.max(0L, delayMillis));
    }
}
