/*
 * Holds a string uid, a numeric userId and a prepay token; the two ids are separate fields and
 * nothing keeps them consistent.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

public class ObPrepayIdentityBean {
    private String uid;
    /**
     * Reads as 0 when never set.
     */
    private long userId;
    private String prepayToken;

    public String getPrepayToken() {
        return prepayToken;
    }

    public String getUid() {
        return uid;
    }

    public long getUserId() {
        return userId;
    }

    public void setPrepayToken(String prepayToken) {
        this.prepayToken = prepayToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
