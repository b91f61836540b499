/*
 * Runnable that calls QFPushClient's subscription-expired handler when run, so the work happens on
 * whichever thread runs it.
 */
package com.zx.a2_melvatec.core.bean.push;

public final class ExpireTask implements Runnable {
    public ExpireTask() {}

    @Override
    public void run() {
        QFPushClient.OnMessageCallbackImpl.handleSubscriptionExpired();
    }

    public ExpireTask(int i) {}
}
