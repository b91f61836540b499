/*
 * Holds one int positon with a getter and a setter; it is 0 until it is set.
 */
package com.zx.a2_melvatec.core.bean.paymethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class CouponStatus {
    private int positon;

    public int getPositon() {
        return positon;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }
}
