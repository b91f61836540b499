/*
 * Calls RouteSelectionActivity's static postStartSpeed when run, so that call can be posted as a
 * task.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class RouteSelectionRunnable implements Runnable {
    @Override
    public final void run() {
        RouteSelectionActivity.postStartSpeed();
    }
}
