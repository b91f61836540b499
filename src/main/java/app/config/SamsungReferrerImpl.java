package app.config;

import h.N_2;

import app.util2.DurationUtils;
import json.JsonMap;
import json.JsonObjectMap;

/**
 * Durations are kept in seconds, as read from the payload. They are converted to milliseconds only
 * in the getters.
 */
@h.d_2
public final class SamsungReferrerImpl
        implements SamsungReferrer
{
    public final boolean enabled;

    public final int retries;

    public final double retryWait;

    public final double timeout;

    /**
     * These values must stay equal to the fallbacks in fromPayload. Then an empty section and
     * createDefault produce the same config.
     */
    private SamsungReferrerImpl()
    {
        enabled = true;
        retries = 1;
        retryWait = 1.0;
        timeout = 10.0;
    }

    @Re.e_2(value = " -> new",
            pure = true)
    public static @N_2 SamsungReferrer createDefault()
    {
        return new SamsungReferrerImpl();
    }

    @Re.e_2("_ -> new")
    public static @N_2 SamsungReferrer fromPayload(final @N_2 JsonMap payload)
    {
        final boolean enabled = payload.optBoolean("enabled", true);

        // retries is passed through unchecked, so a zero or negative payload value is kept as is.
        final int retries = payload.optInt("retries", 1);

        final double retryWait = ConfigReader.optSeconds(1.0,
                payload,
                "retry_wait");

        final double timeout = ConfigReader.optSeconds(10.0,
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

    @Re.e_2(pure = true)
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Re.e_2(pure = true)
    @Override
    public long getTimeoutMillis()
    {
        return DurationUtils.secondsToMillis(timeout);
    }

    @Re.e_2(pure = true)
    @Override
    public int getRetries()
    {
        return retries;
    }

    @Re.e_2(pure = true)
    @Override
    public long getRetryWaitMillis()
    {
        return DurationUtils.secondsToMillis(retryWait);
    }

    /**
     * Writes seconds rather than milliseconds, so fromPayload reads the same values back through
     * optSeconds.
     */
    @Override
    public @N_2 JsonMap toPayload()
    {
        final JsonMap payload = JsonObjectMap.empty();
        payload.putBoolean("enabled", enabled);
        payload.putInt("retries", retries);
        payload.putDouble("retry_wait", retryWait);
        payload.putDouble("timeout", timeout);
        return payload;
    }
}
