/*
 * Variant of MealBean that redeclares many of its fields under the same names and overrides the
 * matching getters and setters to read and write these copies. Values written through those
 * setters land only in this class's fields, and MealBean's private fields of the same names keep
 * their defaults, such as id 0. Members not overridden here, for example getAvgPrice, getImageUrl
 * or the Google price accessors, still use MealBean's fields. Because the overrides return the raw
 * values, getPrice, getUsdPrice, getUsdOriginalPrice and getPayType can return null, and toString
 * prints only the redeclared fields.
 */
package com.zx.a2_melvatec.core.bean.defaultline;

import java.util.List;

/**
 * 埋点的bean
 */
public class MealBeanBuriedPoint extends MealBean{

    private String type;
    /**
     * Separate from MealBean's isSelected; the overridden isSelected and setSelected use this
     * copy, so the parent's flag stays false.
     */
    private boolean isSelected;
    private List<String> payTypes;
    /**
     * 套餐id
     */
    private Integer id;
    /**
     * 套餐名称
     */
    private String name;
    /**
     * 顶标文案
     */
    private String topTitle;
    /**
     * 底标文案
     */
    private String bottomTitle;
    /**
     * 原价
     **/
    private Double originalPrice;

    /**
     * 支付价格字段
     */
    private Double price;
    /**
     * 续费价格开关
     */
    private Integer isRenewFee;

    /**
     * 续费价格
     */
    private Double firstFee;


    /**
     * 支付价格字段
     */
    private Double iosPrice;

    /**
     * 上标⬆原价格
     */
    private Double iosOriginalPrice;

    /**
     * 增加的天数
     */
    private Double addDay;

    /**
     * 赠送天数
     */
    private Double giveDay;

    /**
     * 备注
     */
    private String remark;
    /**
     * 促销角标
     */
    private Double hot;
    /**
     * 折扣
     */
    private String discount;
    /**
     * 赠送金额
     **/
    private Double givePrice;

    /**
     * Double without an initializer, so getIosGivePrice returns null until setIosGivePrice is
     * called.
     */
    private Double iosGivePrice;

    /**
     * 支付渠道
     */
    private String payType;
    /**
     * 美元支付金额
     */
    private Double usdPrice;
    /**
     * 美元原价
     **/
    private Double usdOriginalPrice;
    /**
     * 美元续费金额
     */
    private Double usdFirstFee;
    /**
     * 美元赠送金额
     **/
    private Double usdGivePrice;
    /**
     * 美元底标文案
     */
    private String usdBottomTitle;


    @Override
    public Double getAddDay() {
        return addDay;
    }

    @Override
    public String getBottomTitle() {
        return bottomTitle;
    }

    @Override
    public String getDiscount() {
        return discount;
    }

    /**
     * Returns this class's Double field directly, so unlike MealBean's boxed primitive, the result
     * is null when no fee was set.
     */
    @Override
    public Double getFirstFee() {
        return firstFee;
    }

    @Override
    public Double getGiveDay() {
        return giveDay;
    }

    @Override
    public Double getGivePrice() {
        return givePrice;
    }

    @Override
    public Double getHot() {
        return hot;
    }

    /**
     * Returns this class's id, which has no initializer and is null until setId. MealBean's own id
     * stays 0 and is not reachable through this getter.
     */
    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public Double getIosGivePrice() {
        return iosGivePrice;
    }

    @Override
    public Double getIosOriginalPrice() {
        return iosOriginalPrice;
    }

    /**
     * Reads this class's Double, so the result can be null, whereas MealBean's version always
     * yields a number.
     */
    @Override
    public Double getIosPrice() {
        return iosPrice;
    }

