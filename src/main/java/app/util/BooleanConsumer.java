/*
 * RxJava Boolean consumer that takes no action on any value it receives.
 */
package app.util;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer<Boolean> {
    public BooleanConsumer() {}

    public BooleanConsumer(int flags) {}

    @Override
    public final void accept(Boolean value) {

    }
}
