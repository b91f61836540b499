package app.util2;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyedCache<CacheType> {

    /**
     * Static, so one lock serializes creation and removal across every KeyedCache instance.
     */
    public static final Object lock = new Object();

    public final ConcurrentHashMap cache = new ConcurrentHashMap(1);

    public abstract CacheType create(@NonNull final String key);

    /**
     * Get an existing {@link CacheType} related to the specified key or create a new one
     *
     * @param key value associated with the {@link CacheType}
     * @return {@link CacheType} related to the specified key
     */

    @SuppressWarnings("unchecked")
    @NonNull
    public final CacheType getOrCreate(@NonNull final String key) {
        // Lock-free fast path; the recheck under the lock keeps create from running twice per key.
        final Object object = cache.get(key);
        if (null != object)
            return (CacheType)object;
        synchronized (lock) {
            final Object lockedObject = cache.get(key);
            if (null != lockedObject)
                return (CacheType)lockedObject;
            // create must not return null: ConcurrentHashMap.put rejects null values with
            // NullPointerException.
            final CacheType newObject = create(key);
            cache.put(key, newObject);
            return newObject;
        }
    }

    /**
     * Remove the {@link CacheType} related to the specified key
     *
     * @param key value associated with the {@link CacheType}
     */

    public final void remove(@NonNull final String key) {
        synchronized (lock) {
            cache.remove(key);
        }
    }

    public final void clear() {
        synchronized (lock) {
            cache.clear();
        }
    }
}
