/*
 * Stand-in for the Kochava Measurement SDK's processed deeplink factory, which the SDK sources
 * decompiled into this project (app.destination.Destinations) name but which is in no source file
 * or served artifact. The destination is the raw answer's "destination" when there is one and the
 * fallback URL otherwise.
 */
package com.kochava.measurement.base.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import json.JsonMap;
import json.JsonObjectMap;

public final class Destinations implements Destination
{
    @NonNull
    private final String url;
    @NonNull
    private final JsonMap raw;

    private Destinations(@NonNull final String url, @NonNull final JsonMap raw)
    {
        this.url = url;
        this.raw = raw;
    }

    @NonNull
    public static Destination of(@Nullable final JsonMap raw, @NonNull final String fallbackUrl)
    {
        if (raw == null) {
            return new Destinations(fallbackUrl, JsonObjectMap.empty());
        }
        return new Destinations(raw.getString("destination", fallbackUrl), raw);
    }

    @NonNull
    @Override
    public String getUrl()
    {
        return url;
    }

    @NonNull
    @Override
    public JsonMap getRaw()
    {
        return raw;
    }

    @NonNull
    @Override
    public JSONObject toJson()
    {
        final JsonMap json = JsonObjectMap.empty();
        json.setString("destination", url);
        json.putMap("raw", raw);
        return json.getJsonObject();
    }
}
