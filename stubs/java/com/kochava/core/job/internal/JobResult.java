/*
 * Stand-in for the Kochava SDK's job action result, which the SDK sources decompiled into this
 * project name under many renamed types (results.JobResult, jobresult.ActionResult, task.Task,
 * promise.Promise, job.Future, ...) but which is in no source file or served artifact. An action
 * either completes, with optional data, or asks to be retried after a delay.
 */
package com.kochava.core.job.internal;

import androidx.annotation.Nullable;

public final class JobResult<T>
{
    public final boolean complete;
    @Nullable
    public final T data;
    public final long retryDelayMillis;

    JobResult(final boolean complete, @Nullable final T data, final long retryDelayMillis)
    {
        this.complete = complete;
        this.data = data;
        this.retryDelayMillis = retryDelayMillis;
    }
}
