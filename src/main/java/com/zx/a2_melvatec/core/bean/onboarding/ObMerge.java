/*
 * Holds two second counts as longs and two counts as ints, with plain accessors and no checks or
 * derived values.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

public class ObMerge {
    /**
     * A long, so second totals too large for an int still fit; unset fields read as 0.
     */
    private long vipSeconds;
    private int orderCount;
    private long exclusiveSeconds;
    private int signCount;

    public long getExclusiveSeconds() {
        return exclusiveSeconds;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public long getVipSeconds() {
        return vipSeconds;
    }

    public void setExclusiveSeconds(long exclusiveSeconds) {
        this.exclusiveSeconds = exclusiveSeconds;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setVipSeconds(long vipSeconds) {
        this.vipSeconds = vipSeconds;
    }
}