    @Override
    public Integer getIsRenewFee() {
        return isRenewFee;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the Double copy unchanged, so an unset original price is null here rather than 0.0.
     */
    @Override
    public Double getOriginalPrice() {
        return originalPrice;
    }

    @Override
    public String getPayType() {
        // Returns the raw value. The AppUtils.isBlankOrNull replacement with "" from MealBean does not
        // apply here.
        return payType;
    }

    @Override
    public List<String> getPayTypes() {
        return payTypes;
    }

    /**
     * Returns null when price was never set, because MealBean's replacement with 0.0 is not
     * applied in this override.
     */
    @Override
    public Double getPrice() {
        return price;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public String getTopTitle() {
        return topTitle;
    }

    @Override
    public String getUsdBottomTitle() {
        return usdBottomTitle;
    }

    @Override
    public Double getUsdFirstFee() {
        return usdFirstFee;
    }

    @Override
    public Double getUsdGivePrice() {
        return usdGivePrice;
    }

    /**
     * No null-to-0.0 step here, so an unset USD original price comes back as null.
     */
    @Override
    public Double getUsdOriginalPrice() {
        return usdOriginalPrice;
    }

    /**
     * Returns the field as stored, so it can be null, unlike MealBean's getUsdPrice.
     */
    @Override
    public Double getUsdPrice() {
        return usdPrice;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setAddDay(Double addDay) {
        this.addDay = addDay;
    }

    @Override
    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    @Override
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Stores null without error, since this field is a Double rather than MealBean's primitive
     * double.
     */
    @Override
    public void setFirstFee(Double firstFee) {
        this.firstFee = firstFee;
    }

    @Override
    public void setGiveDay(Double giveDay) {
        this.giveDay = giveDay;
    }

    @Override
    public void setGivePrice(Double givePrice) {
        this.givePrice = givePrice;
    }

    @Override
    public void setHot(Double hot) {
        this.hot = hot;
    }

    @Override
    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void setIosGivePrice(Double iosGivePrice) {
        this.iosGivePrice = iosGivePrice;
    }

    @Override
    public void setIosOriginalPrice(Double iosOriginalPrice) {
        this.iosOriginalPrice = iosOriginalPrice;
    }

    /**
     * Accepts null, because the target is this class's Double field and not the parent's
     * primitive.
     */
    @Override
    public void setIosPrice(Double iosPrice) {
        this.iosPrice = iosPrice;
    }

    @Override
    public void setIsRenewFee(Integer isRenewFee) {
        this.isRenewFee = isRenewFee;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts null as well, storing it in the Double copy instead of unboxing it.
     */
    @Override
    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    @Override
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Keeps the caller's list reference in this class's field; MealBean's payTypes is not touched.
     */
    @Override
    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    @Override
    public void setPrice(Double price) {
        this.price = price;
    }

    @Override
    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    @Override
    public void setUsdBottomTitle(String usdBottomTitle) {
        this.usdBottomTitle = usdBottomTitle;
    }

    @Override
    public void setUsdFirstFee(Double usdFirstFee) {
        this.usdFirstFee = usdFirstFee;
    }

    @Override
    public void setUsdGivePrice(Double usdGivePrice) {
        this.usdGivePrice = usdGivePrice;
    }

    @Override
    public void setUsdOriginalPrice(Double usdOriginalPrice) {
        this.usdOriginalPrice = usdOriginalPrice;
    }

    @Override
    public void setUsdPrice(Double usdPrice) {
        this.usdPrice = usdPrice;
    }

    /**
     * Prints only the fields redeclared in this class, so inherited values such as avgPrice,
     * imageUrl or the Google prices are left out. Values are read raw, so prices that were never
     * set print as null.
     */
    @Override
    public String toString() {
        return "MealBeanBuriedPoint{" +
                "type='" + type + '\'' +
                ", isSelected=" + isSelected +
                ", payTypes=" + payTypes +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", topTitle='" + topTitle + '\'' +
                ", bottomTitle='" + bottomTitle + '\'' +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", isRenewFee=" + isRenewFee +
                ", firstFee=" + firstFee +
                ", iosPrice=" + iosPrice +
                ", iosOriginalPrice=" + iosOriginalPrice +
                ", addDay=" + addDay +
                ", giveDay=" + giveDay +
                ", remark='" + remark + '\'' +
                ", hot=" + hot +
                ", discount='" + discount + '\'' +
                ", givePrice=" + givePrice +
                ", iosGivePrice=" + iosGivePrice +
                ", payType='" + payType + '\'' +
                ", usdPrice=" + usdPrice +
                ", usdOriginalPrice=" + usdOriginalPrice +
                ", usdFirstFee=" + usdFirstFee +
                ", usdGivePrice=" + usdGivePrice +
                ", usdBottomTitle='" + usdBottomTitle + '\'' +
                '}';
    }
}
