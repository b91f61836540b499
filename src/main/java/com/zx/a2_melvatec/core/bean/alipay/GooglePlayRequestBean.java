/*
 * Carries the order inputs for a store purchase request: meal id, price, first fee, type, order
 * source, coupon id and discount type. Unlike AliPayRequestBean it has no uid, trade number, diff
 * price, goods or integral fields. Every field is primitive, so each reads 0 until set and no
 * getter can throw on a missing value.
 */
package com.zx.a2_melvatec.core.bean.alipay;

public class GooglePlayRequestBean {
    private int setMealId;
    private double price;
    private double firstFee;
    private int type;
    private int orderSource;
    /**
     * Defaults to 0, so this class cannot tell a coupon id of 0 from no coupon at all.
     */
    private int userCouponId;
    private int discountType;//优惠类型

    public int getDiscountType() {
        return discountType;
    }

    public double getFirstFee() {
        return firstFee;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public double getPrice() {
        return price;
    }

    public int getSetMealId() {
        return setMealId;
    }

    public int getType() {
        return type;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setFirstFee(double firstFee) {
        this.firstFee = firstFee;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSetMealId(int setMealId) {
        this.setMealId = setMealId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

}
