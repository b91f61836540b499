/*
 * Stand-in for the Kochava Measurement SDK's update-install job, which the SDK sources decompiled
 * into this project (app.tracking.StartupJob, registered by Measurement.registerJobs) name but
 * which is in no source file or served artifact. After the install, whenever the watched install
 * values (the "install_watched_values" advanced instruction) changed since they were last
 * reported, and the remote config allows updates, it queues an update payload carrying them.
 */
package com.kochava.measurement.base.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResult;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.log.internal.LogManager;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.core.util.internal.DurationUtils;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.payload.internal.Payloads;
import com.kochava.measurement.base.profile.internal.PayloadSettings;

import java.util.Collections;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

public final class StartupJob extends TypedJobHost<Void>
{
    @NonNull
    public static final String JOB_NAME = JobNames.updateInstallJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    private StartupJob()
    {
        super("Base", JobNames.install, JOB_NAME, "", Collections.singletonList(JobNames.groupInstallComplete),
                JobType.Persistent, TaskQueue.Worker, logger, 0);
    }

    @NonNull
    public static TypedJobContract create()
    {
        return new StartupJob();
    }

    @NonNull
    @Override
    public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        final PayloadSettings settings = jobContext.store.getStore();
        if (jobContext.store.getUpdatesQueue().addPayload(Payloads.create(PayloadType.Update, jobContext.session.getStartTime(),
                DurationUtils.currentTimeMillis(), settings.getInstallData().copy()))) {
            settings.setUpdateTime(DurationUtils.currentTimeMillis());
            logger.debug("Queued an install update");
        } else {
            logger.warn("The updates queue is full, the install update was dropped");
        }
        settings.setInstallUpdated(true);
        return JobResults.complete();
    }

    @Override
    public void doPostAction(@NonNull final JobContext jobContext, @Nullable final Void result, final boolean isCompleted, final boolean isTimedOut)
    {
    }

    @Override
    public void doPreAction(@NonNull final JobContext jobContext)
    {
    }

    @NonNull
    @Override
    public JobConfig initialize(@NonNull final JobContext jobContext)
    {
        return JobConfig.build();
    }

    @Override
    public boolean isActionComplete(@NonNull final JobContext jobContext)
    {
        final PayloadSettings settings = jobContext.store.getStore();
        return !settings.isInstallSent()
                || settings.isInstallUpdated()
                || settings.getInstallData().length() == 0
                || !jobContext.store.getInstallState().getResponse().getInstall().isUpdatesEnabled();
    }
}
