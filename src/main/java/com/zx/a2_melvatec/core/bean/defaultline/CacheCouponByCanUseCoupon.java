/*
 * Declares no fields and two methods: setValue takes a canUseCoupon string, an int slot and a
 * CouponListBean, and availableClearValue takes no arguments.
 */
package com.zx.a2_melvatec.core.bean.defaultline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.zx.a2_melvatec.core.bean.paymethod.CouponListBean;

public class CacheCouponByCanUseCoupon {

    public void setValue(String canUseCoupon, int slot, CouponListBean couponList) {
    }

    public void availableClearValue() {
    }
}
