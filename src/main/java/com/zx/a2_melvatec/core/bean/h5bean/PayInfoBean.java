/*
 * Describes one payment plan offer, adding plan fields to those inherited from BaseUserInfo. The
 * fields are an average daily price kept as text, an int original price, a double current price, a
 * name, an int discount, a plan ID, grade, meal type, an end time as text and a dollar price. All
 * are plain setter/getter pairs. Nothing computes one value from another, so callers must keep
 * them consistent.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

import com.zx.a2_melvatec.core.bean.BaseUserInfo;

public class PayInfoBean extends BaseUserInfo {
    /**
     * Kept as a String, so it is shown as given and is never recomputed from price.
     */
    private String avgDayPrice; 	//平均一天
    /**
     * An int while price is a double, so a fractional original price cannot be held here; 9.9
     * would have to be stored as 9 or 10.
     */
    private int originalPrice;		//原价
    private double price;			//现价
    private String name;   			//充值的名字 周度充值
    private int discount;    		//折扣
    private int id;
    private int grade;
    private int mealType;
    private String endTime;
    private double dollarPrice;

    public String getAvgDayPrice() {
        return avgDayPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public int getMealType() {
        return mealType;
    }

    public String getName() {
        return name;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setAvgDayPrice(String avgDayPrice) {
        this.avgDayPrice = avgDayPrice;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setDollarPrice(double dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Prints only this class's own fields; nothing inherited from BaseUserInfo appears in the
     * output.
     */
    @Override
    public String toString() {
        return "PayInfoBean{" +
                "avgDayPrice='" + avgDayPrice + '\'' +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", name='" + name + '\'' +
                ", discount=" + discount +
                ", id=" + id +
                ", grade=" + grade +
                ", mealType=" + mealType +
                ", endTime='" + endTime + '\'' +
                ", dollarPrice=" + dollarPrice +
                '}';
    }
}
