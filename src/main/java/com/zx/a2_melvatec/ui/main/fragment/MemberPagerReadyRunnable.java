/*
 * Runnable whose only action is to set payPending to true on the MemberPagerFragment it was given.
 */
package com.zx.a2_melvatec.ui.main.fragment;

public final class MemberPagerReadyRunnable implements Runnable {
    public final MemberPagerFragment fragment;

    public MemberPagerReadyRunnable(MemberPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.payPending = true;
    }
}
