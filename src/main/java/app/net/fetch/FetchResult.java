/*
 * Concrete fetch response, usually built through its two factories. createSuccess carries the real
 * body and headers. createFailure stores an empty string body and empty headers and carries the
 * expiry fields. The success flag guards getHeaders and getData, which throw when it is false,
 * while getStatusCode answers in both cases.
 */
package app.net.fetch;

import com.kochava.core.network.base.internal.BaseFetchResult;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;
import json.JsonValue;

@Keep
public final class FetchResult extends BaseFetchResult implements FetchResponse {

    public final int statusCode;
    public final JsonElement data;
    public final JsonMap headers;

    public FetchResult(
            boolean local,
            boolean success,
            boolean expired,
            long expiredSince,
            long timeStart,
            long elapsedTime,
            JsonMap stats,
            JsonElement data,
            JsonMap headers,
            int statusCode
    ) {
        super(local, success, expired, expiredSince, timeStart, elapsedTime, stats);
        this.data = data;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    @Contract(value = "_, _, _, _, _, _, _ -> new", pure = true)
    @NonNull
    public static FetchResponse createFailure(
            boolean noCache,
            long timeStart,
            long elapsedTime,
            boolean expired,
            long expiredSince,
            @NonNull JsonMap stats,
            int statusCode
    ) {
        // noCache is passed as the base class's local argument and success is false, so getData
        // and getHeaders on this result throw.
        FetchResult result = new FetchResult(
                noCache,
                false,
                expired,
                expiredSince,
                timeStart,
                elapsedTime,
                stats,
                JsonValue.ofString(""),
                JsonObjectMap.empty(),
                statusCode
        );
        return result;
    }

    @Contract(value = "_, _, _, _, _, _ -> new", pure = true)
    @NonNull
    public static FetchResponse createSuccess(
            long timeStart,
            long elapsedTime,
            @NonNull JsonMap stats,
            @NonNull JsonElement data,
            @NonNull JsonMap headers,
            int statusCode
    ) {
        // Marked local and successful, never expired, with expiredSince 0.
        FetchResult result = new FetchResult(
                true,
                true,
                false,
                0L,
                timeStart,
                elapsedTime,
                stats,
                data,
                headers,
                statusCode
        );
        return result;
    }

    @NonNull
    @Override
    public JsonMap getHeaders() {
        // A failure result holds only placeholder headers, so reading them is treated as a usage
        // error instead of returning an empty map.
        if (!success) {
            throw new IllegalStateException("Headers not accessible on failure.");
        }
        return headers;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public JsonElement getData() {
        // Same guard as getHeaders: the stored body of a failure result is only the empty string
        // placeholder.
        if (!success) {
            throw new IllegalStateException("Data not accessible on failure.");
        }
        return data;
    }

    @Override
    public int getStatusCode() {
        // Works for both outcomes; a request that threw an IOException reports 0.
        return statusCode;
    }

}
