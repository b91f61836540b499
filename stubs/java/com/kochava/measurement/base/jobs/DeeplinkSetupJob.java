/*
 * Stand-in for the Kochava Measurement SDK's click tracking wait, which the SDK sources decompiled
 * into this project (app.deeplink.DeeplinkSetupJob, registered by Measurement.registerJobs) name
 * but which is in no source file or served artifact. The event and session queues wait on it: it
 * is met once no click from deeplink processing is waiting to be sent, or while the app is not
 * active.
 */
package com.kochava.measurement.base.jobs;

import androidx.annotation.NonNull;

import com.kochava.core.job.internal.DependencyConfig;
import com.kochava.core.job.internal.DependencyResult;
import com.kochava.core.job.internal.DependencyResults;
import com.kochava.core.log.internal.LogManager;
import com.kochava.core.log.internal.Logger;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

public final class DeeplinkSetupJob extends BaseJobHost
{
    @NonNull
    public static final String JOB_NAME = JobNames.dependencyClickTrackingWait;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    private DeeplinkSetupJob()
    {
        super("Base", JobNames.queues, JOB_NAME, logger, 0);
    }

    @NonNull
    public static HostJobContract create()
    {
        return new DeeplinkSetupJob();
    }

    @NonNull
    @Override
    public DependencyConfig initialize(@NonNull final JobContext jobContext)
    {
        return DependencyConfig.build();
    }

    @NonNull
    @Override
    public DependencyResult isDependencyMet(@NonNull final JobContext jobContext)
    {
        if (!jobContext.identity.isRunning()) {
            return DependencyResults.met();
        }
        return jobContext.store.getClicksQueue().length() == 0 ? DependencyResults.met() : DependencyResults.notMet();
    }
}
