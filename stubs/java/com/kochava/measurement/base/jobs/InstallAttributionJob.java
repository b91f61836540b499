/*
 * Stand-in for the Kochava Measurement SDK's install job, which the SDK sources decompiled into
 * this project (install.InstallAttributionJob, registered by Measurement.registerJobs) name but
 * which is in no source file or served artifact. Once the install group may start it builds the
 * install payload (kept in the profile, so a retry or a restart sends the same one), sends it
 * until it succeeds, and stores the response, which carries the attribution and any deferred
 * deeplink. It is complete once the install was sent, or while install payloads are turned off.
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
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.payload.internal.Payloads;

import java.util.Collections;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.net.fetch.FetchResponse;
import app.payload.status.Payload;
import json.JsonMap;
import json.JsonObjectMap;

public final class InstallAttributionJob extends TypedJobHost<FetchResponse>
{
    @NonNull
    public static final String JOB_NAME = JobNames.installJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    public int attemptCount = 1;

    private InstallAttributionJob()
    {
        super("Base", JobNames.install, JOB_NAME, "", Collections.singletonList(JobNames.groupInstallStart),
                JobType.Persistent, TaskQueue.IO, logger, 0);
    }

    @NonNull
    public static TypedJobContract create()
    {
        return new InstallAttributionJob();
    }

    @NonNull
    @Override
    public JobResult<FetchResponse> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        if (jobContext.store.getInstallState().getResponse().getGeneral().isSdkDisabled()) {
            logger.trace("SDK disabled, not sending the install");
            return JobResults.complete();
        }
        final JsonMap stored = jobContext.store.getStore().getInstallPayload();
        final Payload payload;
        if (stored != null) {
            payload = Payloads.fromJson(stored);
        } else {
            payload = Payloads.create(PayloadType.Install, jobContext.session.getStartTime(), DurationUtils.currentTimeMillis(), JsonObjectMap.empty());
            payload.prepare(jobContext.session.getContext(), jobContext.datapoints);
            jobContext.store.getStore().setInstallPayload(payload.toJson());
        }
        final FetchResponse response = jobContext.queue.send(jobContext.session.getStartTime(), payload, jobContext.session.getContext(), attemptCount);
        if (!isRunning()) {
            return JobResults.complete();
        }
        if (!response.isSuccess()) {
            if (response.getRetryDelayMillis() != -1) {
                ++attemptCount;
            }
            return JobResults.retryAfter(response.getRetryDelayMillis());
        }
        return JobResults.completeWithData(response);
    }

    @Override
    public void doPostAction(@NonNull final JobContext jobContext, @Nullable final FetchResponse response, final boolean isCompleted, final boolean isTimedOut)
    {
        if (response == null) {
            return;
        }
        final JsonMap body = response.getData().isMap() ? response.getData().asMap() : JsonObjectMap.empty();
        jobContext.store.getStore().setInstallState(body);
        jobContext.store.getStore().setInstallSentTime(DurationUtils.currentTimeMillis());
        jobContext.store.getStore().setInstallSent(true);
        jobContext.store.getStore().setInstallPayload(null);
        jobContext.datapoints.recordTiming(SdkTimingAction.InstallCompleted);
        logger.info("The install has been sent");
    }

    @Override
    public void doPreAction(@NonNull final JobContext jobContext)
    {
        attemptCount = 1;
        jobContext.datapoints.recordTiming(SdkTimingAction.InstallStarted);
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
        return jobContext.store.getStore().isInstallSent() || !jobContext.datapoints.isTypeAllowed(PayloadType.Install);
    }
}
