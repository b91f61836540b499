/*
 * Stand-in for the Kochava SDK's HTTP fetcher base class, which the SDK sources decompiled into
 * this project (app/net/fetch/HttpFetcher, as base.BaseFetcher) extend but which is in no source
 * file or served artifact. It makes one HTTP request with HttpURLConnection: a POST of the JSON
 * data when there is data, a GET otherwise.
 */
package com.kochava.core.network.base.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.util.internal.HTTPResponseContainer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;
import json.JsonValue;

public abstract class BaseFetcher implements BaseFetcherContract
{
    /**
     * Retry delays used when a failure names none, by attempt: 7 s, 30 s, 5 min, then 30 min.
     */
    private static final long[] DEFAULT_RETRY_DELAYS_MILLIS = {7_000L, 30_000L, 300_000L, 1_800_000L};

    @NonNull
    public final Context context;
    @NonNull
    public final Uri uri;
    @Nullable
    public final JsonElement data;
    private boolean followRedirects = true;

    protected BaseFetcher(@NonNull final Context context, @NonNull final Uri uri, @Nullable final JsonElement data)
    {
        this.context = context;
        this.uri = uri;
        this.data = data;
    }

    @Override
    public synchronized void setFollowRedirects(final boolean followRedirects)
    {
        this.followRedirects = followRedirects;
    }

    /**
     * The retry delay for an attempt (counted from 1) when the failure names none.
     */
    public final long getDefaultMaxAge(final int attempt)
    {
        final int index = Math.max(0, Math.min(attempt - 1, DEFAULT_RETRY_DELAYS_MILLIS.length - 1));
        return DEFAULT_RETRY_DELAYS_MILLIS[index];
    }

    /**
     * Sends the request and reads the whole response. The body is parsed as JSON when it is JSON
     * and kept as a string otherwise; header names are lower case. The status code is recorded in
     * stats; an error status (400 and up) throws.
     */
    @NonNull
    public final HTTPResponseContainer<JsonElement, JsonMap, Integer> performRequest(@NonNull final JsonMap stats,
                                                                                     final int timeoutMillis) throws IOException
    {
        final HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setInstanceFollowRedirects(followRedirects);
            connection.setUseCaches(false);
            if (data != null) {
                final byte[] body = data.toString().getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream output = connection.getOutputStream()) {
                    output.write(body);
                }
            } else {
                connection.setRequestMethod("GET");
            }
            final int statusCode = connection.getResponseCode();
            stats.putInt("status_code", statusCode);
            if (statusCode >= 400) {
                // An error status is a failed request, retried like a broken connection.
                throw new IOException("HTTP " + statusCode);
            }

            final JsonMap headers = JsonObjectMap.empty();
            for (final Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                    headers.setString(header.getKey().toLowerCase(Locale.US), header.getValue().get(0));
                }
            }

            final InputStream input = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            final String text = input == null ? "" : readFully(input);
            final JsonElement body = text.isEmpty() ? JsonValue.ofString("") : JsonValue.parse(text);
            return new HTTPResponseContainer<>(body, headers, statusCode);
        } finally {
            connection.disconnect();
        }
    }

    @NonNull
    private static String readFully(@NonNull final InputStream input) throws IOException
    {
        try (InputStream in = input) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
