/*
 * Stand-in for the Kochava SDK's action job base class, which the SDK sources decompiled into this
 * project (typedjob.TypedJob, extended by app/jobs/TypedJobHost) name but which is in no source
 * file or served artifact. The host starts the job once its dependencies are complete; the job then
 * runs doPreAction, repeats doAction on its task queue until the action completes (waiting between
 * retries), and ends with doPostAction. A timeout from the JobConfig ends the run early. A one-shot
 * job then leaves the host; a persistent job is complete while isActionComplete holds and runs
 * again when it does not.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.TaskQueue;

import java.util.List;
import java.util.concurrent.Future;

import job.graph.JobHostContext;

public abstract class TypedJob<P extends JobHostParameters, T> extends AbstractJobNode<P> implements Job<P>
{
    private enum State { Idle, Running, Waiting, Done, Cancelled }

    @NonNull
    public final String group;
    @NonNull
    public final JobType type;
    @NonNull
    public final TaskQueue taskQueue;
    public final long startDelayMillis;

    @NonNull
    private State state = State.Idle;
    private int generation = 0;
    @NonNull
    private JobConfig config = JobConfig.build();
    @Nullable
    private Future<?> pendingAttempt = null;
    @Nullable
    private Future<?> pendingTimeout = null;

    /**
     * When the current run started.
     */
    public volatile long startTimeMillis = 0L;

    protected TypedJob(@NonNull final String subcategory,
                       @NonNull final String category,
                       @NonNull final String id,
                       @NonNull final String group,
                       @NonNull final List<String> dependencies,
                       @NonNull final JobType type,
                       @NonNull final TaskQueue taskQueue,
                       @NonNull final Logger logger,
                       final long startDelayMillis)
    {
        super(subcategory, category, id, dependencies, logger);
        this.group = group;
        this.type = type;
        this.taskQueue = taskQueue;
        this.startDelayMillis = startDelayMillis;
    }

    // Hooks

    @NonNull
    public abstract JobResult<T> doAction(@NonNull P parameters, @NonNull JobAction action);

    public abstract void doPostAction(@NonNull P parameters, @Nullable T result, boolean isCompleted, boolean isTimedOut);

    public abstract void doPreAction(@NonNull P parameters);

    @NonNull
    public abstract JobConfig initialize(@NonNull P parameters);

    public abstract boolean isActionComplete(@NonNull P parameters);

    // Node

    @NonNull
    @Override
    public final JobType getType()
    {
        return type;
    }

    @NonNull
    @Override
    public final String getGroup()
    {
        return group;
    }

    @Override
    public void initialize(@NonNull final JobHostContext<P> context)
    {
        final JobConfig newConfig;
        synchronized (this) {
            cancelPending();
            generation++;
            state = State.Idle;
            completed = false;
            super.initialize(context);
        }
        newConfig = initialize(context.parameters);
        synchronized (this) {
            config = newConfig;
        }
    }

    @Override
    public boolean isCompleted()
    {
        final JobHostContext<P> current = context;
        synchronized (this) {
            if (type == JobType.OneShot) {
                return completed;
            }
            if (!completed || state != State.Idle || current == null) {
                return false;
            }
        }
        return isActionComplete(current.parameters);
    }

    @Override
    public synchronized boolean isStarted()
    {
        return state == State.Running || state == State.Waiting;
    }

    @Override
    public synchronized boolean isReady()
    {
        return context != null && state == State.Idle;
    }

    /**
     * A started job keeps its current attempt and any retry delay.
     */
    @Override
    public void resume()
    {
    }

    @Override
    public void start()
    {
        final JobHostContext<P> current;
        final int runGeneration;
        synchronized (this) {
            current = context;
            if (current == null || state != State.Idle) {
                return;
            }
            state = State.Running;
            startTimeMillis = System.currentTimeMillis();
            runGeneration = ++generation;
            pendingAttempt = current.dispatcher.schedule(taskQueue, () -> beginRun(current, runGeneration), startDelayMillis);
        }
    }

    @Override
    public void cancel()
    {
        synchronized (this) {
            cancelPending();
            generation++;
            state = State.Cancelled;
        }
    }

    @Override
    public void reset()
    {
        synchronized (this) {
            cancelPending();
            generation++;
            state = State.Idle;
            completed = false;
        }
    }

    // Helpers for the jobs

    /**
     * True while the current run has neither finished, timed out nor been cancelled.
     */
    public synchronized boolean isRunning()
    {
        return state == State.Running || state == State.Waiting;
    }

    /**
     * Asks the host to check this job again, so a persistent job with new work runs.
     */
    public final void requestRun()
    {
        refreshHost();
    }

    /**
     * Cancels the jobs with this id; a persistent one is initialized again and runs anew.
     */
    public final void refreshJob(@NonNull final String jobId)
    {
        final JobHostContext<P> current = context;
        if (current != null) {
            current.listener.cancelJob(jobId);
        }
    }

    /**
     * Adds another job to this job's host.
     */
    public final void queueJob(@NonNull final JobNode<P> jobNode)
    {
        final JobHostContext<P> current = context;
        if (current != null) {
            current.listener.submit(jobNode);
        }
    }

    /**
     * Seconds since the SDK instance started.
     */
    public final double elapsedSeconds()
    {
        final JobHostContext<P> current = context;
        if (current == null) {
            return 0.0;
        }
        return (System.currentTimeMillis() - current.parameters.startTimeMillis) / 1000.0;
    }

    // Run

    private synchronized boolean isCurrent(final int runGeneration)
    {
        return runGeneration == generation && (state == State.Running || state == State.Waiting);
    }

    private void cancelPending()
    {
        if (pendingAttempt != null) {
            pendingAttempt.cancel(false);
            pendingAttempt = null;
        }
        if (pendingTimeout != null) {
            pendingTimeout.cancel(false);
            pendingTimeout = null;
        }
    }

    private void beginRun(@NonNull final JobHostContext<P> current, final int runGeneration)
    {
        if (!isCurrent(runGeneration)) {
            return;
        }
        try {
            doPreAction(current.parameters);
        } catch (final Throwable throwable) {
            logger.error("doPreAction", throwable);
        }
        final long timeoutMillis;
        synchronized (this) {
            timeoutMillis = config.timeoutMillis;
            if (timeoutMillis > 0L && isCurrent(runGeneration)) {
                pendingTimeout = current.dispatcher.schedule(taskQueue, () -> finish(current, runGeneration, null, false, true), timeoutMillis);
            }
        }
        attempt(current, runGeneration, JobAction.Start);
    }

    private void attempt(@NonNull final JobHostContext<P> current, final int runGeneration, @NonNull final JobAction action)
    {
        synchronized (this) {
            if (!isCurrent(runGeneration)) {
                return;
            }
            state = State.Running;
        }
        final JobResult<T> result;
        try {
            result = doAction(current.parameters, action);
        } catch (final Throwable throwable) {
            logger.error("doAction", throwable);
            finish(current, runGeneration, null, false, false);
            return;
        }
        if (result.complete) {
            finish(current, runGeneration, result.data, true, false);
            return;
        }
        synchronized (this) {
            if (!isCurrent(runGeneration)) {
                return;
            }
            state = State.Waiting;
            pendingAttempt = current.dispatcher.schedule(taskQueue, () -> attempt(current, runGeneration, JobAction.Retry), result.retryDelayMillis);
        }
    }

    private void finish(@NonNull final JobHostContext<P> current,
                        final int runGeneration,
                        @Nullable final T data,
                        final boolean isCompleted,
                        final boolean isTimedOut)
    {
        synchronized (this) {
            if (!isCurrent(runGeneration)) {
                return;
            }
            cancelPending();
            generation++;
            if (type == JobType.OneShot) {
                state = State.Done;
                completed = true;
            } else {
                state = State.Idle;
            }
        }
        try {
            doPostAction(current.parameters, data, isCompleted, isTimedOut);
        } catch (final Throwable throwable) {
            logger.error("doPostAction", throwable);
        }
        current.dispatcher.queue(() -> current.listener.jobFinished(this));
    }
}
