/*
 * Collects the parameters of a PayPal order request: package, price, type, order source, trade
 * number, price difference, goods id, points used, coupon id, user id, discount type, and return
 * and cancel addresses. The addresses start with fixed defaults that the setters may replace.
 * Several fields are boxed (Double, Integer) while their getters return primitives, so each read
 * unboxes the stored value. toString covers only the package, price, type and order fields, not
 * the user, coupon, discount or addresses.
 */
package com.zx.a2_melvatec.core.bean.paypal;

public class PaypalRequestBean {
    private int setMealId;
    private double price;
    private int type;
    private int orderSource;
    private String orderTradeNo;//订单号
    /**
     * Boxed, so this stays null until setDiffPrice is called, unlike price, which defaults to 0.0.
     */
    private Double diffPrice;//差价
    private Integer goodsId;
    private Integer integral;//所用积分
    /**
     * A primitive, so it reads as 0 when no coupon has been set.
     */
    private int userCouponId;//使用的优惠券的id
    private String uid;
    private int discountType;
    /**
     * This default changes only through setReturnUrl; cancelUrl below behaves the same way through
     * setCancelUrl.
     */
    private String returnUrl = "http://www.jd.com";
    private String cancelUrl = "http://www.baidu.com";

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    /**
     * Returns a double by unboxing diffPrice, so setDiffPrice must first have stored a non-null
     * value.
     */
    public double getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(Double diffPrice) {
        this.diffPrice = diffPrice;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSetMealId() {
        return setMealId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setSetMealId(int setMealId) {
        this.setMealId = setMealId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unboxes goodsId, so this requires setGoodsId to have been given a non-null value.
     */
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * Unboxes integral, so this requires setIntegral to have been given a non-null value.
     */
    public int getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

    @Override
    public String toString() {
        return "PaypalRequestBean{" +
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
