/*
 * Named, typed accessor for a value on a host object. Subclasses implement read, and setValue
 * throws UnsupportedOperationException unless overridden. create returns a ReflectiveProperty
 * built from the host class, value class and name.
 */
package app.property;

public abstract class Property<T, V> {
    public final String mName;
    public final Class<V> mType;

    public Property(Class<V> valueType, String name) {
        mName = name;
        mType = valueType;
    }

    public static <T, V> Property<T, V> create(
            Class<T> hostType, Class<V> valueType, String name) {
        return new ReflectiveProperty<>(hostType, valueType, name);
    }

    public String getName() {
        return mName;
    }

    public Class<V> getType() {
        return mType;
    }

    public boolean isReadOnly() {
        return false;
    }

    public abstract V read(T object);

    public void setValue(T object, V value) {
        throw new UnsupportedOperationException("Property " + getName() + " is read-only");
    }
}
