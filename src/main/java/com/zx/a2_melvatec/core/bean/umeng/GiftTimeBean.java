/*
 * Holds a bind award status and a free period given as an int day count plus a type string. Only
 * freeDay and freeType have setters, so bindAwardStatus is read-only here.
 */
package com.zx.a2_melvatec.core.bean.umeng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class GiftTimeBean {
    private int bindAwardStatus;
    private int freeDay;
    private String freeType;

    public int getBindAwardStatus() {
        return bindAwardStatus;
    }

    public int getFreeDay() {
        return freeDay;
    }

    public String getFreeType() {
        return freeType;
    }

    public void setFreeDay(int freeDay) {
        this.freeDay = freeDay;
    }

    public void setFreeType(String freeType) {
        this.freeType = freeType;
    }
}
