/*
 * Lets the static GlobalSelectionActivity.postStartSpeedEvent be queued wherever a Runnable is
 * accepted; instances hold no state.
 */
package com.zx.a2_melvatec.ui.main.activity;

/**
 * 调用 GlobalSelectionActivity.postStartSpeedEvent() 的 Runnable
 */
public final class GlobalSelectionStartSpeedEventRunnable implements Runnable {
    public GlobalSelectionStartSpeedEventRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Static call, so this object captures no activity instance.
        GlobalSelectionActivity.postStartSpeedEvent();
    }

    // 参数未使用
    public GlobalSelectionStartSpeedEventRunnable(int i) {
    }
}
