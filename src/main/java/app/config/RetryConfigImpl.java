/*
 * Immutable retry settings: an enabled flag, a retry count, and a wait and a timeout kept in
 * seconds and converted to milliseconds on each getter call. fromJson reads four keys with the
 * same fallbacks the private constructor sets: enabled, one retry, a 1 s wait and a 10 s timeout.
 * toJson writes the raw values back under those keys, so a round trip keeps them unchanged.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Impl of the RetryConfig
 */
@Keep
public final class RetryConfigImpl implements RetryConfig {

    public final boolean enabled;
    /**
     * The count is taken as given with no bounds, so zero or a negative value from JSON reaches
     * getRetries unchanged.
     */
    public final int retries;
    /**
     * Both durations are doubles in seconds, so fractional JSON values such as 0.5 are kept until
     * the millisecond conversion.
     */
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    // region Constructors

    private RetryConfigImpl() {
        this.enabled = true;
        // One retry, a 1 s wait and a 10 s timeout, the same values fromJson uses as fallbacks.
        this.retries = 1;
        this.retryWaitSeconds = 1.0;
        this.timeoutSeconds = 10.0;
    }

    public RetryConfigImpl(
            final boolean enabled,
            final int retries,
            final double retryWaitSeconds,
            final double timeoutSeconds) {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWaitSeconds = retryWaitSeconds;
        this.timeoutSeconds = timeoutSeconds;
    }

    // Factory

    /**
     * Creates default Retry config
     * @return new instance of RetryConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static RetryConfig defaults() {
        return new RetryConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of RetryConfig
     */
    @Contract("_ -> new")
    @NonNull
    public static RetryConfig fromJson(@NonNull final JsonMap json) {
        final boolean enabled = json.optBoolean("enabled", true);
        // optInt reads the count with a fallback of 1, matching the default instance.
        final int retries = json.optInt("retries", 1);
        final double retryWait = ConfigReader.readDouble(1.0, json, "retry_wait");
        // The 10-second fallback matches the private constructor, so a JSON map without timeout
        // behaves like defaults().
        final double timeout = ConfigReader.readDouble(10.0, json, "timeout");

        return new RetryConfigImpl(enabled, retries, retryWait, timeout);
    }

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putBoolean("enabled", enabled);
        // Written as an int so that optInt in fromJson reads it back as a count.
        map.putInt("retries", retries);
        map.putDouble("retry_wait", retryWaitSeconds);
        map.putDouble("timeout", timeoutSeconds);
        return json;
    }

    // region RetryConfig

    /**
     * Returns timeout value in milliseconds
     */
    @Override
    @Contract(pure = true)
    public long getTimeoutMillis() {
        // Converts on every call rather than caching; the field itself stays in seconds, which is
        // also what toJson writes.
        return DurationUtils.toMillis(timeoutSeconds);
    }

    /**
     * Returns retries
     */
    @Override
    @Contract(pure = true)
    public int getRetries() {
        return retries;
    }

    /**
     * Returns retry waiting time value in milliseconds
     */
    @Override
    @Contract(pure = true)
    public long getRetryWaitMillis() {
        // Same per-call conversion as the timeout, so the default 1.0 s wait reaches callers only
        // through DurationUtils.
        return DurationUtils.toMillis(retryWaitSeconds);
    }

    /**
     * Returns enabled value
     */
    @Override
    @Contract(pure = true)
    public boolean isEnabled() {
        return enabled;
    }

    // endregion

}
