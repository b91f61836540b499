/*
 * Stand-in for the Kochava SDK's runnable job node, which the SDK sources decompiled into this
 * project (job.Job, typedjob.Job) name but which is in no source file or served artifact.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

import com.kochava.core.job.job.internal.JobType;

public interface Job<P> extends JobNode<P>
{
    @NonNull
    JobType getType();

    /**
     * Jobs sharing a non-empty group run one at a time.
     */
    @NonNull
    String getGroup();

    boolean isStarted();

    boolean isReady();

    void start();

    void resume();
}
