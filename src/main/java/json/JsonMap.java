package json;

import com.kochava.core.json.internal.JsonArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;

import java.util.List;

import org.json.JSONObject;

import org.jetbrains.annotations.Contract;

/**
 * The interface representing a JSON object ({e:f}).
 */
@AnyThread
public interface JsonMap
{
    /**
     * Return the json-parseable version of the contained data as String.
     *
     * @return The requested data.
     */
    @Contract(pure = true)
    @NonNull
    String toJsonString();
    
    /**
     * Validates that the value associated with the key is equivalent to the passed in object.
     *
     * @param key The key to look up.
     * @param value The value to compare against.
     * @return True if the stored value is equivalent to the given one.
     */
    @Contract(pure = true)
    boolean valueEquals(@NonNull final String key, @NonNull final Object value);
    
    /**
     * Gets a value as a {@link JsonArray}.
     * This may return null unless createDefault is set.
     *
     * @param key The key to look up.
     * @param createDefault Set to true to always get a result.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,true -> !null")
    @Nullable
    JsonArray getArray(@NonNull final String key, final boolean createDefault);
    
    /**
     * Returns a new {@link JsonMap} instance that is a deep copy and indirections to the underlying data are removed.
     * <br/>
     * Be careful not to call {@link #copy()} too much it can be very GC intensive and inefficient.
     * Instead, use the field directly, assign it to a new {@link JsonMap} before mutating, or use {@link JsonMap#putAll(JsonMap)} to transfer values.
     *
     * @return A deep copy.
     */
    @Contract(pure = true)
    @NonNull
    JsonMap copy();
    
    /**
     * Gets a value as a {@link JsonArray} and will return the default value if it can not be read as one.
     * This may return null if the defaultValue is null.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    JsonArray optArray(@NonNull final String key, @Nullable final JsonArray defaultValue);
    
    /**
     * Gets a value as a {@link Double} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Double optDouble(@NonNull final String key, @Nullable final Double defaultValue);
    
    /**
     * Removes the entire map.
     * There will be no keys remaining.
     */
    void removeAll();
    
    /**
     * Sets the value of the key to a string.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean setString(@NonNull final String key, @NonNull final String value);
    
    /**
     * Returns the number of keys in the map.
     */
    @Contract(pure = true)
    int length();
    
    /**
     * Sets the value of the key to a number.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean putDouble(@NonNull final String key, final double value);
    
    /**
     * Puts an entry for the key to the existing instance.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putMap(@NonNull final String key, @NonNull final JsonMap value);
    
    /**
     * Sets the value of the key to a boolean.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean putBoolean(@NonNull final String key, final boolean value);
    
    /**
     * Gets a value as a {@link JsonMap}.
     * This may return null unless createDefault is set.
     *
     * @param key The key to look up.
     * @param createDefault Set to true to always get a result.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,true -> !null")
    @Nullable
    JsonMap getMap(@NonNull final String key, final boolean createDefault);
    
    /**
     * Returns true if this {@link JsonMap} is a superset of the passed in {@link JsonMap}.
     * Within the scope of the current {@link JsonMap}, all keys and corresponding values from
     * the passed in {@link JsonMap} will be compared. If any of them do not match,
     * this method will return false.
     * <br/>
     * If the passed in {@link JsonMap} is empty, this will always return true.
     *
     * @param other A subset of the current map. If any of the keys don't exist or aren't equal this method will fail.
     * @return True if other is a subset of the current {@link JsonMap}.
     */
    @Contract(pure = true)
    boolean isSubsetOf(@NonNull final JsonMap other);
    
    /**
     * Returns the corresponding {@link JSONObject} for the value instance.
     */
    @NonNull
    @Contract(pure = true)
    JSONObject getJsonObject();
    
    /**
     * Removes the value associated with the key provided,
     * if possible.
     *
     * @return True if the value stored at that key was removed.
     */
    boolean remove(@NonNull final String key);
    
    /**
     * Puts an entry for the key with the specified value.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putValue(@NonNull final String key, @NonNull final JsonElement value);
    
    /**
     * Determines if the value associated with the provided key is absent or equal to a null sentinel value.
     *
     * @param key The key to analyze.
     */
    boolean isNull(@NonNull final String key);
    
    /**
     * Returns the keys of the map.
     */
    List<String> keys();
    
    /**
     * Sets the value of the key to a long.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean setLong(@NonNull final String key, final long value);
    
    /**
     * Returns the JSON text of the map, used in equality checks.
     */
    @Override
    @NonNull
    @Contract(pure = true)
    String toString();
    
    /**
     * Adds all values from the provided map
     * to the current one, overwriting any existing values.
     *
     * @param other The map to append.
     */
    void putAll(@NonNull final JsonMap other);
    
    /**
     * Puts an entry for the key to the existing instance.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putArray(@NonNull final String key, @NonNull final JsonArray value);
    
    /**
     * Returns the value for the key as a {@link JsonElement}.
     * If the key is absent, null is returned unless createDefault is set.
     *
     * @param key The key to look up.
     * @param createDefault Set to true to always get a result.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,true -> !null")
    @Nullable
    JsonElement getElement(@NonNull final String key, final boolean createDefault);
    
    /**
     * Gets a value as a {@link Integer} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Integer optInt(@NonNull final String key, @Nullable final Integer defaultValue);
    
    /**
     * Gets a value as a {@link String} and will return the default value if it can not be read as one.
     * This may return null if the defaultValue is null.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    String getString(@NonNull final String key, @Nullable final String defaultValue);
    
    /**
     * Returns this map wrapped as a {@link JsonElement}.
     */
    @NonNull
    JsonElement toValue();
    
    /**
     * Returns true if the underlying {@link JSONObject} contains the key.
     *
     * @param key The key to look up.
     */
    @Contract(pure = true)
    boolean has(@NonNull final String key);
    
    /**
     * Gets a value as a {@link Boolean} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Boolean optBoolean(@NonNull final String key, @Nullable final Boolean defaultValue);
    
    /**
     * Gets a value as a {@link Long} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Long optLong(@NonNull final String key, @Nullable final Long defaultValue);
    
    /**
     * Gets a value as a {@link Float} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    Float optFloat(@NonNull final String key, @Nullable final Float defaultValue);
    
    /**
     * Gets a value as a {@link JsonMap} and will return the default value if it can not be read as one.
     * This may return null if the defaultValue is null.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @Contract(pure = true, value = "_,!null -> !null")
    @Nullable
    JsonMap optMap(@NonNull final String key, @Nullable final JsonMap defaultValue);
    
    /**
     * Puts an entry for the key with the specified value.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putInt(@NonNull final String key, final int value);
    
    /**
     * Sets the value of the key to a null value.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean putNull(@NonNull final String key);
    
    /**
     * Sets the value of the key to a float.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean setFloat(@NonNull final String key, final float value);
    
    /**
     * Returns a new instance of {@link JsonMap} holding the entries of 'other'
     * whose values differ from those stored in 'this'.
     *
     * @return A new instance with the entries of other that are not equal in this.
     */
    @NonNull
    @Contract(pure = true)
    JsonMap difference(@NonNull JsonMap other);
}
