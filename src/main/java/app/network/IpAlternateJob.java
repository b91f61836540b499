package app.network;

import android.annotation.SuppressLint;

import app.config.NetworkStalenessConfig;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.net.fetch.FetchResponse;
import app.payload.status.Payload;
import payload.PayloadBuilder;
import app.util2.DurationUtils;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.json.internal.JsonType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.payload.internal.PayloadType;

import json.JsonElement2;

import core.CacheHolder;

import log.Logger;

import result.BeanCache;
import result.CipherConfig;
import result.Defaults;
import result.JobResult;

import annotation.Keep;
import annotation.NonNull;
import annotation.Nullable;
import annotation.WorkerThread;

import contracts.Contract;

import java.util.Arrays;

@Keep
public final class IpAlternateJob extends TypedJobHost<JobContext, String>
{
    @NonNull
    public static final String JOB_NAME = JobNames.alternateIpJob;

    public static final Logger logger = CacheHolder.Holder.prefs.getLogger("Base", JOB_NAME);

    /**
     * Set only by onResult. canRun compares the response time and network-change time against it.
     */
    public long lastRequestTime = 0L;
    /**
     * Passed to each fetch. Starts at 1 and goes back to 1 in resetAttempts.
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
    public JobResult<String> executeJob(@NonNull final JobContext parameters, @NonNull final JobAction action)
    {
        final Payload payload = PayloadBuilder.create(
                PayloadType.IpAlternate,
                parameters.session.getAppGuid(),
                parameters.store.getSnapshot().getInstallId(),
                DurationUtils.nowMillis()
        );

        final FetchResponse response = parameters.queue.fetch(
                parameters.session.getAppGuid(),
                payload,
                parameters.session.getContext(),
                attemptCount
        );

        // A job stopped while the fetch ran reports cancelled and drops the response.
        if (!isRunning()) {
            return BeanCache.cancelled();
        }

        if (!response.isSuccess()) {
            if (!response.shouldRetry()) {
                // A failure without retry completes with a null address.
                return BeanCache.complete(null);
            }

            // A delay of -1 leaves the attempt count unchanged.
            if (response.getRetryDelay() != -1) {
                attemptCount++;
            }

            return BeanCache.retry(response.getRetryDelay());
        }

        final JsonElement2 data = response.getData();
        String alternateIp = null;

        // A body that is not a JSON object, or that lacks "ip", completes with null.
        if (data.getType() == JsonType.JsonObject) {
            alternateIp = data.asMap().getString("ip", null);
        }

        return BeanCache.complete(alternateIp);
    }


    @WorkerThread
    @Override
    public void onResult(@NonNull final JobContext parameters, @Nullable final String data, final boolean timedOut, final boolean cancelled)
    {
        // Nothing is stored unless timedOut is set. The data may be null and is passed on
        // unchanged.
        if (!timedOut) {
            return;
        }

        // canRun measures staleness from this timestamp.
        lastRequestTime = DurationUtils.nowMillis();

        parameters.datapoints.getIdentity().setIpAddress(data);

        parameters.datapoints.record(SdkTimingAction.IpAlternateCompleted);
    }


    @WorkerThread
    @Override
    public void resetAttempts(@NonNull final JobContext parameters)
    {
        attemptCount = 1;
    }


    @NonNull
    @WorkerThread
    @Override
    public CipherConfig getFallbackResultFor(@NonNull final JobContext parameters)
    {
        return Defaults.create();
    }


    @WorkerThread
    @Override
    public boolean canRun(@NonNull final JobContext parameters)
    {
        // With staleness off, every run is allowed. With it on, a run needs the conditions below
        // and an open staleness period. For example, stalenessMillis 60000 allows a run 30000 ms
        // after lastRequestTime but not 90000 ms after.
        final NetworkStalenessConfig config = parameters.store.getStatus().getResponse().getStalenessConfig();

        if (config.isEnabled()) {
            // A previous request exists, no newer response was processed and the network has not
            // changed since then (or only within the minimum network change window).
            if (lastRequestTime != 0L
                    && parameters.store.getStatus().getResponseTime() <= lastRequestTime
                    && (parameters.valueHolder.getTimestamp() <= lastRequestTime
                        || DurationUtils.nowMillis() - lastRequestTime < config.getNetworkChangeMinimumMillis())) {
                // True while the staleness period has not expired.
                return config.getStalenessMillis() + lastRequestTime > DurationUtils.nowMillis();
            }
            // A first request, a newer response, or a network change outside the window all end
            // here with false.
            return false;
        }

        return true;
    }
}
