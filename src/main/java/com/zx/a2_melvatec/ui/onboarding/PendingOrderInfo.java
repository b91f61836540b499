package com.zx.a2_melvatec.ui.onboarding;

/**
 * The guest uid and the order source of the last order started from the paywall.
 */
public final class PendingOrderInfo {

    public static String uid;
    public static int orderSource;

    private PendingOrderInfo() {
    }
}
