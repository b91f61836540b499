/*
 * Carries two long values for a free-time expiry, a seconds count and a timestamp, with accessors
 * and a toString that prints both.
 */
package com.zx.a2_melvatec.core.bean.checkmode;

public class FreeTimeExpireBean {
    /**
     * Nothing here ties the two fields together; each is set on its own and neither is computed
     * from the other.
     */
    private long expireSeconds;
    private long expireTimestamp;

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public void setExpireSeconds(long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public void setExpireTimestamp(long expireTimestamp) {
        this.expireTimestamp = expireTimestamp;
    }

    @Override
    public String toString() {
        return "FreeTimeExpireBean{" +
                "expireSeconds=" + expireSeconds +
                ", expireTimestamp=" + expireTimestamp +
                '}';
    }
}
