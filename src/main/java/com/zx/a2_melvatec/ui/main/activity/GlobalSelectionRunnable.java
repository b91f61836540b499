/*
 * A Runnable whose run calls the static GlobalSelectionActivity.stopSpeedTask; either constructor
 * gives the same behaviour.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class GlobalSelectionRunnable implements Runnable {
    public GlobalSelectionRunnable() {
    }

    @Override
    public void run() {
        GlobalSelectionActivity.stopSpeedTask();
    }

    // The argument is not used.
    public GlobalSelectionRunnable(int i) {
    }
}
