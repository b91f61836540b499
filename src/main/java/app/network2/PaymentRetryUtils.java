package app.network2;

import app.util.ResponseFactoryAdapter;

import io.reactivex.Observable;

/**
 * 为下单请求流套用 {@link ResponseFactoryAdapter} 的工具。
 */
public final class PaymentRetryUtils {

    /**
     * Applies {@link ResponseFactoryAdapter} to the provided stream.
     *
     * @param source original observable
     * @return transformed observable
     */
    public static Observable withRetry(Observable source) {
        // Each call wraps source in a new adapter, so no adapter instance is shared between
        // streams.
        return source.compose(new ResponseFactoryAdapter(0));
    }
}
