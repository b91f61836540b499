package com.zx.a2_melvatec.ui.onboarding;

import app.util.CommonUtils;

/**
 * The return from a PayPal renewal checkout on the paywall: the sign number it brought back.
 * While one is held, the paywall asks on resume whether the payment was finished and queries the
 * order by it. A new order or a closed prompt clears it.
 */
public final class OkClickAction {

    public static String signNo;

    private OkClickAction() {
    }

    public static boolean isTriggered() {
        return !CommonUtils.isBlankOrNull(signNo);
    }

    public static void clear() {
        signNo = null;
    }
}
