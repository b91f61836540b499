/*
 * Stand-in for the Kochava Measurement SDK's attribution wait, which the SDK sources decompiled
 * into this project (app.deeplink.DeeplinkRetryJob, registered by Measurement.registerJobs) name
 * but which is in no source file or served artifact. Attribution and deferred deeplink lookups
 * wait on it: it is met once the install was sent and, when the remote config asks for it, the
 * attribution wait has passed since then.
 */
package com.kochava.measurement.base.jobs;

import androidx.annotation.NonNull;

import com.kochava.core.job.internal.DependencyConfig;
import com.kochava.core.job.internal.DependencyResult;
import com.kochava.core.job.internal.DependencyResults;
import com.kochava.core.log.internal.LogManager;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.util.internal.DurationUtils;

import app.config.WaitConfig;
import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

public final class DeeplinkRetryJob extends BaseJobHost
{
    @NonNull
    public static final String JOB_NAME = JobNames.dependencyAttributionWait;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    private DeeplinkRetryJob()
    {
        super("Base", JobNames.publicApiPostInstall, JOB_NAME, logger, 0);
    }

    @NonNull
    public static HostJobContract create()
    {
        return new DeeplinkRetryJob();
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
        if (!jobContext.store.getStore().isInstallSent()) {
            return DependencyResults.notMet();
        }
        final WaitConfig wait = jobContext.store.getInstallState().getResponse().getAttribution();
        if (!wait.isEnabled()) {
            return DependencyResults.met();
        }
        final long waitEnd = jobContext.store.getStore().getInstallSentTime() + wait.getWaitMillis();
        final long now = DurationUtils.currentTimeMillis();
        return now < waitEnd ? DependencyResults.delayed(waitEnd - now) : DependencyResults.met();
    }
}
