/*
 * Holds the data for starting a payment: a plan ID, a buy link, a price difference with its name,
 * a goods ID, an integral amount, a pay type and an order trade number. Each field has a plain
 * getter and setter with no checks, so values pass through unchanged.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

public class Payment {
    private  int setMealId;
    private String buyLink;
    /**
     * A double that reads 0.0 until set, so a zero difference and an unset one look the same.
     */
    private double diffPrice;
    private String diffPriceName;
    private int goodsId;
    /**
     * An int count that reads 0 until set; nothing here stops a negative value.
     */
    private int integral;
    private int payType;
    // 订单号
    private String orderTradeNo;

    public String getBuyLink() {
        return buyLink;
    }

    public double getDiffPrice() {
        return diffPrice;
    }

    public String getDiffPriceName() {
        return diffPriceName;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getIntegral() {
        return integral;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public int getPayType() {
        return payType;
    }

    public int getSetMealId() {
        return setMealId;
    }

    public void setBuyLink(String buyLink) {
        this.buyLink = buyLink;
    }

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }

    public void setDiffPriceName(String diffPriceName) {
        this.diffPriceName = diffPriceName;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSetMealId(int setMealId) {
        this.setMealId = setMealId;
    }

    /**
     * toString leaves out goodsId, so two payments that differ only in goods ID produce the same
     * log text.
     */
    @Override
    public String toString() {
        return "Payment{" +
                "setMealId=" + setMealId +
                ", buyLink='" + buyLink + '\'' +
                ", diffPrice=" + diffPrice +
                ", diffPriceName='" + diffPriceName + '\'' +
                ", integral=" + integral +
                ", payType=" + payType +
                ", orderTradeNo='" + orderTradeNo + '\'' +
                '}';
    }
}
