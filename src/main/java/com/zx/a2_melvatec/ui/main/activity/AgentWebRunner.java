/*
 * A Runnable whose run step calls AgentWebActivity.openMainActivity; both constructors do nothing.
 */
package com.zx.a2_melvatec.ui.main.activity;

public final class AgentWebRunner implements Runnable {
    public AgentWebRunner() {}

    @Override
    public void run() {
        AgentWebActivity.openMainActivity();
    }

    public AgentWebRunner(int i) {}
}
