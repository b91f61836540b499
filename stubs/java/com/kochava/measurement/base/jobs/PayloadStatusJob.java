/*
 * Stand-in for the Kochava Measurement SDK's clicks queue job, which the SDK sources decompiled
 * into this project (status.PayloadStatusJob, registered by Measurement.registerJobs) name but
 * which is in no source file or served artifact. Like the other queue jobs it sends the clicks
 * queue (clicks that processed deeplinks asked for) one payload at a time, and runs again whenever
 * a click is added.
 */
package com.kochava.measurement.base.jobs;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResult;
import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.LogManager;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.payload.internal.QueueProcessor;

import java.util.Collections;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.payload.status.PayloadQueue;
import app.payload.status.QueueListener;

public final class PayloadStatusJob extends TypedJobHost<Void> implements QueueListener
{
    @NonNull
    public static final String JOB_NAME = JobNames.payloadQueueClicksJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    public int runCount = 1;

    private PayloadStatusJob()
    {
        super("Base", JobNames.queues, JOB_NAME, "", Collections.singletonList(JobNames.groupQueuesBase),
                JobType.Persistent, TaskQueue.IO, logger, 0);
    }

    @NonNull
    public static TypedJobContract create()
    {
        return new PayloadStatusJob();
    }

    @NonNull
    @Override
    public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        final Pair<Boolean, JobResult<Void>> result = QueueProcessor.process(logger, runCount, jobContext, jobContext.store.getClicksQueue());
        if (result.first) {
            runCount++;
        }
        return result.second;
    }

    @Override
    public void doPostAction(@NonNull final JobContext jobContext, @Nullable final Void result, final boolean isCompleted, final boolean isTimedOut)
    {
    }

    @Override
    public void doPreAction(@NonNull final JobContext jobContext)
    {
        runCount = 1;
    }

    @NonNull
    @Override
    public JobConfig initialize(@NonNull final JobContext jobContext)
    {
        jobContext.store.getClicksQueue().addListener(this);
        return JobConfig.build();
    }

    @Override
    public boolean isActionComplete(@NonNull final JobContext jobContext)
    {
        return jobContext.store.getClicksQueue().length() == 0;
    }

    @Override
    public void onChanged(@NonNull final PayloadQueue queue, @NonNull final StorageQueueChangedAction action)
    {
        if (action == StorageQueueChangedAction.Add) {
            requestRun();
        }
    }
}
