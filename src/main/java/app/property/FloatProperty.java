/*
 * Float property that unboxes the value and hands a primitive float to applyFloat; a null value
 * throws NullPointerException during unboxing.
 */
package app.property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    @Override // app.property.Property
    public final void setValue(T object, Float value) {
        applyFloat(object, value.floatValue());
    }

    public abstract void applyFloat(T object, float value);
}
