/*
 * Stand-in for the Kochava Measurement SDK's tracking wait status, which the SDK sources decompiled
 * into this project (attribution.AttributionStatus, read by sdk/core/StatusCheckJob) name but which
 * is in no source file or served artifact.
 */
package com.kochava.measurement.base.attribution.internal;

public final class AttributionStatus
{
    public final boolean complete;
    public final boolean delayed;
    public final long delay;

    public AttributionStatus(final boolean complete, final boolean delayed, final long delay)
    {
        this.complete = complete;
        this.delayed = delayed;
        this.delay = delay;
    }
}
