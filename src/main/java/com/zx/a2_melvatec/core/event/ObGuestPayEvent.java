/*
 * Immutable event holding one success flag that is fixed at construction.
 */
package com.zx.a2_melvatec.core.event;

public class ObGuestPayEvent {
    private final boolean success;

    public ObGuestPayEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
