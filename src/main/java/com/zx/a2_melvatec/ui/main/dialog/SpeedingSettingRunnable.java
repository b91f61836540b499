/*
 * Runs SpeedingSettingDialog.postStartSpeed when executed.
 */
package com.zx.a2_melvatec.ui.main.dialog;

public final class SpeedingSettingRunnable implements Runnable {
    public SpeedingSettingRunnable() {}

    @Override
    public final void run() {
        SpeedingSettingDialog.postStartSpeed();
    }

    public SpeedingSettingRunnable(int unused) {}
}
