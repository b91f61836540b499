/*
 * Holds one pay type string, written and read through a setter and a getter; it stays null until
 * set.
 */
package com.zx.a2_melvatec.core.bean.payBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PaySelectBean {
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
