package json;

import h.N_2;
import h.P_2;
import h.d_2;

import java.util.List;

import org.json.JSONObject;

import Re.e_2;

/**
 * The interface representing a JSON object ({e:f}).
 */
@d_2
public interface JsonMap
{
    /**
     * Return the json-parseable version of the contained data as String.
     *
     * @return The requested data.
     */
    @e_2(pure = true)
    @N_2
    String toJsonString();
    
    /**
     * Validates that the value associated with the key is equivalent to the passed in object.
     *
     * @param key The key to look up.
     * @param value The value to compare against.
     * @return True if the stored value is equivalent to the given one.
     */
    @e_2(pure = true)
    boolean valueEquals(@N_2 final String key, @N_2 final Object value);
    
    /**
     * Gets a value as a {@link JsonArray}.
     * This may return null unless createDefault is set.
     *
     * @param key The key to look up.
     * @param createDefault Set to true to always get a result.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,true -> !null")
    @P_2
    JsonArray getArray(@N_2 final String key, final boolean createDefault);
    
    /**
     * Returns a new {@link JsonMap} instance that is a deep copy and indirections to the underlying data are removed.
     * <br/>
     * Be careful not to call {@link #copy()} too much it can be very GC intensive and inefficient.
     * Instead, use the field directly, assign it to a new {@link JsonMap} before mutating, or use {@link JsonMap#putAll(JsonMap)} to transfer values.
     *
     * @return A deep copy.
     */
    @e_2(pure = true)
    @N_2
    JsonMap copy();
    
    /**
     * Gets a value as a {@link JsonArray} and will return the default value if it can not be read as one.
     * This may return null if the defaultValue is null.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    JsonArray optArray(@N_2 final String key, @P_2 final JsonArray defaultValue);
    
    /**
     * Gets a value as a {@link Double} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    Double optDouble(@N_2 final String key, @P_2 final Double defaultValue);
    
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
    boolean setString(@N_2 final String key, @N_2 final String value);
    
    /**
     * Returns the number of keys in the map.
     */
    @e_2(pure = true)
    int length();
    
    /**
     * Sets the value of the key to a number.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean putDouble(@N_2 final String key, final double value);
    
    /**
     * Puts an entry for the key to the existing instance.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putMap(@N_2 final String key, @N_2 final JsonMap value);
    
    /**
     * Sets the value of the key to a boolean.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean putBoolean(@N_2 final String key, final boolean value);
    
    /**
     * Gets a value as a {@link JsonMap}.
     * This may return null unless createDefault is set.
     *
     * @param key The key to look up.
     * @param createDefault Set to true to always get a result.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,true -> !null")
    @P_2
    JsonMap getMap(@N_2 final String key, final boolean createDefault);
    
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
    @e_2(pure = true)
    boolean isSubsetOf(@N_2 final JsonMap other);
    
    /**
     * Returns the corresponding {@link JSONObject} for the value instance.
     */
    @N_2
    @e_2(pure = true)
    JSONObject getJsonObject();
    
    /**
     * Removes the value associated with the key provided,
     * if possible.
     *
     * @return True if the value stored at that key was removed.
     */
    boolean remove(@N_2 final String key);
    
    /**
     * Puts an entry for the key with the specified value.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putValue(@N_2 final String key, @N_2 final JsonElement value);
    
    /**
     * Determines if the value associated with the provided key is absent or equal to a null sentinel value.
     *
     * @param key The key to analyze.
     */
    boolean isNull(@N_2 final String key);
    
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
    boolean setLong(@N_2 final String key, final long value);
    
    /**
     * Returns the JSON text of the map, used in equality checks.
     */
    @Override
    @N_2
    @e_2(pure = true)
    String toString();
    
    /**
     * Adds all values from the provided map
     * to the current one, overwriting any existing values.
     *
     * @param other The map to append.
     */
    void putAll(@N_2 final JsonMap other);
    
    /**
     * Puts an entry for the key to the existing instance.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putArray(@N_2 final String key, @N_2 final JsonArray value);
    
    /**
     * Returns the value for the key as a {@link JsonElement}.
     * If the key is absent, null is returned unless createDefault is set.
     *
     * @param key The key to look up.
     * @param createDefault Set to true to always get a result.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,true -> !null")
    @P_2
    JsonElement getElement(@N_2 final String key, final boolean createDefault);
    
    /**
     * Gets a value as a {@link Integer} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    Integer optInt(@N_2 final String key, @P_2 final Integer defaultValue);
    
    /**
     * Gets a value as a {@link String} and will return the default value if it can not be read as one.
     * This may return null if the defaultValue is null.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    String getString(@N_2 final String key, @P_2 final String defaultValue);
    
    /**
     * Returns this map wrapped as a {@link JsonElement}.
     */
    @N_2
    JsonElement toValue();
    
    /**
     * Returns true if the underlying {@link JSONObject} contains the key.
     *
     * @param key The key to look up.
     */
    @e_2(pure = true)
    boolean has(@N_2 final String key);
    
    /**
     * Gets a value as a {@link Boolean} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    Boolean optBoolean(@N_2 final String key, @P_2 final Boolean defaultValue);
    
    /**
     * Gets a value as a {@link Long} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    Long optLong(@N_2 final String key, @P_2 final Long defaultValue);
    
    /**
     * Gets a value as a {@link Float} and will return the default value if it can not be read as one.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    Float optFloat(@N_2 final String key, @P_2 final Float defaultValue);
    
    /**
     * Gets a value as a {@link JsonMap} and will return the default value if it can not be read as one.
     * This may return null if the defaultValue is null.
     *
     * @param key The key to look up.
     * @param defaultValue The value to use as a fallback.
     * @return The requested data.
     */
    @e_2(pure = true, value = "_,!null -> !null")
    @P_2
    JsonMap optMap(@N_2 final String key, @P_2 final JsonMap defaultValue);
    
    /**
     * Puts an entry for the key with the specified value.
     *
     * @param key The key to look up.
     * @param value The value to put.
     * @return True if no exceptions occurred.
     */
    boolean putInt(@N_2 final String key, final int value);
    
    /**
     * Sets the value of the key to a null value.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean putNull(@N_2 final String key);
    
    /**
     * Sets the value of the key to a float.
     *
     * @param key The key to look up.
     * @return True if no exceptions occurred.
     */
    boolean setFloat(@N_2 final String key, final float value);
    
    /**
     * Returns a new instance of {@link JsonMap} holding the entries of 'other'
     * whose values differ from those stored in 'this'.
     *
     * @return A new instance with the entries of other that are not equal in this.
     */
    @N_2
    @e_2(pure = true)
    JsonMap difference(@N_2 JsonMap other);
}
