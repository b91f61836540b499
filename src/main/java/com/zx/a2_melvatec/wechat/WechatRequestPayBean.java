/*
 * Plain data holder for a payment request, carrying an order trade number, a set-meal id, a price
 * and a type, each read and written through an unchecked getter and setter, with a toString that
 * prints all four fields.
 */
package com.zx.a2_melvatec.wechat;

public class WechatRequestPayBean {

    /**
     * setMealId : 0
     * price : 0
     * type : 0
     * orderTradeNo : ""
     */
    private String orderTradeNo;
    private int setMealId;
    private double price;
    private int type;

    @Override
    public String toString() {
        // Prints setMealId first rather than in declaration order, and quotes orderTradeNo, so a
        // null trade number shows as 'null'.
        return "WechatRequestPayBean{" +
                "setMealId=" + setMealId +
                ", price=" + price +
                ", type=" + type +
                ", orderTradeNo='" + orderTradeNo + '\'' +
                '}';
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    public int getSetMealId() {
        return setMealId;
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
}
