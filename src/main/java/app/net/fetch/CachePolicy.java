package app.net.fetch;

import annotation.Keep;
import annotation.NonNull;
import annotation.WorkerThread;

import json.JsonElement;

/**
 * HttpFetcher casts the returned spec to CacheDirective and passes the fetch success flag.
 */
@Keep
public interface CachePolicy {

    @NonNull
    @WorkerThread
    CacheDirectiveSpec getDirective(int cacheId, boolean success, @NonNull JsonElement data);

}
