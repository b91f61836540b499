package app.util;

/**
 * Shared bean instances by class: the name some callers use for ServiceLocator's registry
 * (resolve, resolveOrCreate), so both names reach the same instances.
 */
public class BeanCache extends ServiceLocator {
}
