package app.util;

import functions.Consumer2;

/**
 * Accepts and discards every Boolean, including null. Neither constructor keeps any state.
 */
public final class BooleanConsumer implements Consumer2<Boolean> {
    public BooleanConsumer() {}

    public BooleanConsumer(int flags) {}

    @Override
    public final void accept(Boolean value) {

    }
}
