/*
 * Lists the scenes a payment can start from.
 */
package com.zx.a2_melvatec.payment.model;

public enum PayScene {
    MEMBER,
    H5,
    RENEW;

    public static PayScene[] allScenes() {
        return new PayScene[] {MEMBER, H5, RENEW};
    }
}
