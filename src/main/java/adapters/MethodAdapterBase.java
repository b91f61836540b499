package adapters;

/**
 * Base of the method adapters in this package; it declares nothing itself.
 */
public abstract class MethodAdapterBase {
}
