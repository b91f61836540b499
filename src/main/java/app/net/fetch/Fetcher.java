package app.net.fetch;

import annotation.Keep;
import annotation.NonNull;
import annotation.WorkerThread;

import base.BaseFetcherContract;

@Keep
public interface Fetcher extends BaseFetcherContract {

    @NonNull
    @WorkerThread
    FetchResponse fetch(int userId, int timeout, @NonNull CachePolicy cacheDirective);

    @NonNull
    @WorkerThread
    FetchResponse fetchDefault(int userId, @NonNull CachePolicy cacheDirective);

}
