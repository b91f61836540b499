/*
 * Immutable SamsungReferrer settings, read from and written to a map. The two durations are kept
 * as the raw doubles found in the payload and converted with DurationUtils.toMillis on each getter
 * call. toPayload writes the raw doubles back unchanged.
 */
package app.config;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.DurationUtils;
import json.JsonMap;
import json.JsonObjectMap;

@AnyThread
public final class SamsungReferrerImpl
        implements SamsungReferrer
{
    public final boolean enabled;

    public final int retries;

    public final double retryWait;

    public final double timeout;

    /**
     * Defaults are enabled, one retry, retryWait 1.0 and timeout 10.0; fromPayload passes the same
     * values as its fallbacks.
     */
    private SamsungReferrerImpl()
    {
        enabled = true;
        retries = 1;
        retryWait = 1.0;
        timeout = 10.0;
    }

    @Contract(value = " -> new",
            pure = true)
    public static @NonNull SamsungReferrer createDefault()
    {
        return new SamsungReferrerImpl();
    }

    @Contract("_ -> new")
    public static @NonNull SamsungReferrer fromPayload(final @NonNull JsonMap payload)
    {
        // A missing key reads as true, matching the default instance.
        final boolean enabled = payload.optBoolean("enabled", true);

        final int retries = payload.optInt("retries", 1);

        // Passes 1.0, the default constructor's retryWait, as the first argument; timeout below
        // does the same with 10.0.
        final double retryWait = ConfigReader.readDouble(1.0,
                payload,
                "retry_wait");

        final double timeout = ConfigReader.readDouble(10.0,
                payload,
                "timeout");

        return new SamsungReferrerImpl(enabled,
                retries,
                retryWait,
                timeout);
    }

    public SamsungReferrerImpl(final boolean enabled,
                               final int retries,
                               final double retryWait,
                               final double timeout)
    {
        this.enabled = enabled;
        this.retries = retries;
        this.retryWait = retryWait;
        this.timeout = timeout;
    }

    @Contract(pure = true)
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Contract(pure = true)
    @Override
    public long getTimeoutMillis()
    {
        // Converted on every call rather than stored in milliseconds, so the field keeps the exact
        // value that toPayload writes back.
        return DurationUtils.toMillis(timeout);
    }

    @Contract(pure = true)
    @Override
    public int getRetries()
    {
        return retries;
    }

    @Contract(pure = true)
    @Override
    public long getRetryWaitMillis()
    {
        // Same conversion as getTimeoutMillis, applied to the raw retryWait.
        return DurationUtils.toMillis(retryWait);
    }

    @Override
    public @NonNull JsonMap toPayload()
    {
        final JsonMap payload = JsonObjectMap.empty();
        payload.putBoolean("enabled", enabled);
        payload.putInt("retries", retries);
        payload.putDouble("retry_wait", retryWait);
        payload.putDouble("timeout", timeout);
        return payload;
    }
}
