/*
 * Stand-in for the Kochava Measurement SDK's payload factory, which the SDK sources decompiled into
 * this project reach as Payloads.fromJson, PayloadImpl.build, PayloadFactory.create and
 * PayloadBuilder.create but which is in no source file or served artifact. Values a caller passes
 * go into the envelope; the datapoint collector adds the rest when the payload is prepared.
 */
package com.kochava.measurement.base.payload.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payload.status.Payload;
import app.util2.ValueCoercion;
import json.JsonMap;
import json.JsonObjectMap;

public final class Payloads
{
    private Payloads()
    {
    }

    @NonNull
    private static JsonMap envelope(@NonNull final PayloadType type, final long sdkStartTimeMillis, final long createdTimeMillis)
    {
        final JsonMap envelope = JsonObjectMap.empty();
        envelope.setString("action", type.getAction());
        envelope.setLong("usertime", createdTimeMillis / 1000L);
        envelope.putDouble("uptime", Math.max(0L, createdTimeMillis - sdkStartTimeMillis) / 1000.0);
        return envelope;
    }

    @NonNull
    private static Payload build(@NonNull final PayloadType type, final long createdTimeMillis, @Nullable final Uri url, @NonNull final JsonMap envelope, @NonNull final JsonMap data)
    {
        return new PayloadImpl(type, createdTimeMillis, 0L, url, data, envelope, JsonObjectMap.empty(), 0, 0L, 0L, false);
    }

    /**
     * A payload of the given type with its data map.
     */
    @NonNull
    public static Payload create(@NonNull final PayloadType type,
                                 final long sdkStartTimeMillis,
                                 final long createdTimeMillis,
                                 @NonNull final JsonMap data)
    {
        return build(type, createdTimeMillis, null, envelope(type, sdkStartTimeMillis, createdTimeMillis), data);
    }

    /**
     * A payload for a request to the given URL (smartlink or click).
     */
    @NonNull
    public static Payload create(@NonNull final PayloadType type,
                                 final long sdkStartTimeMillis,
                                 final int startCount,
                                 final long createdTimeMillis,
                                 @NonNull final Uri url)
    {
        final JsonMap envelope = envelope(type, sdkStartTimeMillis, createdTimeMillis);
        envelope.putInt("start_count", startCount);
        return build(type, createdTimeMillis, url, envelope, JsonObjectMap.empty());
    }

    /**
     * A payload carrying the install id and the app's activity state (the config request).
     */
    @NonNull
    public static Payload create(@NonNull final PayloadType type,
                                 final long sdkStartTimeMillis,
                                 @NonNull final String installId,
                                 final long createdTimeMillis,
                                 final long uptimeMillis,
                                 final boolean stateActive,
                                 final int stateActiveCount)
    {
        final JsonMap envelope = envelope(type, sdkStartTimeMillis, createdTimeMillis);
        envelope.setString("kochava_device_id", installId);
        envelope.putDouble("uptime", uptimeMillis / 1000.0);
        envelope.putBoolean("state_active", stateActive);
        envelope.putInt("state_active_count", stateActiveCount);
        return build(type, createdTimeMillis, null, envelope, JsonObjectMap.empty());
    }

    /**
     * A payload for the app GUID and install id alone (the alternate IP request).
     */
    @NonNull
    public static Payload create(@NonNull final PayloadType type,
                                 @NonNull final String appGuid,
                                 @NonNull final String installId,
                                 final long createdTimeMillis)
    {
        final JsonMap envelope = JsonObjectMap.empty();
        envelope.setString("action", type.getAction());
        envelope.setString("kochava_app_id", appGuid);
        envelope.setString("kochava_device_id", installId);
        envelope.setLong("usertime", createdTimeMillis / 1000L);
        return build(type, createdTimeMillis, null, envelope, JsonObjectMap.empty());
    }

    /**
     * Reads the toJson form back; an unknown type reads as an event.
     */
    @NonNull
    public static Payload fromJson(@NonNull final JsonMap json)
    {
        final PayloadType type = PayloadType.fromKeyNullable(json.getString("type", ""));
        final String url = json.getString("url", "");
        return new PayloadImpl(type != null ? type : PayloadType.Event,
                json.optLong("created_time", 0L),
                json.optLong("expires_time", 0L),
                url.isEmpty() ? null : ValueCoercion.asUri(url),
                json.getMap("data", true),
                json.getMap("envelope", true),
                json.getMap("headers", true),
                json.optInt("attempts", 0),
                json.optLong("last_attempt_time", 0L),
                json.optLong("retry_delay", 0L),
                json.optBoolean("prepared", false));
    }
}
