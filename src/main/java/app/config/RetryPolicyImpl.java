/*
 * Immutable retry policy with the same shape and fallbacks as RetryConfigImpl: enabled, one retry,
 * a 1 s wait and a 10 s timeout, set identically in the private constructor and in fromJson.
 * Durations are held in seconds and converted to milliseconds in the getters, and toJson writes
 * the raw values under the same four keys that fromJson reads, so a round trip keeps them
 * unchanged.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Impl of the RetryPolicy
 */
@Keep
public final class RetryPolicyImpl implements RetryPolicy {

    public final boolean enabled;
    /**
     * Stored exactly as read; no minimum or maximum is enforced, so any int from JSON reaches
     * getRetries.
     */
    public final int retries;
    /**
     * Seconds as doubles; the getters convert them, and toJson writes them back unconverted.
     */
    public final double retryWaitSeconds;
    public final double timeoutSeconds;

    // region Constructors

    private RetryPolicyImpl() {
        this.enabled = true;
        // One retry, a 1 s wait and a 10 s timeout, the same values fromJson uses as fallbacks.
        this.retries = 1;
        this.retryWaitSeconds = 1.0;
        this.timeoutSeconds = 10.0;
    }

    public RetryPolicyImpl(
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
     * Creates default Retry policy
     * @return new instance of RetryPolicy
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static RetryPolicy defaults() {
        return new RetryPolicyImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of RetryPolicy
     */
    @Contract("_ -> new")
    @NonNull
    public static RetryPolicy fromJson(@NonNull final JsonMap json) {
        final boolean enabled = json.optBoolean("enabled", true);
        // A missing retries key yields 1, matching the default instance.
        final int retries = json.optInt("retries", 1);
        final double retryWait = ConfigReader.readDouble(1.0, json, "retry_wait");
        // A 10-second fallback; the JSON unit is seconds, not milliseconds.
        final double timeout = ConfigReader.readDouble(10.0, json, "timeout");

        return new RetryPolicyImpl(enabled, retries, retryWait, timeout);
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

    // region RetryPolicy

    /**
     * Returns timeout value in milliseconds
     */
    @Override
    @Contract(pure = true)
    public long getTimeoutMillis() {
        // Converts per call from the seconds field; for example, the default 10.0 goes to
        // DurationUtils.toMillis each time.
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
        // Same per-call conversion, applied to the retry wait.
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
