/*
 * Stand-in for the Kochava SDK's dependency check result, which the SDK sources decompiled into
 * this project (dependency.DependencyResult, state.JobState) name but which is in no source file
 * or served artifact. Met, not met, or not met until a delay has passed.
 */
package com.kochava.core.job.internal;

public final class DependencyResult
{
    public final boolean met;
    /**
     * Above 0 when the condition is worth checking again after this many milliseconds.
     */
    public final long delayMillis;

    DependencyResult(final boolean met, final long delayMillis)
    {
        this.met = met;
        this.delayMillis = delayMillis;
    }
}
