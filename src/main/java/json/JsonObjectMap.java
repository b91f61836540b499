/*
 * Wraps an org.json JSONObject behind the JsonMap interface, funnelling every typed put through
 * putRaw and every typed read through getRaw, which run values through ValueCoercion on the way in
 * and out. The wrapped object lives in the public json field and is never copied, so wrap,
 * getJsonObject and toValue all share it with callers. Most methods synchronize on the map
 * instance. Comparison methods (isSubsetOf, valueEquals, equals, difference) walk another map's
 * keys and test each value with valueEquals, which defers to ValueCoercion.valuesEqual.
 */
package json;

import com.kochava.core.json.internal.JsonArray;
import app.util2.ValueCoercion;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import org.jetbrains.annotations.Contract;

/**
 * A {@link JsonMap} backed by a {@link JSONObject}.
 * <br/>
 * This class is designed to be thread-safe.
 */
@AnyThread
public final class JsonObjectMap
        implements JsonMap
{
    /**
     * Returns an opaque instance of an {@link JsonMap} with no data.
     *
     * @return The requested instance.
     */
    @NonNull
    @Contract(" -> new")
    public static JsonMap empty() {
        // A fresh JSONObject per call keeps separate empty maps from sharing storage.
        return new JsonObjectMap(new JSONObject());
    }
    
    /**
     * Wraps the existing input.
     * <br/>
     * If a mutable {@link JSONObject} is pass in, the following constraints apply:
     * <ul>
     *     <li>The passed in object may be mutated by changes to this wrapper and the other way around.</li>
     *     <li>For safety, it's best to make a deep copy of the parameter before passing in.</li>
     * </ul>
     *
     * @param existing The existing object you wish to wrap.
     */
    @NonNull
    @Contract("_ -> new")
    public static JsonMap wrap(@NonNull final JSONObject existing) {
        // No copy is made, so writes through either the wrapper or the original object are seen by
        // both.
        return new JsonObjectMap(existing);
    }
    
    /**
     * Parses an input as Json.
     * If the string can not be parsed an empty map is returned.
     *
     * @param jsonString The string to parse.
     */
    @NonNull
    @Contract("_ -> new")
    public static JsonMap parse(@NonNull final String jsonString) {
        //noinspection ConstantConditions
        return parseLenient(jsonString, true);
    }
    
    /**
     * Parses a string and if it can not be parsed, returns null and does not throw an exception.
     * Optionally will always return a value (an empty map) if parse fails.
     *
     * @param jsonString The string to parse.
     * @param alwaysResult If we should return a value in the event the string can not be parsed.
     */
    @Nullable
    @Contract("_, true -> new")
    public static JsonMap parseLenient(@NonNull final String jsonString, final boolean alwaysResult) {
        // Any exception from the JSONObject constructor is swallowed, so text that is not a JSON
        // object, such as "[1]" or "abc", falls through to the fallback below.
        try {
            return new JsonObjectMap(new JSONObject(jsonString));
        }
        catch (final Exception ignore) {}
    
        // parse always passes true here, which is why its result is never null despite this method
        // being nullable.
        if (alwaysResult) {
            return new JsonObjectMap(new JSONObject());
        }
    
        // Only reached when parsing failed and the caller asked for no fallback; JsonValue.parse
        // relies on this null to go on and try an array.
        return null;
    }
    
    /**
     * Public and returned as is by getJsonObject, so code holding it can change the map without
     * taking this instance's lock.
     */
    @NonNull
    public final JSONObject json;
    
    /**
     * Wraps the given object directly.
     */
    public JsonObjectMap(final JSONObject existing) {
        json = existing;
    }
    
    /**
     * Reads the value stored for the key, converted for use by this map, or null if absent.
     */
    public final Object getRaw(final String key) {
        // opt gives null only for an absent key; a stored JSON null is the non-null
        // JSONObject.NULL and is still passed to wrapJson.
        final Object raw = json.opt(key);
        return raw == null ? null : ValueCoercion.wrapJson(raw);
    }
    
    /**
     * Stores the value for the key, returning false if it could not be put.
     */
    public final synchronized boolean putRaw(final String key, final Object raw) {
        try {
            // Values pass through ValueCoercion.unwrap before storage; JSONObject.put throws for a
            // null key or a non-finite number, and that is turned into a false result.
            json.put(key, ValueCoercion.unwrap(raw));
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }
    
    @Override
    @Contract(pure = true)
    public synchronized boolean isSubsetOf(@NonNull final JsonMap other) {
        // Only the keys of other are visited, so an empty other returns true without any
        // comparison.
        final JSONObject otherJson = other.getJsonObject();
        // A throwaway wrapper lets other's values go through the same getRaw conversion as this
        // map's values before comparing.
        final JsonObjectMap wrapper = new JsonObjectMap(otherJson);
        
        for (final Iterator<String> iterator = otherJson.keys(); iterator.hasNext(); ) {
            final String key = iterator.next();
            final Object expectedValue = wrapper.getRaw(key);
            // Each of other's keys must give an equal value in this map; for example this
            // {a:1,b:2} against other {a:1} passes, while other {a:2} fails on a.
            if (expectedValue == null || !valueEquals(key, expectedValue)) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    @Contract(pure = true)
    public synchronized boolean valueEquals(@NonNull final String key, @NonNull final Object expectedValue) {
        Object actualValue = getRaw(key);
        // When the caller hands in a JsonElement, the stored value is wrapped too so both sides
        // are compared as elements; an absent key becomes a JSON-null element, so valueEquals(k,
        // JsonValue.ofNull()) is true both for a missing k and for k set to null.
        if (expectedValue instanceof JsonElement) {
            actualValue = JsonValue.wrap(actualValue);
        }
        return ValueCoercion.valuesEqual(expectedValue, actualValue);
    }
    
    @Override
    public synchronized void putAll(@NonNull final JsonMap other) {
        // Values from other overwrite same-named keys here; keys only present in this map are
        // kept.
        final JSONObject otherJson = other.getJsonObject();
        final JsonObjectMap wrapper = new JsonObjectMap(otherJson);
        for (final Iterator<String> iterator = otherJson.keys(); iterator.hasNext(); ) {
            final String key = iterator.next();
            final Object valueToPut = wrapper.getRaw(key);
            // Skips a key that other reports but whose value reads as absent.
            if (valueToPut == null) {
                continue;
            }
            
            // The putRaw result is ignored, so an entry that cannot be stored is dropped without
            // notice.
            putRaw(key, valueToPut);
        }
    }
    
    @Override
    @Contract(pure = true, value = "_, true -> !null")
    @Nullable
    public synchronized JsonElement getElement(@NonNull final String key, final boolean createDefault) {
        // A present key, including one holding JSON null, is always wrapped; only a missing key
        // with createDefault false yields null.
        final Object rawValue = getRaw(key);
        if (rawValue == null && !createDefault) {
            return null;
        }
        
        // With a missing key, wrap(null) produces a JSON-null element, which is how createDefault
        // guarantees a non-null result.
        return JsonValue.wrap(rawValue);
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized JsonArray optArray(@NonNull final String key, @Nullable final JsonArray defaultValue) {
        // A null from asJsonArray means the value is absent or could not be read as an array, in
        // which case the caller's default is used.
        final JsonArray valueOrNull = ValueCoercion.asJsonArray(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_, true -> !null")
    @Nullable
    public synchronized JsonArray getArray(@NonNull final String key, final boolean createDefault) {
        // createDefault is handed straight to ValueCoercion, which decides what empty array to
        // build.
        return ValueCoercion.getJsonArray(getRaw(key), createDefault);
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue) {
        // The same fallback rule as the opt methods: the default is used only when the conversion
        // gives null.
        final String value = ValueCoercion.asString(getRaw(key));
        return value != null ? value : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized Integer optInt(@NonNull final String key, @Nullable final Integer defaultValue) {
        final Integer valueOrNull = ValueCoercion.asInteger(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized Float optFloat(@NonNull final String key, @Nullable final Float defaultValue) {
        final Float valueOrNull = ValueCoercion.asFloat(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized Long optLong(@NonNull final String key, @Nullable final Long defaultValue) {
        final Long valueOrNull = ValueCoercion.asLong(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized Double optDouble(@NonNull final String key, @Nullable final Double defaultValue) {
        final Double valueOrNull = ValueCoercion.asDouble(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized JsonMap optMap(@NonNull final String key, @Nullable final JsonMap defaultValue) {
        final JsonMap valueOrNull = ValueCoercion.asJsonObject(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    public synchronized Boolean optBoolean(@NonNull final String key, @Nullable final Boolean defaultValue) {
        final Boolean valueOrNull = ValueCoercion.asBoolean(getRaw(key));
        return valueOrNull != null ? valueOrNull : defaultValue;
    }
    
    @Override
    @Contract(pure = true, value = "_, true -> !null")
    @Nullable
    public synchronized JsonMap getMap(@NonNull final String key, final boolean createDefault) {
        // Like getArray, the createDefault choice is left to ValueCoercion.
        return ValueCoercion.getJsonObject(getRaw(key), createDefault);
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public synchronized List<String> keys() {
        // Keys are copied into a new list, so editing the list never touches the map.
        final List<String> keys = new ArrayList<>();
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            keys.add(iterator.next());
        }
        return keys;
    }
    
    @Override
    public synchronized boolean setString(@NonNull final String key, @NonNull final String value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized boolean setLong(@NonNull final String key, final long value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized boolean setFloat(@NonNull final String key, final float value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized boolean putInt(@NonNull final String key, final int value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized boolean putNull(@NonNull final String key) {
        // JSON_NULL is JSONObject.NULL, so the key stays present and serializes as null, unlike
        // remove.
        return putRaw(key, JsonValue.JSON_NULL);
    }
    
    @Override
    public synchronized boolean putMap(@NonNull final String key, @NonNull final JsonMap value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized boolean putDouble(@NonNull final String key, final double value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized boolean putBoolean(@NonNull final String key, final boolean value) {
        return putRaw(key, value);
    }
    
    @Override
    public boolean remove(@NonNull final String key) {
        synchronized (this) {
            // JSONObject.remove returns the old value or null, so an absent key gives false while
            // a key holding JSON null gives true.
            return json.remove(key) != null;
        }
    }
    
    @Override
    public synchronized boolean putArray(@NonNull final String key, @NonNull final JsonArray value) {
        return putRaw(key, value);
    }
    
    @Override
    public synchronized void removeAll() {
        // Emptying through the key iterator clears this same JSONObject instance, so any holder of
        // it through wrap or getJsonObject sees it emptied too.
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            iterator.next();
            iterator.remove();
        }
    }
    
    @Override
    public synchronized boolean putValue(@NonNull final String key, @NonNull final JsonElement value) {
        // The element's raw content is stored, not the JsonValue wrapper itself.
        return putRaw(key, value.getValue());
    }
    
    @Override
    @Contract(pure = true)
    public synchronized int length() {
        return json.length();
    }
    
    @Override
    @Contract(pure = true)
    public synchronized boolean isNull(@NonNull final String key) {
        final Object raw = getRaw(key);
        // True both for a missing key and for a key holding the JSON null sentinel.
        return raw == null || raw == JsonValue.JSON_NULL;
    }
    
    @NonNull
    @Override
    @Contract(pure = true)
    public synchronized JSONObject getJsonObject() {
        return json;
    }
    
    @Override
    @Contract(pure = true)
    public synchronized boolean has(@NonNull final String key) {
        return json.has(key);
    }
    
    @NonNull
    @Override
    @Contract(pure = true)
    public synchronized String toJsonString() {
        try {
            // Indents by two spaces, then turns every escaped \/ back into a plain slash; any
            // serialization failure yields "{}".
            return json.toString(2).replace("\\/", "/");
        } catch (final Exception ignore) {}
        return "{}";
    }
    
    @Override
    @NonNull
    public synchronized JsonElement toValue() {
        // The element wraps this live map, so later changes here show through the returned value.
        return JsonValue.ofMap(this);
    }
    
    /**
     * Serializes compactly and reparses, so the copy is rebuilt from text and holds no objects
     * shared with this map.
     */
    @Override
    @Contract(pure = true)
    @NonNull
    public synchronized JsonMap copy() {
        // Synchronized call to reparse self to generate a new value.
        return parse(json.toString());
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public synchronized String toString() {
        final String stringValue = json.toString();
        return stringValue == null ? "{}" : stringValue;
    }
    
    @Override
    @Contract(pure = true, value = "null -> false")
    public synchronized boolean equals(@Nullable final Object other) {
        // Identity short-cut; also avoids taking the same lock twice through valueEquals.
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        
        final JsonObjectMap otherValue = (JsonObjectMap)other;
        // Differing key counts fail early, and two empty maps are equal without looking at any
        // key.
        if (length() != otherValue.length()) {
            return false;
        }
        
        if (length() == 0) {
            return true;
        }
        
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            final String keyName = iterator.next();
            final Object objectValue = getRaw(keyName);
            // Holds this map's lock while valueEquals takes the other map's lock; each key of this
            // must match the other's value.
            if (objectValue == null || !otherValue.valueEquals(keyName, objectValue)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    @Contract(pure = true)
    public synchronized int hashCode() {
        // The hash is the sum of the key hashes, so it does not depend on the order in which
        // keys are written.
        int hash = 0;
        // Values are ignored, so {a:1} and {a:2} hash alike; keys "a" and "b" give 97 + 98 = 195,
        // and large sums wrap around in int arithmetic.
        for (final Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            hash += iterator.next().hashCode();
        }
        return hash;
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public synchronized JsonMap difference(@NonNull final JsonMap other) {
        final JSONObject otherJson = other.getJsonObject();
        final JsonObjectMap otherValue = new JsonObjectMap(otherJson);
        // The result is a new, unshared map; neither this nor other is modified.
        final JsonObjectMap wrapper = new JsonObjectMap(new JSONObject());
        
        // Only other's keys are visited, so keys found only in this map never appear in the
        // result.
        for (final Iterator<String> iterator = otherJson.keys(); iterator.hasNext(); ) {
            final String key = iterator.next();
            final Object valueToPut = otherValue.getRaw(key);
            if (valueToPut == null) {
                continue;
            }
            
            // For example this {a:1,b:2} and other {a:1,b:3} give {b:3}, since only b differs.
            if (!valueEquals(key, valueToPut)) {
                wrapper.putRaw(key, valueToPut);
            }
        }
        
        return wrapper;
    }
}
