/*
 * Holds one int count with a getter and a setter; the count is 0 until it is set.
 */
package com.zx.a2_melvatec.core.bean.msgcount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class MsgCountBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
