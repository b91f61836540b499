package functions;

/**
 * A value computed when asked for: invoke() runs the deferred call and returns its result.
 */
public interface LazyValue<R> {
    R invoke();
}
