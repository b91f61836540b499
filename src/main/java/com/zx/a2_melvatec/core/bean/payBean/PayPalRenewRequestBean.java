/*
 * Mutable holder for a PayPal subscription renewal request. It carries a subscription id, a token,
 * a user id and a package id, each read and written through plain getters and setters that do no
 * checking.
 */
package com.zx.a2_melvatec.core.bean.payBean;

public class PayPalRenewRequestBean {
    private String subscriptionId;
    private String token;
    private String uid;
    /**
     * This is a primitive int, so an unset package id reads as 0 rather than null.
     */
    private int setMealId;

    public int getSetMealId() {
        return setMealId;
    }

    public void setSetMealId(int setMealId) {
        this.setMealId = setMealId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
