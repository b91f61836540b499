/*
 * Accessors are looked up once, in the constructor, and read and setValue then only invoke what
 * was found. Reading always has a getter or a field, or construction fails; writing may have
 * neither, and then falls back to the base Property.setValue. Lookup uses getMethod and getField,
 * so only public members, inherited ones included, are found.
 */
package app.property;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Property backed by reflection on the host type: reads through a public getter ("get" or "is"
 * plus the capitalised name) or else a public field of that name, and writes through a public
 * setter ("set" plus the name) or else that field.
 */
public class ReflectiveProperty<T, V> extends Property<T, V> {
    public Method getter;
    public Method setter;
    public Field field;

    public ReflectiveProperty(Class<T> hostType, Class<V> valueType, String name) {
        super(valueType, name);
        // name must be non-empty, since charAt(0) throws on ""; "enabled" gives getEnabled,
        // isEnabled and setEnabled.
        String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        getter = findMethod(hostType, "get" + capitalized);
        if (getter == null) {
            getter = findMethod(hostType, "is" + capitalized);
        }
        if (getter == null) {
            field = findField(hostType, name);
            if (field == null) {
                throw new IllegalArgumentException("No accessor method or field found for property with name " + name);
            }
        }
        Class<?> rawType = getter != null ? getter.getReturnType() : field.getType();
        // The setter must take exactly the getter's return type or the field's type; a setter
        // overloaded on another type is not found.
        setter = findMethod(hostType, "set" + capitalized, rawType);
        if (setter == null && field == null) {
            // When a getter exists, the field is looked up only now, as a write fallback, and may
            // stay null.
            field = findField(hostType, name);
        }
    }

    private static Method findMethod(Class<?> hostType, String methodName, Class<?>... parameterTypes) {
        try {
            return hostType.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Field findField(Class<?> hostType, String fieldName) {
        try {
            return hostType.getField(fieldName);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public V read(T object) {
        try {
            if (getter != null) {
                return (V) getter.invoke(object);
            }
            // field is non-null here, because the constructor throws when neither a getter nor a
            // field exists.
            return (V) field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read property " + getName(), e);
        }
    }

    @Override
    public void setValue(T object, V value) {
        try {
            if (setter != null) {
                setter.invoke(object, value);
            } else if (field != null) {
                field.set(object, value);
            } else {
                super.setValue(object, value);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write property " + getName(), e);
        }
    }
}
