/*
 * Stand-in for the Kochava SDK's network result interface, which the SDK sources decompiled into
 * this project (app/net/fetch/FetchResponse, as base.BaseFetchResponse) extend but which is in no
 * source file or served artifact.
 */
package com.kochava.core.network.base.internal;

import androidx.annotation.NonNull;

import json.JsonMap;

public interface BaseFetchResponse
{
    boolean isSuccess();

    /**
     * Whether a failed request should be tried again.
     */
    boolean isToRetry();

    /**
     * Delay before the retry; -1 means at once.
     */
    long getRetryDelayMillis();

    long getStartTimeMillis();

    long getDurationMillis();

    @NonNull
    JsonMap getStats();

    @NonNull
    String getMessage();
}
