/*
 * Runnable that calls the static SpeedModeFragment.stopVpnService each time it runs; neither
 * constructor stores anything.
 */
package com.zx.a2_melvatec.ui.main.fragment;

public final class SpeedModeRunnable implements Runnable {

    public SpeedModeRunnable() {
    }

    @Override
    public final void run() {
        SpeedModeFragment.stopVpnService();
    }

    public SpeedModeRunnable(int unused) {
    }
}
