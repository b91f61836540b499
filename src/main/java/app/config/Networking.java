/*
 * Read-only view of networking settings: request headers, host URL groups, retry count and delays,
 * request timeout, and a map form.
 */
package app.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.List;

import com.kochava.measurement.base.payload.internal.UrlGroup;
import com.kochava.core.json.internal.JsonArray;
import json.JsonMap;

@AnyThread
public interface Networking
{
    @NonNull JsonArray getHeaders();

    @NonNull List<UrlGroup> getHosts();

    long getMaxRetries();

    @NonNull long[] getRetryDelays();

    long getRequestTimeout();

    @NonNull JsonMap toPayload();
}
