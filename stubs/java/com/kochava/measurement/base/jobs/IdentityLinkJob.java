/*
 * Stand-in for the Kochava Measurement SDK's register-identity-link job, which the SDK sources
 * decompiled into this project (app.tracking.IdentityLinkJob, queued by
 * Measurement.registerIdentityLink) name but which is in no source file or served artifact. It
 * stores the link with the install identity, where the install payload picks it up; once the
 * install has been sent a new or changed link also goes out as an identity link payload.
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

import java.util.Collections;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import json.JsonMap;
import json.JsonObjectMap;

public final class IdentityLinkJob extends TypedJobHost<Void>
{
    @NonNull
    public static final String JOB_NAME = JobNames.registerIdentityLinkJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    @NonNull
    public final String name;
    @Nullable
    public final String value;

    private IdentityLinkJob(@NonNull final String name, @Nullable final String value)
    {
        super("Base", JobNames.publicApiPriority2, JOB_NAME, "", Collections.singletonList(JobNames.groupPublicApiPriority2Start),
                JobType.OneShot, TaskQueue.Worker, logger, 0);
        this.name = name;
        this.value = value;
    }

    @NonNull
    public static TypedJobContract create(@NonNull final String name, @Nullable final String value)
    {
        return new IdentityLinkJob(name, value);
    }

    @NonNull
    @Override
    public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        if (jobContext.store.needsConsent()) {
            logger.trace("Consent restricted, ignoring");
            return JobResults.complete();
        }
        final JsonMap links = jobContext.store.getIdentity().getIdentityData().copy();
        if (value == null) {
            logger.trace("Cleared identity link with name " + name);
            links.remove(name);
            jobContext.store.getIdentity().setIdentityData(links);
            return JobResults.complete();
        }
        if (value.equals(links.getString(name, null))) {
            logger.trace("Identity link " + name + " did not change, ignoring");
            return JobResults.complete();
        }
        logger.trace("Set identity link with name " + name);
        links.setString(name, value);
        jobContext.store.getIdentity().setIdentityData(links);
        if (jobContext.store.getStore().isInstallSent() && jobContext.datapoints.isIdentityKeyAllowed(name)) {
            final JsonMap data = JsonObjectMap.empty();
            data.setString(name, value);
            jobContext.store.getIdentityLinkQueue().addPayload(
                    Payloads.create(PayloadType.IdentityLink, jobContext.session.getStartTime(), DurationUtils.currentTimeMillis(), data));
        }
        return JobResults.complete();
    }

    @Override
    public void doPostAction(@NonNull final JobContext jobContext, @Nullable final Void result, final boolean isCompleted, final boolean isTimedOut)
    {
        jobContext.datapoints.getEnvelopeHandler().setIdentityLinks(jobContext.store.getIdentity().getIdentityData());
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
        return false;
    }
}
