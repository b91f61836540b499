/*
 * A Runnable whose run calls the static AgentWebActivity.dismissLoading; both constructors make
 * objects that behave the same.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class AgentWebRunnable implements Runnable {
    public AgentWebRunnable() {
    }

    @Override
    public void run() {
        AgentWebActivity.dismissLoading();
    }

    // The argument is not used.
    public AgentWebRunnable(int i) {
    }
}
