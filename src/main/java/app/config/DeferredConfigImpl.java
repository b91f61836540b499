/*
 * Immutable deferred-deeplink settings that keep both timeouts in seconds and convert them to
 * milliseconds only in the getters. fromJson reads five keys with the same fallbacks the private
 * constructor sets: allowed, 0.25 s minimum, 30 s maximum, no prefetch and auto events on. A
 * deferred_prefetch map, when present, is parsed through DeeplinkMatchImpl.fromJson, and toJson
 * writes it back through that match's own toJson. A missing prefetch stays null and is left out of
 * the output.
 */
package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.Contract;
import json.JsonMap;
import json.JsonObjectMap;
import com.kochava.core.util.internal.DurationUtils;

/**
 * Default impl of DeferredConfig
 */
@Keep
public final class DeferredConfigImpl implements DeferredConfig {

    public final boolean allowDeferred;
    /**
     * Seconds as read from JSON; getTimeoutMinimumMillis converts this value on every call.
     */
    public final double timeoutMinimumSeconds;
    public final double timeoutMaximumSeconds;
    /**
     * Null when the JSON had no deferred_prefetch map and for the default instance.
     */
    public final DeeplinkMatch deferredPrefetch;
    public final boolean eventAutoEnabled;

    // region Constructors

    private DeferredConfigImpl() {
        allowDeferred = true;
        // The same value as the fromJson fallback for timeout_minimum.
        timeoutMinimumSeconds = 0.250;
        // The same value as the fromJson fallback for timeout_maximum.
        timeoutMaximumSeconds = 30.0;
        deferredPrefetch = null;
        eventAutoEnabled = true;
    }

    public DeferredConfigImpl(
            final boolean allowDeferred,
            final double timeoutMinimumSeconds,
            final double timeoutMaximumSeconds,
            final DeeplinkMatch deferredPrefetch,
            final boolean eventAutoEnabled) {
        this.allowDeferred = allowDeferred;
        this.timeoutMinimumSeconds = timeoutMinimumSeconds;
        this.timeoutMaximumSeconds = timeoutMaximumSeconds;
        this.deferredPrefetch = deferredPrefetch;
        this.eventAutoEnabled = eventAutoEnabled;
    }

    // Factory

    /**
     * Creates default DeferredConfig
     */
    @Contract(pure = true, value = " -> new") @NonNull
    public static DeferredConfig defaults() {
        return new DeferredConfigImpl();
    }

    /**
     * Creates object from given {@link JsonMap}
     */
    @Contract("_ -> new")
    @NonNull
    public static DeferredConfig fromJson(@NonNull final JsonMap json) {
        final boolean allowDeferred = json.optBoolean("allow_deferred", true);
        // Both timeouts are read independently, so the instance holds whatever pair the JSON
        // supplied.
        final double timeoutMinimum = ConfigReader.readDouble(0.250, json, "timeout_minimum");
        // The int literal 30 widens to 30.0, matching the constructor default.
        final double timeoutMaximum = ConfigReader.readDouble(30, json, "timeout_maximum");
        final JsonMap prefetchJson = json.getMap("deferred_prefetch", false);
        // Only a present map becomes a DeeplinkMatch; otherwise the field stays null and
        // getDeferredPrefetch returns null.
        final DeeplinkMatch deeplinkMatch = prefetchJson != null ? DeeplinkMatchImpl.fromJson(prefetchJson) : null;
        final boolean eventAutoEnabled = json.optBoolean("event_auto_enabled", true);

        return new DeferredConfigImpl(allowDeferred, timeoutMinimum, timeoutMaximum, deeplinkMatch, eventAutoEnabled);
    }

    @Override
    @NonNull
    public JsonMap toJson() {
        final JsonMap json = JsonObjectMap.empty();
        final JsonObjectMap map = (JsonObjectMap) json;
        map.putBoolean("allow_deferred", allowDeferred);
        // Raw seconds are written, not milliseconds, so fromJson reads them back in the same unit.
        map.putDouble("timeout_minimum", timeoutMinimumSeconds);
        map.putDouble("timeout_maximum", timeoutMaximumSeconds);
        final DeeplinkMatch prefetch = deferredPrefetch;
        // The nested object is serialized by the match itself, so its rules for omitting detail
        // and deeplink apply inside deferred_prefetch.
        if (prefetch != null) { map.putMap("deferred_prefetch", prefetch.toJson()); }
        map.putBoolean("event_auto_enabled", eventAutoEnabled);
        return json;
    }

    /**
     * Returns deeplink match prefetch if available
     */
    @Override
    @Contract(pure = true) @Nullable
    public DeeplinkMatch getDeferredPrefetch() {
        return deferredPrefetch;
    }

    /**
     * Returns the event_auto_enabled flag
     */
    @Override
    @Contract(pure = true)
    public boolean isEventAutoEnabled() {
        return eventAutoEnabled;
    }

    // DeferredConfig

    /**
     * Returns allowDeferred
     */
    @Override
    @Contract(pure = true)
    public boolean isAllowDeferred() {
        return allowDeferred;
    }

    /**
     * Returns timeoutMaximum as millis
     */
    @Override
    @Contract(pure = true)
    public long getTimeoutMaximumMillis() {
        // No floor is applied here; the stored seconds, whatever JSON gave, go straight to
        // DurationUtils.toMillis.
        return DurationUtils.toMillis(timeoutMaximumSeconds);
    }

    /**
     * Returns timeoutMinimum as millis
     */
    @Override
    @Contract(pure = true)
    public long getTimeoutMinimumMillis() {
        // Converts per call from the seconds field, with no lower bound, unlike the staleness
        // getters.
        return DurationUtils.toMillis(timeoutMinimumSeconds);
    }

}
