/*
 * Stand-in for com.google.android.gms.wallet.PaymentData (play-services-wallet, not served).
 * Plain payment stand-in: no Google Pay sheet exists here, so a result intent only carries payment
 * data if something put it there; otherwise getFromIntent returns null, as the SDK does.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** Extra under which a result intent carries the payment data. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
