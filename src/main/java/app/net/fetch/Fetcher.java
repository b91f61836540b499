/*
 * Contract for a blocking network fetch that returns a FetchResponse and consults the given
 * CachePolicy to decide how to cache the result; both calls belong on a worker thread.
 */
package app.net.fetch;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.kochava.core.network.base.internal.BaseFetcherContract;

@Keep
public interface Fetcher extends BaseFetcherContract {

    @NonNull
    @WorkerThread
    FetchResponse fetch(int userId, int timeout, @NonNull CachePolicy cacheDirective);

    /**
     * Like fetch, but the implementation picks the timeout.
     */
    @NonNull
    @WorkerThread
    FetchResponse fetchDefault(int userId, @NonNull CachePolicy cacheDirective);

}
