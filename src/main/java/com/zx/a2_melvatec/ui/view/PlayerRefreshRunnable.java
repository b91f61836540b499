/*
 * Runnable whose run() only calls the static PlayerView.refresh().
 */
package com.zx.a2_melvatec.ui.view;

public final class PlayerRefreshRunnable implements Runnable {

    public PlayerRefreshRunnable() {
    }

    @Override
    public final void run() {
        PlayerView.refresh();
    }

    public PlayerRefreshRunnable(int classId) {
    }
}
