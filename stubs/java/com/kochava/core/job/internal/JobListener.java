/*
 * Stand-in for the Kochava SDK's job host callback, which the SDK sources decompiled into this
 * project (job.JobListener, implemented by job/graph/JobGraphHost) name but which is in no source
 * file or served artifact. Jobs reach their host through it.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

public interface JobListener<P>
{
    boolean canRun(@NonNull Job<P> job);

    void jobFinished(@NonNull Job<P> job);

    void submit(@NonNull JobNode<P> jobNode);

    void cancelJob(@NonNull String id);

    void refresh();
}
