/*
 * Stand-in for the Kochava SDK's network result base class, which the SDK sources decompiled into
 * this project (app/net/fetch/FetchResult, as base.BaseFetchResult) extend but which is in no
 * source file or served artifact.
 */
package com.kochava.core.network.base.internal;

import androidx.annotation.NonNull;

import json.JsonMap;

public abstract class BaseFetchResult implements BaseFetchResponse
{
    /**
     * True when the result was made on the device, without a finished request.
     */
    public final boolean local;
    public final boolean success;
    public final boolean toRetry;
    public final long retryDelayMillis;
    public final long startTimeMillis;
    public final long durationMillis;
    @NonNull
    public final JsonMap stats;

    protected BaseFetchResult(final boolean local,
                              final boolean success,
                              final boolean toRetry,
                              final long retryDelayMillis,
                              final long startTimeMillis,
                              final long durationMillis,
                              @NonNull final JsonMap stats)
    {
        this.local = local;
        this.success = success;
        this.toRetry = toRetry;
        this.retryDelayMillis = retryDelayMillis;
        this.startTimeMillis = startTimeMillis;
        this.durationMillis = durationMillis;
        this.stats = stats;
    }

    @Override
    public boolean isSuccess()
    {
        return success;
    }

    @Override
    public boolean isToRetry()
    {
        return toRetry;
    }

    @Override
    public long getRetryDelayMillis()
    {
        return retryDelayMillis;
    }

    @Override
    public long getStartTimeMillis()
    {
        return startTimeMillis;
    }

    @Override
    public long getDurationMillis()
    {
        return durationMillis;
    }

    @NonNull
    @Override
    public JsonMap getStats()
    {
        return stats;
    }

    /**
     * One line for the log: outcome, duration and any error the request recorded.
     */
    @NonNull
    @Override
    public String getMessage()
    {
        final String error = stats.getString("error", "");
        return (success ? "Succeeded" : "Failed") + " after " + (durationMillis / 1000.0) + " seconds"
                + (error.isEmpty() ? "" : ": " + error);
    }
}
