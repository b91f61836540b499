/*
 * Carries one order's data: the meal ID and type, trade number, grade, name, pay type, and two
 * prices held as doubles. Values come in through setters and go out through getters, with no
 * checks and no conversion between the two prices.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

public class OrderBean {
    private int setMealId;
    private String orderTradeNo;
    private int grade;
    private String name;
    private int mealType;
    private int payType;
    /**
     * Stored as a double, so amounts such as 0.1 are binary approximations; rounding is left to
     * whoever formats or sums them.
     */
    private double price;
    /**
     * Set apart from price; nothing here derives one price from the other, so a caller must set
     * both.
     */
    private double dollarPrice;


    public double getDollarPrice() {
        return dollarPrice;
    }

    public int getGrade() {
        return grade;
    }

    public int getMealType() {
        return mealType;
    }

    public String getName() {
        return name;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public int getPayType() {
        return payType;
    }

    public double getPrice() {
        return price;
    }

    public int getSetMealId() {
        return setMealId;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSetMealId(int setMealId) {
        this.setMealId = setMealId;
    }

    /**
     * toString lists every field except dollarPrice, so log output from it does not show that
     * price.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "setMealId=" + setMealId +
                ", orderTradeNo='" + orderTradeNo + '\'' +
                ", grade=" + grade +
                ", name='" + name + '\'' +
                ", mealType=" + mealType +
                ", payType=" + payType +
                ", price=" + price +
                '}';
    }
}
