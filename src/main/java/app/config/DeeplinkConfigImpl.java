package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;

/**
 * Impl of the DeeplinkConfig interface
 */
@Keep
public final class DeeplinkConfigImpl implements DeeplinkConfig {

    public final boolean deeplinkManualEnabled;

    // region Constructors

    private DeeplinkConfigImpl() {
        // Manual deeplinks default to enabled; this must stay equal to the fromJson fallback.
        deeplinkManualEnabled = true;
    }

    public DeeplinkConfigImpl(final boolean deeplinkManualEnabled) {
        this.deeplinkManualEnabled = deeplinkManualEnabled;
    }

    // Factory

    /**
     * Creates default Deeplink config
     * @return new instance of DeeplinkConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static DeeplinkConfig defaults() {
        return new DeeplinkConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of DeeplinkConfig
     */
    @Contract("_ -> new")
    @NonNull
    public static DeeplinkConfig fromJson(@NonNull final JsonMap json) {
        final boolean deeplinkManualEnabled = json.optBoolean("deeplink_manual_enabled", true);

        return new DeeplinkConfigImpl(deeplinkManualEnabled);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        // The map is cast in place to write to it, which relies on empty() returning a
        // JsonObjectMap; the single key matches fromJson.
        final JsonMap json = JsonObjectMap.empty();
        ((JsonObjectMap) json).putBoolean("deeplink_manual_enabled", deeplinkManualEnabled);
        return json;
    }

    // DeeplinkConfig

    /**
     * Returns manualEnabled boolean
     */
    @Override
    @Contract(pure = true)
    public boolean isDeeplinkManualEnabled() {
        return deeplinkManualEnabled;
    }

}
