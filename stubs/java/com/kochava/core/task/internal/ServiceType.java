/*
 * Stand-in for the Kochava SDK's task manager, which the SDK sources decompiled into this project
 * name as service.ServiceType, app.service.ServiceType and app.task.ServiceType (and reach as
 * ServiceLocator.InstanceHolder.service) but which is in no source file or served artifact. Each
 * TaskQueue is one serial daemon thread, created on first use; UI posts to the main looper.
 */
package com.kochava.core.task.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceType
{
    private static final ServiceType INSTANCE = new ServiceType();

    private final Map<TaskQueue, ScheduledExecutorService> executors = new EnumMap<>(TaskQueue.class);
    private final List<ServiceStateListener> listeners = new ArrayList<>();
    private Handler uiHandler = null;

    private ServiceType()
    {
    }

    @NonNull
    public static ServiceType getInstance()
    {
        return INSTANCE;
    }

    @NonNull
    private synchronized ScheduledExecutorService executor(@NonNull final TaskQueue queue)
    {
        ScheduledExecutorService executor = executors.get(queue);
        if (executor == null || executor.isShutdown()) {
            final String name = "KVA-" + queue.name();
            final ScheduledThreadPoolExecutor created = new ScheduledThreadPoolExecutor(1, runnable -> {
                final Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            });
            created.setRemoveOnCancelPolicy(true);
            executor = created;
            executors.put(queue, executor);
        }
        return executor;
    }

    @NonNull
    private synchronized Handler uiHandler()
    {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    /**
     * Runs the task on the primary queue, the one the job host resolves its graph on.
     */
    public void queue(@NonNull final Runnable task)
    {
        execute(TaskQueue.Primary, task);
    }

    public void execute(@NonNull final TaskQueue queue, @NonNull final Runnable task)
    {
        if (queue == TaskQueue.UI) {
            runOnUiThread(task);
            return;
        }
        executor(queue).execute(task);
    }

    /**
     * Runs the task on the queue after the delay; the returned future cancels it. The UI queue is
     * served by the main looper, so its future cannot stop a task already posted.
     */
    @NonNull
    public Future<?> schedule(@NonNull final TaskQueue queue, @NonNull final Runnable task, final long delayMillis)
    {
        final TaskQueue target = queue == TaskQueue.UI ? TaskQueue.Primary : queue;
        final Runnable run = queue == TaskQueue.UI ? () -> runOnUiThread(task) : task;
        return executor(target).schedule(run, Math.max(0L, delayMillis), TimeUnit.MILLISECONDS);
    }

    public void runOnUiThread(@NonNull final Runnable task)
    {
        uiHandler().post(task);
    }

    public synchronized void addListener(@NonNull final ServiceStateListener listener)
    {
        listeners.remove(listener);
        listeners.add(listener);
    }


    /**
     * Drops every queued task and listener. The queues start again on their next use.
     */
    public synchronized void reset()
    {
        for (final ScheduledExecutorService executor : executors.values()) {
            executor.shutdownNow();
        }
        executors.clear();
        listeners.clear();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }
}
