/*
 * An RxJava Consumer that casts each value it receives to Throwable; a non-throwable argument
 * fails that cast.
 */
package app.util;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ThrowableConsumer implements Consumer {
    public ThrowableConsumer() {
    }

    // 仅把异常转成字符串，结果不使用，相当于忽略异常
    @Override
    public final void accept(Object o) {
        Objects.toString((Throwable) o);
    }

    public ThrowableConsumer(int ignored) {
    }
}
