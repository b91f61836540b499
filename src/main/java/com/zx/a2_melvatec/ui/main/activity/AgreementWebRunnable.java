/*
 * A Runnable whose run calls the static AgentWeb4AgreementActivity.stopTimer; either constructor
 * gives an object that behaves the same.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class AgreementWebRunnable implements Runnable {
    public AgreementWebRunnable() {
    }

    @Override
    public void run() {
        AgentWeb4AgreementActivity.stopTimer();
    }

    // The argument is not used.
    public AgreementWebRunnable(int i) {
    }
}
