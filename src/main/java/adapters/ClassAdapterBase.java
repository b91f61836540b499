package adapters;

/**
 * Base of the class adapters in this package; it declares nothing itself.
 */
public abstract class ClassAdapterBase {
}
