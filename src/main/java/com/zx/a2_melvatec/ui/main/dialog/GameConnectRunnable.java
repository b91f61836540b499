/*
 * Runs SwitchAreaClickListener.refreshSpeedGame when executed; both constructors build the same
 * runnable and ignore the int argument.
 */
package com.zx.a2_melvatec.ui.main.dialog;

public final /* synthetic */ class GameConnectRunnable implements Runnable {

    public GameConnectRunnable() {}

    @Override  //  java.lang.Runnable
    public final void run() {
        SwitchAreaClickListener.refreshSpeedGame();
    }

    public GameConnectRunnable(int unused) {}
}
