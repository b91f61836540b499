/*
 * Immutable attribution value that holds three flags and the raw JSON map they came from.
 * Instances come from empty(), create() or fromJson(), and the fields are fixed at construction.
 * fromJson reads the keys raw, retrieved, attributed and firstInstall, and toJson writes those
 * same four keys into a new map, so the two methods agree on the serialized layout.
 */
package attribution;

import json.JsonMap;
import json.JsonObjectMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.Contract;

import org.json.JSONObject;

@Keep
public final class DefaultAttributionInfo implements AttributionInfo {

    /**
     * The public final fields carry the same data as the interface getters; raw is held as a
     * JsonMap, and getRaw returns its JSONObject form.
     */
    public final JsonMap raw;
    public final boolean retrieved;
    public final boolean attributed;
    public final boolean firstInstall;

    /**
     * Backs empty(): an empty raw map with all three flags false.
     */
    private DefaultAttributionInfo() {
        raw = JsonObjectMap.empty();
        retrieved = false;
        attributed = false;
        firstInstall = false;
    }

    public DefaultAttributionInfo(JsonMap raw, boolean retrieved, boolean attributed,
                                  boolean firstInstall) {
        this.raw = raw;
        this.retrieved = retrieved;
        this.attributed = attributed;
        this.firstInstall = firstInstall;
    }

    /**
     * Each call builds a new instance rather than returning a shared constant.
     */
    @Contract(" -> new")
    @NonNull
    public static AttributionInfo empty() {
        return new DefaultAttributionInfo();
    }

    @Contract(pure = true, value = "_, _, _, _ -> new")
    @NonNull
    public static AttributionInfo create(@NonNull JsonMap raw, boolean retrieved, boolean attributed, boolean firstInstall) {
        return new DefaultAttributionInfo(raw, retrieved, attributed, firstInstall);
    }

    @Contract("_ -> new")
    @NonNull
    public static AttributionInfo fromJson(@NonNull JsonMap json) {
        JsonMap raw = json.getMap("raw", true);
        // false is passed as the fallback for each flag, so a map that lacks these keys yields the
        // same flags as empty().
        boolean retrieved = json.optBoolean("retrieved", false);
        boolean attributed = json.optBoolean("attributed", false);
        boolean firstInstall = json.optBoolean("firstInstall", false);

        return new DefaultAttributionInfo(raw, retrieved, attributed, firstInstall);
    }

    @Override
    @Contract(pure = true)
    @NonNull
    public JSONObject toJson() {
        // Casts the result of empty() to JsonObjectMap so that the put calls and getJsonObject
        // below run on that type; any other return type would throw ClassCastException here.
        JsonObjectMap map = (JsonObjectMap) JsonObjectMap.empty();
        map.putMap("raw", raw);
        map.putBoolean("retrieved", retrieved);
        map.putBoolean("attributed", attributed);
        map.putBoolean("firstInstall", firstInstall);
        return map.getJsonObject();
    }

    @NonNull
    @Contract(pure = true)
    @Override
    public JSONObject getRaw() {
        // Converts the stored JsonMap to the org.json type that the interface declares.
        return raw.getJsonObject();
    }

    @Override
    @Contract(pure = true)
    public boolean isFirstInstall() {
        return firstInstall;
    }

    @Contract(pure = true)
    @Override
    public boolean isAttributed() {
        return attributed;
    }

    @Contract(pure = true)
    @Override
    public boolean isRetrieved() {
        return retrieved;
    }
}
