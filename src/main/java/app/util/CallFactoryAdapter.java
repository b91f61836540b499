package app.util;

/**
 * Delegates apply() to ResponseParser.scheduleStream; the int constructor ignores its argument.
 */
public final class CallFactoryAdapter implements io.reactivex.FlowableTransformer {
    public CallFactoryAdapter() {}

    @Override
    public final org.reactivestreams.Publisher apply(io.reactivex.Flowable it) { return ResponseParser.scheduleStream(it); }

    public CallFactoryAdapter(int i) {}
}
