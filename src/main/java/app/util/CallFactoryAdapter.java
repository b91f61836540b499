package app.util;

/**
 * Delegates a() to ResponseParser.scheduleStream; the int constructor ignores its argument.
 */
public final class CallFactoryAdapter implements wc.p_2 {
    public CallFactoryAdapter() {}

    @Override
    public final We.u_2 a(wc.j_2 it) { return ResponseParser.scheduleStream(it); }

    public CallFactoryAdapter(int i) {}
}
