/*
 * Immutable server-side settings: a flag that disables the SDK, a server time value, and app-id
 * and device-id override strings. The private constructor and fromJson share the same defaults:
 * not disabled, a time of 0.0 and empty overrides. toJson writes the same four keys back, with the
 * time under the key servertime. The time is stored as a double in seconds and converted to
 * milliseconds only in getServerTimeMillis.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Impl of ServerConfig
 */
@Keep
public final class ServerConfigImpl implements ServerConfig {

    public final boolean sdkDisabled;
    /**
     * Seconds as a double, read from and written to the JSON key servertime.
     */
    public final double serverTime;
    public final String appIdOverride;
    public final String deviceIdOverride;

    // region Constructors

    private ServerConfigImpl() {
        sdkDisabled = false;
        // Matches the 0.0 fallback fromJson passes to ConfigReader.
        serverTime = 0.0;
        // Empty strings stand for no override, which keeps the @NonNull getters true for the
        // default instance.
        appIdOverride = "";
        deviceIdOverride = "";
    }

    public ServerConfigImpl(final boolean sdkDisabled, final double serverTime,
                            final String appIdOverride, final String deviceIdOverride) {
        this.sdkDisabled = sdkDisabled;
        this.serverTime = serverTime;
        this.appIdOverride = appIdOverride;
        this.deviceIdOverride = deviceIdOverride;
    }

    // Factory

    /**
     * Creates default Server config
     * @return new instance of ServerConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static ServerConfig defaults() {
        return new ServerConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of ServerConfig
     */
    @Contract("_ -> new")
    @NonNull
    public static ServerConfig fromJson(@NonNull final JsonMap json) {
        // The SDK counts as disabled only when the JSON explicitly sets sdk_disabled; a missing
        // key reads as false.
        final boolean sdkDisabled = json.optBoolean("sdk_disabled", false);
        // The key is servertime with no underscore, unlike the other keys of this map.
        final double serverTime = ConfigReader.readDouble(0.0, json, "servertime");
        // Missing overrides become empty strings rather than null, as in the private constructor.
        final String appId = json.getString("app_id_override", "");
        final String deviceId = json.getString("device_id_override", "");

        return new ServerConfigImpl(sdkDisabled, serverTime, appId, deviceId);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putBoolean("sdk_disabled", sdkDisabled);
        // Written in raw seconds under the same servertime key, so fromJson can read it back.
        map.putDouble("servertime", serverTime);
        map.setString("app_id_override", appIdOverride);
        map.setString("device_id_override", deviceIdOverride);
        return json;
    }

    // ServerConfig

    /**
     * Returns the app id override
     */
    @Override
    @Contract(pure = true) @NonNull
    public String getAppIdOverride() {
        return appIdOverride;
    }

    /**
     * Returns the device id override
     */
    @Override
    @Contract(pure = true) @NonNull
    public String getDeviceIdOverride() {
        return deviceIdOverride;
    }

    /**
     * Returns the server time in milliseconds
     */
    @Override
    @Contract(pure = true)
    public long getServerTimeMillis() {
        // Converts on every call; a missing servertime reaches the conversion as the 0.0 default.
        return DurationUtils.toMillis(serverTime);
    }

    /**
     * Is SDK explicitly disabled
     */
    @Override
    @Contract(pure = true)
    public boolean isSdkDisabled() {
        return sdkDisabled;
    }

}
