/*
 * Static handoff of a pending trade number with its mode, plus a separate one-shot flag.
 * setPending stores the values, flushPending applies them to a PayOrderUtils and clears them, and
 * markPending and consumePendingFlag raise and take the flag.
 */
package com.zx.a2_melvatec.ui.onboarding;

import order.PayOrderUtils;

import app.util.AppUtils;

public final class PendingNotice {
    public static volatile String pendingMessage;
    public static volatile int pendingCode;
    public static volatile boolean pendingFlag;

    private PendingNotice() {}

    public static void flushPending(PayOrderUtils orderReporter) {
        String tradeNo = pendingMessage;
        int mode = pendingCode;
        // Cleared before the checks, so a null reporter or a blank trade number discards the
        // pending values.
        pendingMessage = null;
        pendingCode = 0;
        if (orderReporter != null && !AppUtils.isBlankOrNull(tradeNo)) {
            orderReporter.setTradeNo(tradeNo);
            // The mode is applied only when positive, so 0 leaves the reporter's mode unchanged.
            if (mode > 0) {
                orderReporter.setMode(mode);
            }
        }
    }

    public static void setPending(String message, int mode) {
        pendingMessage = message;
        pendingCode = mode;
    }

    public static void markPending() {
        pendingFlag = true;
    }

    public static boolean consumePendingFlag() {
        // Returns the current flag and resets it, so only the first call after markPending sees
        // true.
        boolean pending = pendingFlag;
        pendingFlag = false;
        return pending;
    }
}
