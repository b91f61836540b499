/*
 * Immutable session settings, read from and written to a map under enabled, minimum and window.
 * Both durations stay as the raw doubles from the payload. The getters convert them with
 * DurationUtils.toMillis on every call, and toPayload writes the raw values back.
 */
package app.config;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import androidx.annotation.NonNull;

import com.kochava.core.util.internal.DurationUtils;
import json.JsonMap;
import json.JsonObjectMap;

@AnyThread
public final class SessionsImpl
        implements Sessions
{
    public final boolean enabled;

    public final double minimum;

    public final double window;

    /**
     * Defaults are enabled, minimum 30.0 and window 600.0; fromPayload passes the same numbers to
     * ConfigReader.readDouble and true to optBoolean.
     */
    private SessionsImpl()
    {
        enabled = true;
        minimum = 30.0;
        window = 600.0;
    }

    @Contract(value = " -> new",
            pure = true)
    public static @NonNull Sessions createDefault()
    {
        return new SessionsImpl();
    }

    @Contract("_ -> new")
    public static @NonNull Sessions fromPayload(final @NonNull JsonMap payload)
    {
        final boolean enabled = payload.optBoolean("enabled", true);

        final double minimum = ConfigReader.readDouble(30.0,
                payload,
                "minimum");

        final double window = ConfigReader.readDouble(600.0,
                payload,
                "window");


        return new SessionsImpl(enabled,
                minimum,
                window);
    }

    public SessionsImpl(final boolean enabled,
                        final double minimum,
                        final double window)
    {
        this.enabled = enabled;
        this.minimum = minimum;
        this.window = window;
    }

    @Contract(pure = true)
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Contract(pure = true)
    @Override
    public long getMinimumMillis()
    {
        // Computed on each call; toPayload stores the raw minimum, 30.0 by default, not this
        // converted value.
        return DurationUtils.toMillis(minimum);
    }

    @Contract(pure = true)
    @Override
    public long getWindowMillis()
    {
        return DurationUtils.toMillis(window);
    }

    @Override
    public @NonNull JsonMap toPayload()
    {
        // Writes all three entries every time under the keys fromPayload reads, so a stored map
        // parses back to the same values.
        final JsonMap payload = JsonObjectMap.empty();
        payload.putBoolean("enabled", enabled);
        payload.putDouble("minimum", minimum);
        payload.putDouble("window", window);
        return payload;
    }

}
