/*
 * Stand-in for the Kochava Measurement SDK's payload, which the SDK sources decompiled into this
 * project (app.payload.status.PayloadImpl, created through Payloads) name but which is in no source
 * file or served artifact. A payload is an envelope of top-level values with a "data" map; prepare
 * lets the datapoint collector fill both, and send posts them as JSON (a click only requests its
 * URL). Stored queues keep payloads as their toJson form.
 */
package com.kochava.measurement.base.payload.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.measurement.base.datapoint.internal.DataPointCollector;

import app.net.fetch.CacheDirective;
import app.net.fetch.FetchResponse;
import app.net.fetch.Fetcher;
import app.net.fetch.HttpFetcher;
import app.payload.status.Consent;
import app.payload.status.Payload;
import app.payload.status.PayloadInfo;
import com.kochava.core.util.internal.DurationUtils;
import json.JsonMap;
import json.JsonObjectMap;
import json.JsonValue;

public final class PayloadImpl implements Payload, PayloadInfo
{
    /**
     * How long one request may take.
     */
    public static final int REQUEST_TIMEOUT_MILLIS = 30_000;

    @NonNull
    private final PayloadType type;
    private final long createdTime;
    private final long expiresTime;
    @Nullable
    private final Uri url;
    @NonNull
    private final JsonMap data;
    @NonNull
    private final JsonMap envelope;
    @NonNull
    private final JsonMap headers;
    private int attempts;
    private long lastAttemptTime;
    private long retryDelay;
    private boolean prepared;

    PayloadImpl(@NonNull final PayloadType type,
                final long createdTime,
                final long expiresTime,
                @Nullable final Uri url,
                @NonNull final JsonMap data,
                @NonNull final JsonMap envelope,
                @NonNull final JsonMap headers,
                final int attempts,
                final long lastAttemptTime,
                final long retryDelay,
                final boolean prepared)
    {
        this.type = type;
        this.createdTime = createdTime;
        this.expiresTime = expiresTime;
        this.url = url;
        this.data = data;
        this.envelope = envelope;
        this.headers = headers;
        this.attempts = attempts;
        this.lastAttemptTime = lastAttemptTime;
        this.retryDelay = retryDelay;
        this.prepared = prepared;
    }

    // Payload

    /**
     * Makes one request. A failure is retried after retryDelays[attempt - 1] (the last entry for
     * later attempts), or after the fetcher's default delay when there are none.
     */
    @NonNull
    @Override
    public synchronized FetchResponse send(@NonNull final Context context,
                                           @NonNull final Uri targetUrl,
                                           final int maxAttemptCount,
                                           @Nullable final long[] retryDelays)
    {
        attempts++;
        lastAttemptTime = DurationUtils.currentTimeMillis();
        final Fetcher fetcher = type == PayloadType.Click
                ? HttpFetcher.createFetcher(context, targetUrl)
                : HttpFetcher.createFetcherWithData(context, targetUrl, JsonValue.ofMap(getBody()));
        final long delay = retryDelays != null && retryDelays.length > 0
                ? retryDelays[Math.max(0, Math.min(maxAttemptCount - 1, retryDelays.length - 1))]
                : -1L;
        retryDelay = delay;
        return fetcher.fetch(maxAttemptCount, REQUEST_TIMEOUT_MILLIS, (attempt, success, response) -> {
            if (success) {
                return CacheDirective.ofNoStoreNoCache();
            }
            return delay >= 0L ? CacheDirective.ofNoStoreMaxAge(false, delay) : CacheDirective.ofNoStoreRevalidate(false);
        });
    }

    /**
     * A payload whose type the remote config or a privacy profile turned off is not sent.
     */
    @Override
    public boolean canSend(@NonNull final Context context, @NonNull final DataPointCollector consent)
    {
        return consent.isTypeAllowed(type);
    }

    @NonNull
    @Override
    public PayloadType getType()
    {
        return type;
    }

    /**
     * Lets the collector add and filter datapoints; the SDK counts as allowed while consent is
     * not needed or is satisfied.
     */
    @Override
    public synchronized void prepare(@NonNull final Context context, @NonNull final DataPointCollector consent)
    {
        final Consent current = consent.getConsent();
        final boolean sdkAllowed = current == null || current.isSatisfied();
        consent.process(context, this, sdkAllowed, data, envelope);
        prepared = true;
    }

    @Override
    public long getCreatedTime()
    {
        return createdTime;
    }

    @Override
    public long getExpiresTime()
    {
        return expiresTime;
    }

    @NonNull
    @Override
    public JsonMap getData()
    {
        return data;
    }

    @Nullable
    @Override
    public Uri getUrl()
    {
        return url;
    }

    @Override
    public synchronized int getAttempts()
    {
        return attempts;
    }

    @Override
    public synchronized long getRetryDelay()
    {
        return retryDelay;
    }

    @NonNull
    @Override
    public JsonMap getHeaders()
    {
        return headers;
    }

    @NonNull
    @Override
    public synchronized JsonMap toJson()
    {
        final JsonMap json = JsonObjectMap.empty();
        json.setString("type", type.getKey());
        json.setLong("created_time", createdTime);
        json.setLong("expires_time", expiresTime);
        json.setString("url", url == null ? "" : url.toString());
        json.putMap("data", data);
        json.putMap("envelope", envelope);
        json.putMap("headers", headers);
        json.putInt("attempts", attempts);
        json.setLong("last_attempt_time", lastAttemptTime);
        json.setLong("retry_delay", retryDelay);
        json.putBoolean("prepared", prepared);
        return json;
    }

    /**
     * The request body: the envelope with the data under "data".
     */
    @NonNull
    public synchronized JsonMap getBody()
    {
        final JsonMap body = envelope.copy();
        body.putMap("data", data);
        return body;
    }

    // PayloadInfo

    @NonNull
    @Override
    public PayloadMethod getPayloadMethod()
    {
        return type == PayloadType.Click ? PayloadMethod.Get : PayloadMethod.Post;
    }

    @NonNull
    @Override
    public PayloadType getPayloadType()
    {
        return type;
    }

    @Override
    public synchronized int getAttemptCount()
    {
        return attempts;
    }

    @Override
    public long getQueuedTime()
    {
        return createdTime;
    }

    @Override
    public synchronized long getLastAttemptTime()
    {
        return lastAttemptTime;
    }

    @Override
    public long getTimeoutMillis()
    {
        return REQUEST_TIMEOUT_MILLIS;
    }

    @NonNull
    @Override
    public JsonMap getRequestBody()
    {
        return getBody();
    }

    /**
     * False once the payload has expired.
     */
    @Override
    public boolean isSendable()
    {
        return expiresTime <= 0L || DurationUtils.currentTimeMillis() < expiresTime;
    }
}
