/*
 * Immutable network-staleness settings stored in seconds and exposed in milliseconds, with lower
 * bounds applied. Unlike most sibling configs, the enabled flag defaults to false, both in the
 * private constructor and in fromJson. The staleness getter never returns less than 250 and the
 * network-change getter never returns a negative value, whatever the JSON held. toJson writes the
 * raw seconds, so the bounds are not stored.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Impl of NetworkStalenessConfig
 */
@Keep
public final class NetworkStalenessConfigImpl implements NetworkStalenessConfig {

    public final boolean enabled;
    public final double stalenessSeconds;
    public final double networkChangeMinimumSeconds;

    // region Constructors

    private NetworkStalenessConfigImpl() {
        // Disabled by default; fromJson uses the same false fallback.
        this.enabled = false;
        // 7200 s and 300 s here are the same fallbacks that fromJson passes to ConfigReader.
        this.stalenessSeconds = 7200.0;
        this.networkChangeMinimumSeconds = 300.0;
    }

    public NetworkStalenessConfigImpl(
            final boolean enabled,
            final double stalenessSeconds,
            final double networkChangeMinimumSeconds) {
        this.enabled = enabled;
        this.stalenessSeconds = stalenessSeconds;
        this.networkChangeMinimumSeconds = networkChangeMinimumSeconds;
    }

    // Factory

    /**
     * Creates default NetworkStaleness config
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static NetworkStalenessConfig defaults() {
        return new NetworkStalenessConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     */
    @Contract("_ -> new")
    @NonNull
    public static NetworkStalenessConfig fromJson(@NonNull final JsonMap json) {
        // A missing enabled key keeps the feature off, matching the default instance.
        final boolean enabled = json.optBoolean("enabled", false);
        final double staleness = ConfigReader.readDouble(7200.0, json, "staleness");
        final double networkChangeMinimum = ConfigReader.readDouble(300.0, json, "network_change_minimum");

        return new NetworkStalenessConfigImpl(enabled, staleness, networkChangeMinimum);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        // The stored seconds are written without the getters' bounds, so a negative value survives
        // a round trip.
        map.putBoolean("enabled", enabled);
        map.putDouble("staleness", stalenessSeconds);
        map.putDouble("network_change_minimum", networkChangeMinimumSeconds);
        return json;
    }

    // NetworkStalenessConfig

    /**
     * Returns the staleness in milliseconds (minimum 250ms)
     */
    @Override
    @Contract(pure = true)
    public long getStalenessMillis() {
        // Math.max sets a floor, so a configured staleness of 0 or a negative number of seconds
        // cannot bring the result below 250; larger values pass through as converted.
        return Math.max(DurationUtils.toMillis(stalenessSeconds), 250L);
    }

    /**
     * Returns the minimum network change interval in milliseconds (never negative)
     */
    @Override
    @Contract(pure = true)
    public long getNetworkChangeMinimumMillis() {
        // Floors at 0, so a negative network_change_minimum from JSON cannot yield a negative
        // interval.
        return Math.max(DurationUtils.toMillis(networkChangeMinimumSeconds), 0L);
    }

    /**
     * If network staleness is used
     */
    @Override
    @Contract(pure = true)
    public boolean isEnabled() {
        return enabled;
    }

}
