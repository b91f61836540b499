/*
 * Immutable config-staleness setting holding a staleness period in seconds and an init token
 * string. It is read from JSON with fallbacks of 14400 s and the empty string, the same values as
 * the private constructor, and written back under staleness and init_token. getStalenessMillis
 * converts the period and applies a 250 floor, which toJson does not store.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Impl of StalenessConfig
 */
@Keep
public final class StalenessConfigImpl implements StalenessConfig {

    /**
     * Seconds; toJson writes this raw value, while getStalenessMillis converts it and applies the
     * floor.
     */
    public final double staleness;
    public final String initToken;

    // region Constructors

    private StalenessConfigImpl() {
        // 14400 seconds, the same fallback fromJson uses for a missing staleness key.
        staleness = 14400.0;
        initToken = "";
    }

    public StalenessConfigImpl(final double staleness, final String initToken) {
        this.staleness = staleness;
        this.initToken = initToken;
    }

    // Factory

    /**
     * Creates default StalenessConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static StalenessConfig defaults() {
        return new StalenessConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     */
    @Contract("_ -> new")
    @NonNull
    public static StalenessConfig fromJson(@NonNull final JsonMap json) {
        final double staleness = ConfigReader.readDouble(14400.0, json, "staleness");
        // A missing init_token becomes the empty string, which keeps getInitToken non-null.
        final String initToken = json.getString("init_token", "");

        return new StalenessConfigImpl(staleness, initToken);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putDouble("staleness", staleness);
        map.setString("init_token", initToken);
        return json;
    }

    // StalenessConfig

    /**
     * Returns the staleness in milliseconds (minimum 250ms)
     */
    @Override
    @Contract(pure = true)
    public long getStalenessMillis() {
        // Floors the converted value at 250, so a staleness of 0 or below in JSON cannot make the
        // getter return less than 250.
        return Math.max(DurationUtils.toMillis(staleness), 250L);
    }

    /**
     * Returns the init token
     */
    @Override
    @Contract(pure = true) @NonNull
    public String getInitToken() {
        return initToken;
    }

}
