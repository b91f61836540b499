package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observable;

/**
 * Delegates apply() to ResponseParser.scheduleObservable; the int constructor ignores its argument.
 */
public final class ResponseFactoryAdapter implements ObservableTransformer {
    public ResponseFactoryAdapter() {}

    @Override
    public final io.reactivex.ObservableSource apply(Observable it) { return ResponseParser.scheduleObservable(it); }

    public ResponseFactoryAdapter(int i) {}
}
