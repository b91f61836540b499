package app.util;

import wc.F_2;
import wc.z_2;

/**
 * Delegates a() to ResponseParser.scheduleObservable; the int constructor ignores its argument.
 */
public final class ResponseFactoryAdapter implements F_2 {
    public ResponseFactoryAdapter() {}

    @Override
    public final wc.E_2 a(z_2 it) { return ResponseParser.scheduleObservable(it); }

    public ResponseFactoryAdapter(int i) {}
}
