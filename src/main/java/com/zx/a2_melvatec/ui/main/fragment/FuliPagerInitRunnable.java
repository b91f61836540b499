/*
 * Runnable that holds one FuliPagerFragment and, each time it runs, resets that fragment's message
 * count by calling updateMsgCount(0).
 */
package com.zx.a2_melvatec.ui.main.fragment;

public final class FuliPagerInitRunnable implements Runnable {
    public final FuliPagerFragment fragment;

    public FuliPagerInitRunnable(FuliPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateMsgCount(0);
    }
}
