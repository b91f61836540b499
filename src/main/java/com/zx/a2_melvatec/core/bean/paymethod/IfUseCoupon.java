/*
 * Records whether a coupon is to be applied, but the getter also requires the coupon entry held by
 * the shared CouponSelectBean to be clicked.
 */
package com.zx.a2_melvatec.core.bean.paymethod;

import app.util.ServiceLocator;

import com.zx.a2_melvatec.core.bean.payBean.CouponSelectBean;

/***
 * 是否使用优惠券
 */
public class IfUseCoupon {
    private boolean ifUseCoupon;

    /**
     * CouponSelectBean is resolved on every call. Because of the && short-circuit, getListBean()
     * is consulted only when the stored flag is true, and in that case it must return a non-null
     * entry.
     */
    public boolean isIfUseCoupon() {
        CouponSelectBean listBean=ServiceLocator.resolve(CouponSelectBean.class);
        return ifUseCoupon && listBean.getListBean().isClick();
    }

    public void setIfUseCoupon(boolean ifUseCoupon) {
        this.ifUseCoupon = ifUseCoupon;
    }

    @Override
    public String toString() {
        return "IfUseCoupon{" +
                "ifUseCoupon=" + ifUseCoupon +
                '}';
    }
}
