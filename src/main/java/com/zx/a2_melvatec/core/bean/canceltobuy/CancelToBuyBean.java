/*
 * Wraps a single int, remainingIntegral, with a getter and a setter; an instance that was never
 * set reports 0.
 */
package com.zx.a2_melvatec.core.bean.canceltobuy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CancelToBuyBean {
    private int remainingIntegral;

    public void setRemainingIntegral(int remainingIntegral) {
        this.remainingIntegral = remainingIntegral;
    }

    public int getRemainingIntegral() {
        return remainingIntegral;
    }
}
