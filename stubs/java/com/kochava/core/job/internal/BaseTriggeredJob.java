/*
 * Stand-in for the Kochava SDK's triggered job base class, which the SDK sources decompiled into
 * this project (triggeredjob.BaseTriggeredJob, extended by app/jobs/TriggeredJobHost) name but
 * which is in no source file or served artifact. Once initialized it monitors on the worker queue;
 * each trigger is handled there, and a handler returning true ends the monitoring. Monitoring
 * starts startDelayMillis after initialization.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.TaskQueue;

import java.util.Collections;

import job.graph.JobHostContext;

public abstract class BaseTriggeredJob<P extends JobHostParameters, T> extends AbstractJobNode<P> implements CancelableJob<P>
{
    public final long startDelayMillis;

    private boolean monitoring = false;

    protected BaseTriggeredJob(@NonNull final String subcategory,
                               @NonNull final String category,
                               @NonNull final String id,
                               @NonNull final Logger logger,
                               final long startDelayMillis)
    {
        super(subcategory, category, id, Collections.<String>emptyList(), logger);
        this.startDelayMillis = startDelayMillis;
    }

    // Hooks

    public abstract boolean handleEvent(@NonNull P parameters, @Nullable T event);

    public abstract void startMonitoring(@NonNull P parameters);

    public abstract void stopMonitoring();

    // Node

    @Override
    public void initialize(@NonNull final JobHostContext<P> context)
    {
        super.initialize(context);
        context.dispatcher.schedule(TaskQueue.Worker, () -> {
            synchronized (this) {
                if (this.context != context || monitoring) {
                    return;
                }
                monitoring = true;
            }
            startMonitoring(context.parameters);
        }, startDelayMillis);
    }

    @Override
    public boolean isCompleted()
    {
        return completed;
    }

    @Override
    public void cancel()
    {
        final boolean wasMonitoring;
        synchronized (this) {
            wasMonitoring = monitoring;
            monitoring = false;
        }
        if (wasMonitoring) {
            stopMonitoring();
        }
    }

    @Override
    public void reset()
    {
        cancel();
    }

    /**
     * Hands the event to handleEvent on the worker queue while monitoring.
     */
    public final void trigger(@Nullable final T event)
    {
        final JobHostContext<P> current = context;
        if (current == null) {
            return;
        }
        current.dispatcher.execute(TaskQueue.Worker, () -> {
            synchronized (this) {
                if (!monitoring || context != current) {
                    return;
                }
            }
            if (handleEvent(current.parameters, event)) {
                cancel();
            }
        });
    }
}
