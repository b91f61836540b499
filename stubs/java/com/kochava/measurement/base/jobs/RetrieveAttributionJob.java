/*
 * Stand-in for the Kochava Measurement SDK's retrieve-install-attribution job, which the SDK
 * sources decompiled into this project (install.RetrieveAttributionJob, queued by
 * Measurement.retrieveInstallAttribution) name but which is in no source file or served artifact.
 * After the install, and after the attribution wait, it asks the attribution service and hands the
 * answer to the listener on the main thread; a failed or turned-off request gives the empty
 * attribution.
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

import java.util.Arrays;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.net.fetch.FetchResponse;
import app.payload.status.Payload;
import attribution.AttributionInfo;
import attribution.AttributionListener;
import attribution.DefaultAttributionInfo;
import json.JsonMap;
import json.JsonObjectMap;

public final class RetrieveAttributionJob extends TypedJobHost<AttributionInfo>
{
    @NonNull
    public static final String JOB_NAME = JobNames.retrieveInstallAttributionJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    @NonNull
    public final AttributionListener listener;
    public int attemptCount = 1;

    private RetrieveAttributionJob(@NonNull final AttributionListener listener)
    {
        super("Base", JobNames.publicApiPostInstall, JOB_NAME, "",
                Arrays.asList(JobNames.groupPublicApiPostInstallStart, JobNames.dependencyAttributionWait),
                JobType.OneShot, TaskQueue.IO, logger, 0);
        this.listener = listener;
    }

    @NonNull
    public static TypedJobContract create(@NonNull final AttributionListener listener)
    {
        return new RetrieveAttributionJob(listener);
    }

    @NonNull
    @Override
    public JobResult<AttributionInfo> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        if (!jobContext.datapoints.isTypeAllowed(PayloadType.GetAttribution)) {
            logger.trace("Attribution requests are turned off");
            return JobResults.complete();
        }
        final Payload payload = Payloads.create(PayloadType.GetAttribution, jobContext.session.getStartTime(), DurationUtils.currentTimeMillis(), JsonObjectMap.empty());
        payload.prepare(jobContext.session.getContext(), jobContext.datapoints);
        final FetchResponse response = jobContext.queue.send(jobContext.session.getStartTime(), payload, jobContext.session.getContext(), attemptCount);
        if (!isRunning()) {
            return JobResults.complete();
        }
        if (!response.isSuccess()) {
            if (response.isToRetry()) {
                if (response.getRetryDelayMillis() != -1) {
                    ++attemptCount;
                }
                return JobResults.retryAfter(response.getRetryDelayMillis());
            }
            return JobResults.complete();
        }
        final JsonMap root = response.getData().isMap() ? response.getData().asMap() : JsonObjectMap.empty();
        final JsonMap raw = root.getMap("attribution", true);
        return JobResults.completeWithData(DefaultAttributionInfo.create(raw, true, raw.length() > 0, jobContext.store.getIdentity().isFirstLaunch()));
    }

    @Override
    public void doPostAction(@NonNull final JobContext jobContext, @Nullable final AttributionInfo result, final boolean isCompleted, final boolean isTimedOut)
    {
        final AttributionInfo info = result != null ? result : DefaultAttributionInfo.empty();
        jobContext.session.getState().runOnUiThread(() -> listener.onAttributionChanged(info));
    }

    @Override
    public void doPreAction(@NonNull final JobContext jobContext)
    {
        attemptCount = 1;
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
        return false;
    }
}
