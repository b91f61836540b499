/*
 * Stand-in for the Kochava Measurement SDK's build-event job, which the SDK sources decompiled into
 * this project (eventqueue.EventJob, app.job.EventJob; queued by Measurement.sendWithEvent and
 * StandardDeeplinkJob) name but which is in no source file or served artifact. It turns the event
 * data built by EventBuilderImpl into an event payload, with the default event parameters under
 * the event's own values, and adds it to the events queue unless the remote config filters the
 * event out.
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

public final class EventJob extends TypedJobHost<Void>
{
    @NonNull
    public static final String JOB_NAME = JobNames.buildEventJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    @NonNull
    public final JsonObjectMap eventData;

    private EventJob(@NonNull final JsonObjectMap eventData)
    {
        super("Base", JobNames.publicApiPriority3, JOB_NAME, "", Collections.singletonList(JobNames.groupPublicApiPriority3Start),
                JobType.OneShot, TaskQueue.Worker, logger, 0);
        this.eventData = eventData;
    }

    @NonNull
    public static TypedJobContract create(@NonNull final JsonObjectMap eventData)
    {
        return new EventJob(eventData);
    }

    @NonNull
    @Override
    public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
    {
        final String eventName = eventData.getString("event_name", "");
        final JsonMap data = eventData.copy();
        final JsonMap customData = data.optMap("event_data", null);
        if (!jobContext.datapoints.shouldAccept(eventName, customData != null ? customData : JsonObjectMap.empty())) {
            logger.info("Event " + eventName + " was filtered out by the remote config");
            return JobResults.complete();
        }
        final JsonMap defaults = jobContext.store.event().getDefaultParameters();
        if (defaults.length() > 0) {
            final JsonMap merged = defaults.copy();
            if (customData != null) {
                merged.putAll(customData);
            }
            if (customData != null || !data.has("event_data")) {
                data.putMap("event_data", merged);
            }
        }
        final long now = DurationUtils.currentTimeMillis();
        if (!jobContext.store.getEventsQueue().addPayload(Payloads.create(PayloadType.Event, jobContext.session.getStartTime(), now, data))) {
            logger.warn("The events queue is full, event " + eventName + " was dropped");
            return JobResults.complete();
        }
        logger.debug("Queued event " + eventName);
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
        return false;
    }
}
