package json;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonType;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

/**
 * A JSON value of any supported type, such as a string, number, boolean,
 * null, array or object.
 */
@AnyThread
public interface JsonElement
{
    /**
     * Returns the type of the value.
     */
    @NonNull
    JsonType getType();
    
    /**
     * Returns true if this value is valid. This is false if the underlying
     * value could not be represented as a known type and the invalid sentinel
     * value has been used.
     */
    boolean isValid();
    
    /**
     * Returns true if the content of this value is a JSON null.
     */
    boolean isNull();
    
    /**
     * Returns true if the content of this value is JSON array type.
     */
    boolean isArray();
    
    /**
     * Returns true if the content of this value is JSON object type.
     */
    boolean isMap();
    
    /**
     * Returns true if the content of this value is a number, which includes
     * any numeric JSON type such as int, long, float, or double.
     */
    boolean isNumber();
    
    /**
     * Returns true if the content of this value is a string.
     */
    boolean isString();
    
    /**
     * Returns true if the content of this value is a boolean.
     */
    boolean isBoolean();
    
    /**
     * Returns the value as a double, or 0 if it can not be converted.
     */
    double asDouble();
    
    /**
     * Returns the value as a float, or 0 if it can not be converted.
     */
    float asFloat();
    
    /**
     * Returns the value as a long, or 0 if it can not be converted.
     */
    long asLong();
    
    /**
     * Returns the value as a string, or an empty string if it can not be converted.
     */
    @NonNull
    String asString();
    
    /**
     * Returns the underlying value of this object as an opaque Object reference.
     */
    @NonNull
    Object getValue();
    
    /**
     * Returns the value as an int, or 0 if it can not be converted.
     */
    int asInt();
    
    /**
     * Returns the value as a boolean, or false if it can not be converted.
     */
    boolean asBoolean();
    
    /**
     * Returns the value as a JsonArray.
     */
    @NonNull
    JsonArray asArray();
    
    /**
     * Returns the value as a JsonMap.
     */
    @NonNull
    JsonMap asMap();
    
    /**
     * Returns the string value of the content.
     */
    @NonNull
    @Override
    String toString();
}
