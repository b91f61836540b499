/*
 * Stand-in for the Kochava Measurement SDK's deferred deeplink job, which the SDK sources
 * decompiled into this project (app.deeplink.DeeplinkEmptyJob; Measurement.processDeeplink queues
 * it for a blank URL) name but which is in no source file or served artifact. After the install it
 * reads the deferred deeplink that came with the install response and hands it to the listener on
 * the main thread; with none, with deferred deeplinks turned off or on timeout the destination is
 * empty. The timeout is clamped to the remote config's deeplink bounds.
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
import com.kochava.measurement.base.deeplink.DeeplinkListener;
import com.kochava.measurement.base.deeplink.Destination;
import com.kochava.measurement.base.deeplink.Destinations;

import java.util.Arrays;

import app.config.DeferredConfig;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.util2.MathUtils;
import json.JsonMap;

public final class DeeplinkEmptyJob extends TypedJobHost<Destination>
{
    @NonNull
    public static final String JOB_NAME = JobNames.processDeferredDeeplinkJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    public final long timeoutMillis;
    @NonNull
    public final DeeplinkListener listener;

    private DeeplinkEmptyJob(final long timeoutMillis, @NonNull final DeeplinkListener listener)
    {
        super("Base", JobNames.publicApiPostInstall, JOB_NAME, "",
                Arrays.asList(JobNames.groupPublicApiPostInstallStart, JobNames.dependencyAttributionWait),
                JobType.OneShot, TaskQueue.Worker, logger, 0);
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    @NonNull
    public static TypedJobContract create(final long timeoutMillis, @NonNull final DeeplinkListener listener)
    {
        return new DeeplinkEmptyJob(timeoutMillis, listener);
    }

    @NonNull
    @Override
    public JobResult<Destination> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        if (!jobContext.store.getInstallState().getResponse().getDeeplinks().isAllowDeferred()) {
            logger.trace("Deferred deeplinks are turned off");
            return JobResults.complete();
        }
        final JsonMap deeplink = jobContext.store.getStore().getInstallState().optMap("deeplink", null);
        return JobResults.completeWithData(deeplink != null ? Destinations.of(deeplink, "") : null);
    }

    @Override
    public void doPostAction(@NonNull final JobContext jobContext, @Nullable final Destination result, final boolean isCompleted, final boolean isTimedOut)
    {
        if (isTimedOut) {
            logger.trace("Deferred deeplink process timed out");
        }
        final Destination destination = result != null ? result : Destinations.of(null, "");
        logger.info("Deferred deeplink destination is " + (destination.getUrl().isEmpty() ? "empty" : destination.getUrl()));
        jobContext.session.getState().runOnUiThread(() -> listener.onDestination(destination));
    }

    @Override
    public void doPreAction(@NonNull final JobContext jobContext)
    {
    }

    @NonNull
    @Override
    public JobConfig initialize(@NonNull final JobContext jobContext)
    {
        final DeferredConfig config = jobContext.store.getInstallState().getResponse().getDeeplinks();
        return JobConfig.withTimeout(MathUtils.clampLong(timeoutMillis, config.getTimeoutMinimumMillis(), config.getTimeoutMaximumMillis()));
    }

    @Override
    public boolean isActionComplete(@NonNull final JobContext jobContext)
    {
        return false;
    }
}
