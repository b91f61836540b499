/*
 * RxJava Consumer that casts each item to Throwable and does nothing else; the int constructor
 * ignores its argument.
 */
package app.util;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public ErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        final Throwable throwable =(Throwable)object;
    }

    public ErrorConsumer(int i) {
    }

}
