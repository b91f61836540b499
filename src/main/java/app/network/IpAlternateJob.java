/*
 * Runs a persistent IO-queue job that sends an IpAlternate payload and stores the "ip" field of
 * the reply as the alternate IP on the datapoints envelope handler. doPreAction resets the attempt
 * counter. doAction sends the payload and then either completes or schedules a retry. doPostAction
 * stamps lastRequestTime and publishes the result. isActionComplete decides whether the job must
 * run again by comparing lastRequestTime with the install-state update time, the network-change
 * time held in the JobContext value holder, and the configured staleness period.
 */
package app.network;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import android.annotation.SuppressLint;

import app.config.NetworkStalenessConfig;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.net.fetch.FetchResponse;
import app.payload.status.Payload;
import com.kochava.measurement.base.payload.internal.Payloads;
import com.kochava.core.util.internal.DurationUtils;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.json.internal.JsonType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.payload.internal.PayloadType;

import json.JsonElement;

import com.kochava.core.log.internal.LogManager;

import com.kochava.core.log.internal.Logger;


import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

@Keep
public final class IpAlternateJob extends TypedJobHost<String>
{
    @NonNull
    public static final String JOB_NAME = JobNames.alternateIpJob;

    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    /**
     * Time of the last recorded request in milliseconds; zero means none has been recorded, which
     * makes isActionComplete report incomplete while the feature is enabled.
     */
    public long lastRequestTime = 0L;
    /**
     * Attempt number passed with each send; it starts at 1, doPreAction resets it, and it grows by
     * one for each retry that has a real delay.
     */
    public int attemptCount = 1;


    /**
     * Initializes a new job host.
     */
    private IpAlternateJob()
    {
        super(
                "Base", JobNames.datapoints,
                JOB_NAME, "",
                Arrays.asList(
                        JobNames.groupDatapointsStart
                ),
                JobType.Persistent, TaskQueue.IO,
                logger, 0
        );
    }

    @NonNull
    @Contract(" -> new")
    public static TypedJobContract create()
    {
        return new IpAlternateJob();
    }


    @SuppressLint("ThreadConstraint")
    @NonNull
    @WorkerThread
    @Override
    public JobResult<String> doAction(@NonNull final JobContext parameters, @NonNull final JobAction action)
    {
        final Payload payload = Payloads.create(
                PayloadType.IpAlternate,
                parameters.session.getAppId(),
                parameters.store.getIdentity().getDeviceId(),
                DurationUtils.currentTimeMillis()
        );

        final FetchResponse response = parameters.queue.send(
                parameters.session.getStartTime(),
                payload,
                parameters.session.getContext(),
                attemptCount
        );

        // If the job was stopped while the request was in flight, it finishes without data, so the
        // reply is dropped.
        if (!isRunning()) {
            return JobResults.complete();
        }

        if (!response.isSuccess()) {
            // A failure that may not be retried ends the job with a null result rather than
            // scheduling another attempt.
            if (!response.isToRetry()) {
                return JobResults.completeWithData(null);
            }

            // A delay of -1 retries without counting a new attempt; any other delay raises
            // attemptCount, so the send after the first counted retry reports attempt 2.
            if (response.getRetryDelayMillis() != -1) {
                attemptCount++;
            }

            return JobResults.retryAfter(response.getRetryDelayMillis());
        }

        final JsonElement data = response.getData();
        String alternateIp = null;

        // Only an object reply is read; any other JSON type, or an object without "ip", gives a
        // null result.
        if (data.getType() == JsonType.JsonObject) {
            alternateIp = data.asMap().getString("ip", null);
        }

        return JobResults.completeWithData(alternateIp);
    }


    @WorkerThread
    @Override
    public void doPostAction(@NonNull final JobContext parameters, @Nullable final String data, final boolean timedOut, final boolean cancelled)
    {
        if (!timedOut) {
            return;
        }

        // This timestamp is what isActionComplete measures freshness, install-state updates and
        // network changes against.
        lastRequestTime = DurationUtils.currentTimeMillis();

        parameters.datapoints.getEnvelopeHandler().setIpAlternate(data);

        parameters.datapoints.recordTiming(SdkTimingAction.IpAlternateCompleted);
    }


    @WorkerThread
    @Override
    public void doPreAction(@NonNull final JobContext parameters)
    {
        attemptCount = 1;
    }


    @NonNull
    @WorkerThread
    @Override
    public JobConfig initialize(@NonNull final JobContext parameters)
    {
        return JobConfig.build();
    }


    @WorkerThread
    @Override
    public boolean isActionComplete(@NonNull final JobContext parameters)
    {
        final NetworkStalenessConfig config = parameters.store.getInstallState().getResponse().getIpAlternate();

        // With the feature enabled, the job is complete only while the last result is still fresh;
        // with a 60000 ms staleness and lastRequestTime 1000, it stays complete until the clock
        // reaches 61000, then returns false so the request is sent again.
        if (config.isEnabled()) {
            // A previous request exists, no newer response was processed and the network has not
            // changed since then (or only within the minimum network change window).
            if (lastRequestTime != 0L
                    && parameters.store.getInstallState().getLastUpdate() <= lastRequestTime
                    && (parameters.valueHolder.getValue() <= lastRequestTime
                        || DurationUtils.currentTimeMillis() - lastRequestTime < config.getNetworkChangeMinimumMillis())) {
                // True while the staleness period has not expired.
                return config.getStalenessMillis() + lastRequestTime > DurationUtils.currentTimeMillis();
            }
            // No recorded request, a newer install-state update, or a network change outside the
            // minimum window all force a new request.
            return false;
        }

        // With the feature disabled the job counts as complete, so the request is not sent.
        return true;
    }
}
