/*
 * Stand-in for the Kochava SDK's dependency base class, which the SDK sources decompiled into this
 * project (dependentjob.BaseDependentJob, extended by app/jobs/BaseJobHost) name but which is in no
 * source file or served artifact. The host asks isCompleted while resolving its graph; the answer
 * is the subclass's isDependencyMet. A delayed result makes the host check again after the delay.
 * Until startDelayMillis has passed since initialization the dependency counts as not met.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.TaskQueue;

import java.util.Collections;
import java.util.concurrent.Future;

import job.graph.JobHostContext;

public abstract class BaseDependentJob<P extends JobHostParameters> extends AbstractJobNode<P> implements DependentJob<P>
{
    public final long startDelayMillis;

    private boolean lastMet = false;
    private long initializedAtMillis = 0L;
    private Future<?> pendingCheck = null;
    private long pendingCheckAtMillis = 0L;

    protected BaseDependentJob(@NonNull final String subcategory,
                               @NonNull final String category,
                               @NonNull final String id,
                               @NonNull final Logger logger,
                               final long startDelayMillis)
    {
        super(subcategory, category, id, Collections.<String>emptyList(), logger);
        this.startDelayMillis = startDelayMillis;
    }

    // Hooks

    @NonNull
    public abstract DependencyConfig initialize(@NonNull P parameters);

    @NonNull
    public abstract DependencyResult isDependencyMet(@NonNull P parameters);

    /**
     * Called when the condition changes between met and not met.
     */
    public void onDependencyChanged(@NonNull final P parameters, final boolean isMet)
    {
    }

    // Node

    @Override
    public void initialize(@NonNull final JobHostContext<P> context)
    {
        synchronized (this) {
            cancelPending();
            lastMet = false;
            initializedAtMillis = System.currentTimeMillis();
            super.initialize(context);
        }
        initialize(context.parameters);
    }

    @Override
    public boolean isCompleted()
    {
        final JobHostContext<P> current = context;
        if (!completed || current == null) {
            return false;
        }
        final long waitMillis = initializedAtMillis + startDelayMillis - System.currentTimeMillis();
        if (waitMillis > 0L) {
            synchronized (this) {
                scheduleCheck(current, waitMillis);
            }
            return false;
        }
        final DependencyResult result = isDependencyMet(current.parameters);
        final boolean changed;
        synchronized (this) {
            changed = result.met != lastMet;
            lastMet = result.met;
            if (!result.met && result.delayMillis > 0L) {
                scheduleCheck(current, result.delayMillis);
            }
        }
        if (changed) {
            onDependencyChanged(current.parameters, result.met);
        }
        return result.met;
    }

    @Override
    public synchronized void cancel()
    {
        cancelPending();
    }

    @Override
    public synchronized void reset()
    {
        cancelPending();
        lastMet = false;
    }

    /**
     * Asks the host to check this dependency again.
     */
    public final void requestUpdate()
    {
        refreshHost();
    }

    private void scheduleCheck(@NonNull final JobHostContext<P> current, final long delayMillis)
    {
        final long at = System.currentTimeMillis() + delayMillis;
        if (pendingCheck != null && !pendingCheck.isDone() && pendingCheckAtMillis <= at) {
            return;
        }
        cancelPending();
        pendingCheckAtMillis = at;
        pendingCheck = current.dispatcher.schedule(TaskQueue.Primary, current.listener::refresh, delayMillis);
    }

    private void cancelPending()
    {
        if (pendingCheck != null) {
            pendingCheck.cancel(false);
            pendingCheck = null;
        }
    }
}
