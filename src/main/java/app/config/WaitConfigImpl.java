package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Impl of WaitConfig
 */
@Keep
public final class WaitConfigImpl implements WaitConfig {

    public final boolean enabled;
    public final double waitSeconds;

    /**
     * These values must stay equal to the fromJson fallbacks so that defaults() and parsing agree.
     */
    private WaitConfigImpl() {
        enabled = true;
        waitSeconds = 3.0;
    }

    public WaitConfigImpl(final boolean enabled, final double waitSeconds) {
        this.enabled = enabled;
        this.waitSeconds = waitSeconds;
    }

    // Factory

    /**
     * Creates default Wait configuration
     * @return new instance of WaitConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static WaitConfig defaults() {
        return new WaitConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of WaitConfig
     */
    @Contract("_ -> new")
    @NonNull
    public static WaitConfig fromJson(@NonNull final JsonMap json) {
        // The keys "enabled" and "wait" must match those written by toJson so the map round-trips.
        final boolean enabled = json.optBoolean("enabled", true);
        final double wait = ConfigReader.readDouble(3.0, json, "wait");

        return new WaitConfigImpl(enabled, wait);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        // The cast relies on JsonObjectMap.empty() returning a JsonObjectMap; any other map type
        // would throw ClassCastException here.
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putBoolean("enabled", enabled);
        map.putDouble("wait", waitSeconds);
        return json;
    }

    // WaitConfig

    /**
     * Returns the wait time in milliseconds.
     */
    @Override
    @Contract(pure = true)
    public long getWaitMillis() {
        // The wait is stored in seconds and converted to milliseconds on every call, not at parse
        // time.
        return DurationUtils.toMillis(waitSeconds);
    }

    /**
     * Is the wait enabled
     */
    @Override
    @Contract(pure = true)
    public boolean isEnabled() {
        return enabled;
    }

}
