/*
 * Stand-in for the Kochava SDK's job configuration, which the SDK sources decompiled into this
 * project name under many renamed types (results.InitResult, result.CipherConfig,
 * app.jobresult.JobTimeout, jobresult.ExecuteResult, ...) but which is in no source file or served
 * artifact. A job returns it when it is initialized; it holds the run's timeout, if any.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

public final class JobConfig
{
    /**
     * 0 means no timeout.
     */
    public final long timeoutMillis;

    private JobConfig(final long timeoutMillis)
    {
        this.timeoutMillis = timeoutMillis;
    }

    @NonNull
    public static JobConfig build()
    {
        return new JobConfig(0L);
    }

    @NonNull
    public static JobConfig withTimeout(final long timeoutMillis)
    {
        return new JobConfig(Math.max(0L, timeoutMillis));
    }
}
