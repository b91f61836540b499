package app.property;

/**
 * Stores float-valued properties; callers implement applyFloat and receive the value unboxed.
 */
public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String str) {
        super(Float.class, str);
    }

    @Override // app.property.Property
    public final void setValue(T t, Float f) {
        applyFloat(t, f.floatValue());
    }

    public abstract void applyFloat(T t, float f);
}
