/*
 * Integer property that unboxes the value and passes a primitive int to applyInt; a null value
 * throws NullPointerException during unboxing.
 */
package app.property;

public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override // app.property.Property
    public final void setValue(T object, Integer value) {
        applyInt(object, value.intValue());
    }

    public abstract void applyInt(T object, int value);
}
