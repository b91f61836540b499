/*
 * Immutable app-sources setting built either from fixed defaults or from a JSON map, and written
 * back to JSON under the same three keys it reads: enabled, sources and app_id. Because the keys
 * match, fromJson(toJson()) gives back the same values. The private constructor and fromJson fall
 * back to the same values: enabled true, DEFAULT_SOURCES and an empty app id.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Contract;
import com.kochava.core.json.internal.JsonArray;
import json.JsonMap;
import json.JsonObjectMap;
import app.util2.ValueCoercion;

@Keep
public final class AppSourcesConfigImpl implements AppSourcesConfig {

    /**
     * Fallback list of three source names, used by the private constructor and by fromJson when
     * the JSON has no sources array.
     */
    public static final String[] DEFAULT_SOURCES = new String[]{"facebook", "instagram", "facebooklite"};
    public final boolean enabled;
    public final String[] sources;
    public final String appId;

    // region Initialization

    private AppSourcesConfigImpl() {
        this.enabled = true;
        this.sources = DEFAULT_SOURCES;
        // Empty string rather than null, so the @NonNull getAppId contract holds for the default
        // instance.
        this.appId = "";
    }

    /**
     * Stores the arguments as given; only the factories substitute default values.
     */
    public AppSourcesConfigImpl(final boolean enabled, final String[] sources, final String appId) {
        this.enabled = enabled;
        this.sources = sources;
        this.appId = appId;
    }

    // Factory

    /**
     * Creates default AppSources config
     * @return new instance of AppSourcesConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static AppSourcesConfig defaults() {
        return new AppSourcesConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     * @return new instance of AppSourcesConfig
     */
    @Contract("_ -> new")
    @NonNull
    public static AppSourcesConfig fromJson(@NonNull final JsonMap json) {
        // Each read below passes the same fallback that the private constructor assigns.
        final boolean enabled = json.optBoolean("enabled", true);
        final JsonArray sourcesArray = json.getArray("sources", false);
        // Only an absent (null) sources array falls back to the defaults; a present array, even an
        // empty one, goes through ValueCoercion instead.
        final String[] sources = sourcesArray != null ? ValueCoercion.toStringArray(sourcesArray) : DEFAULT_SOURCES;
        final String appId = json.getString("app_id", "");

        return new AppSourcesConfigImpl(enabled, sources, appId);
    }

    // endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        // The cast assumes JsonObjectMap.empty() returns a JsonObjectMap; the put and set calls go
        // through that concrete type, and the JsonMap reference is returned.
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putBoolean("enabled", enabled);
        // The String array is turned back into a JSON array so fromJson can read it again under
        // the same key.
        map.putArray("sources", ValueCoercion.stringArrayToJson(sources));
        map.setString("app_id", appId);
        return json;
    }

    // region AppSourcesConfig Impl

    @Override
    @NonNull
    public String[] getSources() {
        // Returns the stored array itself, not a copy.
        return sources;
    }

    @Override
    @NonNull
    public String getAppId() {
        return appId;
    }

    /**
     * Returns whether app sources are enabled
     */
    @Override
    @Contract(pure = true)
    public boolean isEnabled() {
        return enabled;
    }
    // endregion
}
