/*
 * Immutable holder of one show flag; the no-argument constructor leaves it false.
 */
package com.zx.a2_melvatec.core.event;

public class HomeBottomCircleMode {
    private boolean show;

    public HomeBottomCircleMode() {
    }

    public HomeBottomCircleMode(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
