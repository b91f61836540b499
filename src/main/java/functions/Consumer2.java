package functions;

/**
 * A callback that accepts one value; it is Rx's Consumer, so it can be handed to subscribe.
 */
public interface Consumer2<T> extends io.reactivex.functions.Consumer<T> {
}
