package json;

import com.kochava.core.json.internal.JsonArrayParser;
import com.kochava.core.json.internal.JsonArray;
import app.util2.ValueCoercion;

import com.kochava.core.json.internal.JsonType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;

import org.json.JSONObject;

import org.jetbrains.annotations.Contract;

/**
 * A JSON value of any supported type, such as a string, number, boolean,
 * null, array or object.
 * <br/>
 * The type is read from the wrapped object whenever it is needed.
 */
@AnyThread
public final class JsonValue
        implements JsonElement
{
    /**
     * Sentinel value stored when the content is of an unsupported type.
     */
    @NonNull
    public final static Object INVALID = new Object();
    
    /**
     * Sentinel value stored for a JSON null.
     */
    @NonNull
    public final static Object JSON_NULL = JSONObject.NULL;
    
    /**
     * Wraps a string.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofString(@NonNull final String input) {
        // Each factory stores its argument as is, and getType reads the type from that object on
        // every call.
        return new JsonValue(input);
    }
    
    /**
     * Wraps a boolean.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofBoolean(final boolean input) {
        return new JsonValue(input);
    }
    
    /**
     * Wraps a double.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofDouble(final double input) {
        return new JsonValue(input);
    }
    
    /**
     * Wraps a float.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofFloat(final float input) {
        return new JsonValue(input);
    }
    
    /**
     * Wraps an int.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofInt(final int input) {
        return new JsonValue(input);
    }
    
    /**
     * Creates a value holding the invalid sentinel.
     */
    @Contract(pure = true, value = "-> new")
    @NonNull
    public static JsonElement ofInvalid() {
        return new JsonValue(INVALID);
    }
    
    /**
     * Wraps a JSON array.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofArray(@NonNull final JsonArray input) {
        return new JsonValue(input);
    }
    
    /**
     * Wraps a JSON map.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofMap(@NonNull final JsonMap input) {
        return new JsonValue(input);
    }
    
    /**
     * Wraps a long.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement ofLong(final long input) {
        return new JsonValue(input);
    }
    
    /**
     * Creates a value holding the JSON null sentinel.
     */
    @Contract(pure = true, value = "-> new")
    @NonNull
    public static JsonElement ofNull() {
        return new JsonValue(JSON_NULL);
    }
    
    /**
     * Wraps an object of any supported type.
     * A null or JSON null input is stored as the JSON null sentinel and
     * an unsupported type as the invalid sentinel.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    public static JsonElement wrap(@Nullable final Object value) {
        // This runs before the null check, so JsonType.getType also receives null inputs.
        final JsonType type = JsonType.getType(value);
        
        // A Java null and a JSON null both become the one JSON_NULL sentinel, so isNull and equals
        // treat them the same.
        if (value == null || type == JsonType.Null) {
            return new JsonValue(JsonValue.JSON_NULL);
        }
        
        // An unsupported object is replaced by the INVALID sentinel and is not kept, so getValue
        // returns the sentinel.
        if (type == JsonType.Invalid) {
            return new JsonValue(INVALID);
        }
        
        // No copy is made, so a wrapped JsonMap, JsonArray or other mutable object stays shared
        // with the caller.
        return new JsonValue(value);
    }
    
    /**
     * Parses the content of a string.
     * It is tried as a JSON object first, then as a JSON array.
     * If neither can be parsed the string itself is stored.
     *
     * @param input The input.
     */
    @Contract(pure = true, value = "_ -> new")
    @NonNull
    @SuppressWarnings("ConstantConditions")
    public static JsonElement parse(@NonNull final String input) {
        // Tried as an object before an array, with alwaysResult false so a failure gives null and
        // the next format can be tried. For example "{}" gives a map, "[1]" an array and "abc" the
        // string "abc".
        final JsonMap jsonObject = JsonObjectMap.parseLenient(input, false);
        if (jsonObject != null) {
            return new JsonValue(jsonObject);
        }
        
        final JsonArray jsonArray = JsonArrayParser.parseLenient(input, false);
        if (jsonArray != null) {
            return new JsonValue(jsonArray);
        }
        
        // Malformed JSON such as "{" and the empty string end up here as plain strings.
        return new JsonValue(input);
    }
    
    @NonNull
    public final Object value;
    
    /**
     * Wraps the given object as is.
     *
     * @param input The object or sentinel value to build from such as {@link JsonValue#INVALID} or {@link JsonValue#JSON_NULL}.
     * @throws IllegalArgumentException If the input is null.
     */
    @SuppressWarnings("ConstantConditions")
    public JsonValue(@NonNull final Object input) {
        // Null is refused here; use ofNull or wrap to store a JSON null.
        if (input == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
        value = input;
    }
    
    @Override
    @Contract(pure = true)
    public boolean asBoolean() {
        final Boolean valueOrNull = ValueCoercion.asBoolean(value);
        // A stored false and content that cannot be converted both return false. The other as*
        // methods likewise return 0 or "" and cannot tell them apart.
        return valueOrNull != null ? valueOrNull : false;
    }
    
    @Override
    @Contract(pure = true)
    public int asInt() {
        final Integer valueOrNull = ValueCoercion.asInteger(value);
        return valueOrNull != null ? valueOrNull : 0;
    }
    
    @Override
    @Contract(pure = true)
    public double asDouble() {
        final Double valueOrNull = ValueCoercion.asDouble(value);
        return valueOrNull != null ? valueOrNull : 0.0;
    }
    
    @Override
    @Contract(pure = true)
    public float asFloat() {
        final Float valueOrNull = ValueCoercion.asFloat(value);
        return valueOrNull != null ? valueOrNull : 0.0F;
    }
    
    @Override
    @Contract(pure = true)
    public long asLong() {
        final Long valueOrNull = ValueCoercion.asLong(value);
        return valueOrNull != null ? valueOrNull : 0L;
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public String asString() {
        final String valueOrNull = ValueCoercion.asString(value);
        return valueOrNull != null ? valueOrNull : "";
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public JsonArray asArray() {
        // createDefault is true, so this never returns null, even when the content is not an
        // array.
        return ValueCoercion.getJsonArray(value, true);
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public JsonMap asMap() {
        return ValueCoercion.getJsonObject(value, true);
    }
    
    @Override
    @Contract(pure = true, value = "null -> false")
    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        
        final JsonValue other = (JsonValue)obj;
        // Values of different types are unequal before their contents are compared.
        final JsonType type = JsonType.getType(value);
        if (type != JsonType.getType(other.value)) {
            return false;
        }
        
        // Every INVALID value equals every other, and every JSON null equals every other, whatever
        // object is held.
        if (type == JsonType.Invalid || type == JsonType.Null) {
            return true;
        }
        
        return ValueCoercion.valuesEqual(value, other.value);
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public JsonType getType() {
        return JsonType.getType(value);
    }
    
    @Override
    @Contract(pure = true)
    public int hashCode() {
        final JsonType type = JsonType.getType(value);
        // An unsupported object keeps the identity-based Object.toString. A fixed text keeps equal
        // invalid values hashing alike, matching equals.
        final String string = (type == JsonType.Invalid) ? "invalid" : value.toString();
        
        // The type is appended so the same text under different types, such as the string "1" and
        // the int 1, gives different hash input.
        return (string + type).hashCode();
    }
    
    @Override
    @Contract(pure = true)
    @NonNull
    public Object getValue() {
        return value;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isArray() {
        return getType() == JsonType.JsonArray;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isNull() {
        return getType() == JsonType.Null;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isMap() {
        return getType() == JsonType.JsonObject;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isNumber() {
        // With no default branch, every non-numeric type falls through to false.
        switch (getType()) {
            case Int:
            case Long:
            case Float:
            case Double:
                return true;
        }
        return false;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isString() {
        return getType() == JsonType.String;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isValid() {
        return getType() != JsonType.Invalid;
    }
    
    @Override
    @Contract(pure = true)
    public boolean isBoolean() {
        return getType() == JsonType.Boolean;
    }
    
    @NonNull
    @Override
    public String toString() {
        // Uses the same fixed text as hashCode for invalid content.
        return (getType() == JsonType.Invalid) ? "invalid" : value.toString();
    }
}
