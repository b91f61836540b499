package com.zx.a2_melvatec.core.bean.push;

import com.zx.a2_melvatec.core.event.PaySuccessShow;

import event.EventBus;

public final class PayResultNotifier {
    /**
     * Posts a new PaySuccessShow, which refreshes the member views after a confirmed payment;
     * eventBus must not be null.
     */
    public static void send(EventBus eventBus) {
        eventBus.post(new PaySuccessShow());
    }
}
