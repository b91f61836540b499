package storage2;

/**
 * Converts values to and from the string stored under a preferences key.
 */
public interface Serializer<T> {
    T deserialize(String data);
    
    String serialize(T value);
}
