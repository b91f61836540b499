package app.util;

import functions.Consumer2;

public final class ErrorConsumer implements Consumer2 {

    public ErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        // Only casts. A non-Throwable argument throws ClassCastException.
        final Throwable throwable =(Throwable)object;
    }

    public ErrorConsumer(int i) {
    }

}
