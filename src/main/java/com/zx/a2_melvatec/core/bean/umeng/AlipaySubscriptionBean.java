/*
 * Carries one subscription boolean with getter and setter; a fresh instance reports false until
 * setSubscription(true) is called.
 */
package com.zx.a2_melvatec.core.bean.umeng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AlipaySubscriptionBean {
    private boolean subscription;

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public boolean isSubscription() {
        return subscription;
    }
}
