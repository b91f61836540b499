/*
 * Stand-in for the Kochava SDK's group job base class, which the SDK sources decompiled into this
 * project (groupjob.BaseGroupJob, extended by app/jobs/GroupJob) name but which is in no source
 * file or served artifact. A group runs nothing; the host marks it complete when everything it
 * lists is complete.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

import com.kochava.core.log.internal.Logger;

import java.util.List;

public abstract class BaseGroupJob<P extends JobHostParameters> extends AbstractJobNode<P> implements BaseJob<P>
{
    protected BaseGroupJob(@NonNull final String subcategory,
                           @NonNull final String category,
                           @NonNull final String id,
                           @NonNull final List<String> dependencies,
                           @NonNull final Logger logger)
    {
        super(subcategory, category, id, dependencies, logger);
    }

    @Override
    public boolean isCompleted()
    {
        return completed;
    }

    @Override
    public void cancel()
    {
    }

    @Override
    public void reset()
    {
        completed = false;
    }
}
