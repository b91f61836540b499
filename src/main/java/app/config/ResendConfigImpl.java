/*
 * Immutable resend settings holding a resend id string and an updates flag. They are created
 * either from defaults (an empty id, updates on) or from JSON using those same fallbacks, and
 * toJson writes them back under resend_id and updates_enabled, so fromJson(toJson()) restores the
 * same values.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;

/**
 * Impl of ResendConfig interface
 */
@Keep
public final class ResendConfigImpl implements ResendConfig {

    public final String resendId;
    public final boolean updatesEnabled;

    private ResendConfigImpl() {
        // Empty string rather than null, so getResendId's @NonNull holds for the default instance.
        resendId = "";
        updatesEnabled = true;
    }

    /**
     * Stores the values as given; unlike the factories, it does not substitute defaults for
     * missing input.
     */
    public ResendConfigImpl(final String resendId, final boolean updatesEnabled) {
        this.resendId = resendId;
        this.updatesEnabled = updatesEnabled;
    }

    // Factory

    /**
     * Creates default Resend config
     * @return new instance of ResendConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static ResendConfig defaults() {
        return new ResendConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of ResendConfig
     */
    @Contract("_ -> new")
    @NonNull
    public static ResendConfig fromJson(@NonNull final JsonMap json) {
        // A missing resend_id becomes the empty string, matching the private constructor.
        final String resendId = json.getString("resend_id", "");
        // Updates stay enabled unless the JSON explicitly carries a value for updates_enabled.
        final boolean updatesEnabled = json.optBoolean("updates_enabled", true);

        return new ResendConfigImpl(resendId, updatesEnabled);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        // The same key that fromJson reads, which is what keeps the round trip lossless.
        map.setString("resend_id", resendId);
        map.putBoolean("updates_enabled", updatesEnabled);
        return json;
    }

    // ResendConfig

    /**
     * Returns the resend id
     */
    @Override
    @Contract(pure = true) @NonNull
    public String getResendId() {
        return resendId;
    }

    /**
     * Returns whether updates are enabled
     */
    @Override
    @Contract(pure = true)
    public boolean isUpdatesEnabled() {
        return updatesEnabled;
    }

}
