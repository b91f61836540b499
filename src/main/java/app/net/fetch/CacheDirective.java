/*
 * Holds an immutable set of three cache flags and a max age. Static factories build fixed flag
 * combinations and clamp any given max age to zero or more. The CacheDirectiveSpec getters read
 * the fields in a rotated order, so code calling the getters sees a different mapping than code
 * reading the public fields directly, as HttpFetcher.buildResult does.
 */
package app.net.fetch;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

@Keep
public final class CacheDirective implements CacheDirectiveSpec {

    public final boolean noCache;
    public final boolean mustRevalidate;
    public final boolean noStore;
    public final long maxAge;

    public CacheDirective(boolean noCache, boolean mustRevalidate, boolean noStore, long maxAge) {
        this.noCache = noCache;
        this.mustRevalidate = mustRevalidate;
        this.noStore = noStore;
        this.maxAge = maxAge;
    }

    @Contract(value = " -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec empty() {
        // All flags off, max age 0.
        return new CacheDirective(false, false, false, 0L);
    }

    @Contract(value = "_ -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec ofNoStore(boolean expireImmediately) {
        // The argument sets the noCache field; the noStore field stays false here.
        return new CacheDirective(expireImmediately, false, false, 0L);
    }

    @Contract(value = " -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec ofMustRevalidate() {
        // Sets only noStore, with max age -1, which HttpFetcher.buildResult replaces with the
        // fetcher's default max age for the id.
        return new CacheDirective(false, false, true, -1L);
    }

    @Contract(value = "_ -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec ofMaxAge(long maxAge) {
        // Negative input is clamped, e.g. ofMaxAge(-5) stores 0 and ofMaxAge(300) stores 300, so
        // these directives never reach the -1 default path.
        return new CacheDirective(false, false, true, Math.max(0L, maxAge));
    }

    @Contract(value = "_ -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec ofNoStoreRevalidate(boolean expireImmediately) {
        return new CacheDirective(expireImmediately, false, true, -1L);
    }

    @Contract(value = "_, _ -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec ofNoStoreMaxAge(boolean expireImmediately, long maxAge) {
        return new CacheDirective(expireImmediately, false, true, Math.max(0L, maxAge));
    }

    @Contract(value = " -> new", pure = true)
    @NonNull
    public static CacheDirectiveSpec ofNoStoreNoCache() {
        // Sets mustRevalidate, which makes HttpFetcher.buildResult return a success result.
        return new CacheDirective(true, true, false, 0L);
    }

    @Override
    @Contract(pure = true)
    public boolean isNoCache() {
        // Returns the mustRevalidate field.
        return mustRevalidate;
    }

    @Override
    @Contract(pure = true)
    public boolean isMustRevalidate() {
        // Returns the noStore field.
        return noStore;
    }

    @Override
    @Contract(pure = true)
    public boolean isNoStore() {
        // Returns the noCache field.
        return noCache;
    }

    @Override
    @Contract(pure = true)
    public long getMaxAge() {
        return maxAge;
    }

}
