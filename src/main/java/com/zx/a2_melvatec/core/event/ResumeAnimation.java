/*
 * Immutable holder of one complete flag; the no-argument constructor leaves it false.
 */
package com.zx.a2_melvatec.core.event;

public class ResumeAnimation {
    private boolean complete;

    public ResumeAnimation() {
    }

    public ResumeAnimation(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
