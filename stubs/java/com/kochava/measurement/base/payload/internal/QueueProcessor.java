/*
 * Stand-in for the Kochava Measurement SDK's payload queue sender, which the SDK sources decompiled
 * into this project call as payload.QueueProcessor.process, app.payload.status.QueueProcessor
 * .process and payload.PayloadStatus.process but which is in no source file or served artifact.
 * Each call sends the first payload of the queue. The pair's first value tells the queue job to
 * count the attempt (a failure that will be retried after a delay); the second is the job result.
 */
package com.kochava.measurement.base.payload.internal;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.kochava.core.job.internal.JobResult;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.log.internal.Logger;

import app.jobs.JobContext;
import app.net.fetch.FetchResponse;
import app.payload.status.Payload;
import app.payload.status.PayloadQueue;

public final class QueueProcessor
{
    private QueueProcessor()
    {
    }

    @NonNull
    public static Pair<Boolean, JobResult<Void>> process(@NonNull final Logger logger,
                                                         final int attempt,
                                                         @NonNull final JobContext jobContext,
                                                         @NonNull final PayloadQueue queue)
    {
        final Payload payload = queue.get();
        if (payload == null) {
            return new Pair<>(false, JobResults.<Void>complete());
        }
        final Context context = jobContext.session.getContext();
        if (payload.getExpiresTime() > 0L && payload.getExpiresTime() <= System.currentTimeMillis()) {
            logger.trace("Payload " + payload.getType().getKey() + " expired, removing");
            queue.remove();
            return new Pair<>(false, JobResults.<Void>complete());
        }
        if (!payload.canSend(context, jobContext.datapoints)) {
            logger.trace("Payload " + payload.getType().getKey() + " is disabled, removing");
            queue.remove();
            return new Pair<>(false, JobResults.<Void>complete());
        }
        payload.prepare(context, jobContext.datapoints);
        final FetchResponse response = jobContext.queue.send(jobContext.session.getStartTime(), payload, context, attempt);
        if (response.isSuccess()) {
            queue.remove();
            return new Pair<>(false, JobResults.<Void>complete());
        }
        if (response.isToRetry()) {
            return new Pair<>(response.getRetryDelayMillis() != -1L, JobResults.<Void>retryAfter(response.getRetryDelayMillis()));
        }
        logger.debug("Payload " + payload.getType().getKey() + " failed and will not be retried, removing");
        queue.remove();
        return new Pair<>(false, JobResults.<Void>complete());
    }
}
