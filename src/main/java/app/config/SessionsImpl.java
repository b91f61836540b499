package app.config;

import h.N_2;

import app.util2.DurationUtils;
import json.JsonMap;
import json.JsonObjectMap;

/**
 * Durations are held in seconds and converted to milliseconds only by the getters.
 */
@h.d_2
public final class SessionsImpl
        implements Sessions
{
    public final boolean enabled;

    public final double minimum;

    public final double window;

    /**
     * Must match the fallbacks in fromPayload: 30.0 and 600.0 seconds, enabled true. Then a
     * missing section equals createDefault.
     */
    private SessionsImpl()
    {
        enabled = true;
        minimum = 30.0;
        window = 600.0;
    }

    @Re.e_2(value = " -> new",
            pure = true)
    public static @N_2 Sessions createDefault()
    {
        return new SessionsImpl();
    }

    @Re.e_2("_ -> new")
    public static @N_2 Sessions fromPayload(final @N_2 JsonMap payload)
    {
        final boolean enabled = payload.optBoolean("enabled", true);

        final double minimum = ConfigReader.optSeconds(30.0,
                payload,
                "minimum");

        final double window = ConfigReader.optSeconds(600.0,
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

    @Re.e_2(pure = true)
    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Re.e_2(pure = true)
    @Override
    public long getMinimumMillis()
    {
        return DurationUtils.secondsToMillis(minimum);
    }

    @Re.e_2(pure = true)
    @Override
    public long getWindowMillis()
    {
        return DurationUtils.secondsToMillis(window);
    }

    @Override
    public @N_2 JsonMap toPayload()
    {
        // Writes seconds, the unit fromPayload reads. Writing the millisecond getters here would
        // scale values up on every reload.
        final JsonMap payload = JsonObjectMap.empty();
        payload.putBoolean("enabled", enabled);
        payload.putDouble("minimum", minimum);
        payload.putDouble("window", window);
        return payload;
    }

}
