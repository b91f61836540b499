/*
 * Carries one int flag with a getter and setter; it stays 0 until set.
 */
package com.zx.a2_melvatec.core.bean.game;

public class CheckIsLimitedFree {
    private int isLimitedFree;

    public int getIsLimitedFree() {
        return isLimitedFree;
    }

    public void setIsLimitedFree(int isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }
}
