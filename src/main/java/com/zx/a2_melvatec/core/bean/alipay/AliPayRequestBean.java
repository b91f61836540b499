/*
 * Collects the inputs for creating a payment order: meal id, price and first fee, user id, type,
 * order source, trade number, coupon and discount data. It is filled through setters and then read
 * back or printed. Primitive fields default to 0, and uid and orderTradeNo default to null.
 */
package com.zx.a2_melvatec.core.bean.alipay;

public class AliPayRequestBean {
    private int setMealId;
    private double price;
    private double firstFee;
    private String uid;
    private int type;
    private int orderSource;
    private String orderTradeNo;
    /**
     * Boxed so the value can be absent: diffPrice, goodsId and integral stay null until their
     * setters run, unlike the primitive fields, which read 0.
     */
    private Double diffPrice;
    private Integer goodsId;
    private Integer integral;
    private int userCouponId;
    private int discountType;//优惠类型

    /**
     * Unboxes diffPrice to double, so calling this before setDiffPrice, or after
     * setDiffPrice(null), throws NullPointerException.
     */
    public double getDiffPrice() {
        return diffPrice;
    }

    public int getDiscountType() {
        return discountType;
    }

    public double getFirstFee() {
        return firstFee;
    }

    /**
     * Unboxes goodsId the same way and throws NullPointerException while it is null; getIntegral
     * below behaves likewise for integral.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public int getIntegral() {
        return integral;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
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

    public String getUid() {
        return uid;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setDiffPrice(Double diffPrice) {
        this.diffPrice = diffPrice;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setFirstFee(double firstFee) {
        this.firstFee = firstFee;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    /**
     * Prints seven of the twelve fields; firstFee, uid, orderSource, userCouponId and discountType
     * are omitted. Unset boxed fields print as null, because string concatenation does not unbox
     * them.
     */
    @Override
    public String toString() {
        return "aliPayRequestBean{" +
                "setMealId=" + setMealId +
                ", price=" + price +
                ", type=" + type +
                ", orderTradeNo='" + orderTradeNo + '\'' +
                ", diffPrice=" + diffPrice +
                ", goodsId=" + goodsId +
                ", integral=" + integral +
                '}';
    }
}
