/*
 * Callback that, given an id, the request outcome and the response data, decides how a fetch
 * result is cached.
 */
package app.net.fetch;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import json.JsonElement;

@Keep
public interface CachePolicy {

    /**
     * HttpFetcher casts the returned spec to CacheDirective, so policies used with it must return
     * that class.
     */
    @NonNull
    @WorkerThread
    CacheDirectiveSpec getDirective(int cacheId, boolean success, @NonNull JsonElement data);

}
