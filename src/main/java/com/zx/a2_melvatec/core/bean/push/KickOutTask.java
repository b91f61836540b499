/*
 * Runnable that calls QFPushClient's kicked-out handler when run, so the work happens on whichever
 * thread runs it.
 */
package com.zx.a2_melvatec.core.bean.push;

public final class KickOutTask implements Runnable {
    public KickOutTask() {}

    @Override
    public void run() {
        QFPushClient.OnMessageCallbackImpl.handleKickedOut();
    }

    public KickOutTask(int i) {}
}
