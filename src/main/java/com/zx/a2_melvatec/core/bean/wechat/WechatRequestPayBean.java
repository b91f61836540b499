/*
 * Collects the inputs for one payment order request: ids such as setMealId, goodsId and
 * userCouponId, price and discount amounts, type codes, the trade number and uid. Four fields are
 * boxed (diffPrice, firstFee, goodsId, integral) and can hold null, and their getters turn null
 * into 0 so callers always get a primitive. The other ints and price default to 0 directly.
 */
package com.zx.a2_melvatec.core.bean.wechat;

public class WechatRequestPayBean {

    private int orderSource;
    private int setMealId;
    private double price;
    private int type;
    private String orderTradeNo;
    private int discountType;
    private int userCouponId;
    private Double diffPrice;
    private int tradeType;
    private Integer goodsId;
    private Integer integral;
    private String uid;
    /**
     * firstFee can be null only if it was never set, because setFirstFee takes a primitive double
     * and boxes it. diffPrice, goodsId and integral take boxed arguments and can be set back to
     * null.
     */
    private Double firstFee;

    /**
     * diffPrice is a Double unboxed to double, so this returns 0 if setDiffPrice
     * was never called or was given null.
     */
    public double getDiffPrice() {
        return diffPrice != null ? diffPrice : 0;
    }

    public int getDiscountType() {
        return discountType;
    }

    /**
     * For example, a fresh bean returns 0.0 here, and after setFirstFee(9.9) it returns 9.9.
     */
    public double getFirstFee() {
        return firstFee != null ? firstFee : 0;
    }

    /**
     * goodsId and integral are unboxed here too, so a null value in either is read as 0.
     */
    public int getGoodsId() {
        return goodsId != null ? goodsId : 0;
    }

    public int getIntegral() {
        return integral != null ? integral : 0;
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

    public int getTradeType() {
        return tradeType;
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

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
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

    @Override
    public String toString() {
        // Prints the boxed fields raw, so after setDiffPrice(null) the output shows diffPrice=null
        // while getDiffPrice returns 0.0. orderSource, discountType, userCouponId, tradeType, uid
        // and firstFee are not printed.
        return "WechatRequestPayBean{" +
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
