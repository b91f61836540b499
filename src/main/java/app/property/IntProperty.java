package app.property;

/**
 * Stores int-valued properties; callers implement applyInt and receive the value unboxed.
 */
public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String str) {
        super(Integer.class, str);
    }

    @Override // app.property.Property
    public final void setValue(T t, Integer num) {
        applyInt(t, num.intValue());
    }

    public abstract void applyInt(T t, int i);
}
