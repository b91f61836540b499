/*
 * Lets the static GlobalSelectionActivity.stopSpeedTaskOnSwitch be queued wherever a Runnable is
 * accepted; instances hold no state.
 */
package com.zx.a2_melvatec.ui.main.activity;

/**
 * 调用 GlobalSelectionActivity.stopSpeedTaskOnSwitch() 的 Runnable
 */
public final class GlobalSelectionStopSpeedTaskRunnable implements Runnable {
    public GlobalSelectionStopSpeedTaskRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Static call, so this object captures no activity instance.
        GlobalSelectionActivity.stopSpeedTaskOnSwitch();
    }

    // 参数未使用
    public GlobalSelectionStopSpeedTaskRunnable(int i) {
    }
}
