/*
 * Immutable record of a deeplink lookup that can be built in three ways. defaults() gives a
 * non-match with no detail and an empty deeplink map. create() takes the values directly.
 * fromJson() reads the match, detail and deeplink keys. toJson() always writes the match flag, but
 * writes detail and deeplink only when they are non-null, so a null field becomes an absent key
 * rather than a stored null.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;

/**
 * Impl of DeeplinkMatch
 */
@Keep
public final class DeeplinkMatchImpl implements DeeplinkMatch {

    public final boolean match;
    public final String detail;
    /**
     * create() documents null as allowed here; the private constructor uses an empty map instead.
     */
    public final JsonMap deeplink;

    // region Constructors

    private DeeplinkMatchImpl() {
        match = false;
        // No detail for the default instance, so toJson() leaves the detail key out.
        detail = null;
        // An empty map rather than null, so toJson() of the default still writes an empty deeplink
        // entry.
        deeplink = JsonObjectMap.empty();
    }

    /**
     * Stores the values unchanged, including nulls, which toJson() then skips.
     */
    public DeeplinkMatchImpl(final boolean match, final String detail, final JsonMap deeplink) {
        this.match = match;
        this.detail = detail;
        this.deeplink = deeplink;
    }

    // Factory

    /**
     * Creates default deeplink match
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static DeeplinkMatch defaults() {
        return new DeeplinkMatchImpl();
    }

    /**
     * Constructs deeplink match from parameters
     * @param match Deeplink match status
     * @param detail Match detail, may be null
     * @param deeplink Deeplink data, may be null
     */
    @Contract(pure = true, value = "_, _, _ -> new") @NonNull
    public static DeeplinkMatch create(boolean match, @Nullable String detail, @Nullable JsonMap deeplink) {
        // Thin wrapper over the public constructor, with no defaulting of the null arguments.
        return new DeeplinkMatchImpl(match, detail, deeplink);
    }

    /**
     * Creates object from given {@link JsonMap}
     */
    @Contract("_ -> new")
    @NonNull
    public static DeeplinkMatch fromJson(@NonNull final JsonMap json) {
        // An absent match reads as false, the same as the default instance.
        final boolean match = json.optBoolean("match",false);
        // A null fallback keeps a missing detail as null, matching what toJson() omits.
        final String detail = json.getString("detail", null);
        final JsonMap deeplink = json.getMap("deeplink", false);

        return new DeeplinkMatchImpl(match, detail, deeplink);
    }

    // Endregion

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putBoolean("match", match);
        final String detail = this.detail;
        // Skipping a null detail keeps the key absent, so reading the map back through fromJson
        // gives null again.
        if (detail != null) { map.setString("detail", detail); }
        final JsonMap deeplink = this.deeplink;
        // Same rule as detail: the deeplink key is written only when a map is held.
        if (deeplink != null) { map.putMap("deeplink", deeplink); }
        return json;
    }

    // DeeplinkMatch

    @Override
    @Contract(pure = true) @Nullable
    public JsonMap getDeeplink() {
        return deeplink;
    }

    @Override
    @Contract(pure = true) @Nullable
    public String getDetail() {
        return detail;
    }

    @Override
    @Contract(pure = true)
    public boolean isMatch() {
        return match;
    }

}
