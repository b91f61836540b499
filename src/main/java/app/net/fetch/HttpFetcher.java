/*
 * Runs one HTTP request through the base fetcher and records timing and any error into a stats
 * map. It then asks the caller's CachePolicy for a directive and turns that directive into a
 * FetchResult. Both fetch methods are synchronized, so one instance runs one request at a time.
 * buildResult picks a success or failure result from the directive's mustRevalidate field, not
 * from whether the request itself succeeded.
 */
package app.net.fetch;

import com.kochava.core.network.base.internal.BaseFetcher;
import com.kochava.core.util.internal.HTTPResponseContainer;
import com.kochava.core.util.internal.TextUtil;
import com.kochava.core.util.internal.DurationUtils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import org.jetbrains.annotations.Contract;

import java.io.IOException;

import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;
import json.JsonValue;

@Keep
public final class HttpFetcher extends BaseFetcher implements Fetcher {

    public HttpFetcher(Context context, Uri uri, JsonElement data) {
        super(context, uri, data);
    }

    @Contract(value = "_, _ -> new", pure = true)
    @NonNull
    public static Fetcher createFetcher(@NonNull Context context, @NonNull Uri uri) {
        // No request data; the trailing 0 selects the four-argument constructor.
        return new HttpFetcher(context, uri, null, 0);
    }

    @Contract(value = "_, _, _ -> new", pure = true)
    @NonNull
    public static Fetcher createFetcherWithData(@NonNull Context context, @NonNull Uri uri, @NonNull JsonElement data) {
        return new HttpFetcher(context, uri, data, 0);
    }

    @NonNull
    @Override
    @WorkerThread
    public synchronized FetchResponse fetch(int userId, int timeout, @NonNull CachePolicy cacheDirective) {
        // The start time feeds both the duration stat and the result's elapsed time.
        long startTime = DurationUtils.currentTimeMillis();
        JsonMap stats = JsonObjectMap.empty();
        // These defaults stay in place on the IOException path, so a failed request reaches
        // buildResult with an empty string body and empty headers.
        JsonElement data = JsonValue.ofString("");
        JsonMap headers = JsonObjectMap.empty();
        int statusCode;
        try {
            HTTPResponseContainer<JsonElement, JsonMap, Integer> container = performRequest(stats, timeout);
            // Null parts of the container become an empty string value, an empty map or status 0,
            // so buildResult never receives null.
            data = container.data != null ? container.data : new JsonValue("");
            headers = container.headers != null ? container.headers : JsonObjectMap.empty();
            statusCode = container.statusCode != null ? container.statusCode : 0;
        } catch (IOException e) {
            String errorMsg = TextUtil.sanitize(e.getMessage());
            if (errorMsg == null) errorMsg = "";
            ((JsonObjectMap) stats).setString("error", errorMsg);
            String stackTrace = TextUtil.sanitize(Log.getStackTraceString(e));
            if (stackTrace == null) stackTrace = "";
            ((JsonObjectMap) stats).setString("stacktrace", stackTrace);
            statusCode = 0;
            // buildResult runs before the finally block, so the duration entry is written into
            // stats after the result has already been built from that map.
            return buildResult(userId, cacheDirective, startTime, DurationUtils.currentTimeMillis() - startTime, stats, false, data, headers, statusCode);
        } finally {
            ((JsonObjectMap) stats).putDouble("duration", (DurationUtils.currentTimeMillis() - startTime) / 1000.0);
        }
        // On this path the finally block has already run, so stats holds the duration, in seconds
        // (1500 ms becomes 1.5); elapsed time is measured again and can differ slightly.
        return buildResult(userId, cacheDirective, startTime, DurationUtils.currentTimeMillis() - startTime, stats, true, data, headers, statusCode);
    }

    @NonNull
    @Override
    @WorkerThread
    public synchronized FetchResponse fetchDefault(int userId, @NonNull CachePolicy cacheDirective) {
        // Uses a fixed timeout of 20000.
        return fetch(userId, 20000, cacheDirective);
    }

    public final FetchResponse buildResult(int userId, CachePolicy cacheDirective, long startTime, long duration, JsonMap stats, boolean success, JsonElement data, JsonMap headers, int statusCode) {
        // The cast requires the policy to return a CacheDirective; its fields are read directly,
        // not through the CacheDirectiveSpec getters.
        CacheDirective directive = (CacheDirective) cacheDirective.getDirective(userId, success, data);
        // A directive with mustRevalidate set yields a success result even when the request
        // failed, with data and headers passed through as they are.
        if (directive.mustRevalidate) {
            return FetchResult.createSuccess(startTime, duration, stats, data, headers, statusCode);
        }
        long maxAge = directive.maxAge;
        // maxAge becomes expiredSince and noStore becomes expired. ofMustRevalidate stores -1, so
        // expiredSince falls back to getDefaultMaxAge(userId); ofMaxAge(300) passes 300 unchanged.
        if (maxAge < 0L) {
            // A negative max age falls back to the fetcher's default for this id.
            return FetchResult.createFailure(directive.noCache, startTime, duration, directive.noStore, getDefaultMaxAge(userId), stats, statusCode);
        }
        return FetchResult.createFailure(directive.noCache, startTime, duration, directive.noStore, maxAge, stats, statusCode);
    }

    // The trailing int argument is not used.
    public HttpFetcher(Context context, Uri uri, JsonElement data, int unused) {
        super(context, uri, data);
    }

}
