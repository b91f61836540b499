/*
 * A Runnable that calls SpeedSettingDialog.postStartSpeed when run; the int constructor ignores
 * its argument.
 */
package com.zx.a2_melvatec.ui.main.dialog;

public final class SpeedSettingDialogRunner implements Runnable {
    public SpeedSettingDialogRunner() {}

    @Override
    public final void run() {
        SpeedSettingDialog.postStartSpeed();
    }

    public SpeedSettingDialogRunner(int unused) {}
}
