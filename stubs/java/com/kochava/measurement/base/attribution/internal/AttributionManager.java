/*
 * Stand-in for the Kochava Measurement SDK's tracking wait, which the SDK sources decompiled into
 * this project (attribution.AttributionManager, created by sdk/core/SdkController) name but which
 * is in no source file or served artifact. The wait runs from the moment it is created, which is
 * when the SDK starts.
 */
package com.kochava.measurement.base.attribution.internal;

import androidx.annotation.NonNull;

import app.config.Networking;

public final class AttributionManager implements Attribution
{
    private final long startTimeMillis = System.currentTimeMillis();
    private long trackingWaitMillis = 0L;

    private AttributionManager()
    {
    }

    @NonNull
    public static Attribution create()
    {
        return new AttributionManager();
    }

    /**
     * Networking.getMaxRetries is the config's tracking wait in milliseconds.
     */
    @Override
    public synchronized void configure(@NonNull final Networking networking)
    {
        trackingWaitMillis = Math.max(0L, networking.getMaxRetries());
    }

    @Override
    public synchronized boolean isDisabled()
    {
        return trackingWaitMillis <= 0L;
    }

    @NonNull
    @Override
    public synchronized AttributionStatus status()
    {
        final long remaining = startTimeMillis + trackingWaitMillis - System.currentTimeMillis();
        if (remaining <= 0L) {
            return new AttributionStatus(true, false, 0L);
        }
        return new AttributionStatus(false, true, remaining);
    }
}
