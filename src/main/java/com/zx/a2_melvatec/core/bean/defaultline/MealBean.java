/*
 * Holds one purchasable plan as a mutable data record: display texts, link and tag strings, flags,
 * and parallel price sets for a default currency, USD, iOS and Google. Each value has its own
 * getter and setter, and no field is computed from another, so averages, discounts and backups are
 * whatever the caller stored. Only getPayType, getPrice, getUsdPrice and getUsdOriginalPrice add
 * logic: each replaces a missing value with an empty string or 0.0 and writes that back, so the
 * object changes on first read. toString reads the fields directly, so its output depends on
 * whether those getters have already run.
 */
package com.zx.a2_melvatec.core.bean.defaultline;

import app.util.AppUtils;

import java.util.List;

/**
 * Primitive fields read 0, 0.0 or false when never set, while wrapper fields such as price,
 * addDay, hot or usdPrice stay null until set. Apart from the four defaulting getters, each getter
 * passes that difference straight to the caller.
 */
public class MealBean {
    /**
     * Stored as an int and returned unchanged; no code in this class tests it or gives meaning to
     * any of its values.
     */
    private int isJointMember;
    private int jointMemberDays;
    private String jointMemberImageUrl;
    private String partnerName;
    private String activationNotice;
    private String partnerImageUrl;
    private String jointMemberSetMealName;
    /**
     * Like the other int flags here, nothing in this class reads or checks its value.
     */
    private int vipAttribute;
    private int isSupportTrial;
    /**
     * Plain boolean behind isSelected and setSelected, so a new bean starts unselected.
     */
    private boolean isSelected;
    /**
     * 套餐背景颜色
     */
    private String bottomColor;
    /**
     * 赠送月数
     */
    private int giveMon;
    /**
     * 是否可用优惠券
     */
    private int canUseCoupon;
    /**
     * The setter stores the caller's list reference and the getter returns that same reference. A
     * caller that changes the list afterwards therefore changes what this bean reports.
     */
    private List<String> payTypes;
    /**
     * 套餐id
     */
    private Integer id = 0;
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
    private double originalPrice;
    /**
     * 单位天价格
     **/
    private double dayAvgPrice;
    /**
     * USD counterpart of dayAvgPrice. Like dayAvgPrice it is only stored, never derived from
     * usdPrice here, and toString does not print it.
     */
    private double dayAvgUsdPrice;
    /**
     * Google counterpart of dayAvgPrice. It is also stored as given and is not part of toString.
     */
    private double dayAvgGooglePrice;
    /**
     * 支付价格字段
     */
    private Double price;
    /**
     * 单月平均价格
     */
    private double avgPrice;
    /**
     * 单月平均价格（美元）
     */
    private double avgUsdPrice;
    /**
     * Google counterpart of avgPrice and avgUsdPrice. Nothing in this class calculates it from
     * googlePrice.
     */
    private double avgGooglePrice;
    /**
     * 续费价格开关
     */
    private Integer isRenewFee;
    /**
     * 续费价格
     */
    private double firstFee;
    /**
     * 支付价格字段
     */
    private double iosPrice;
    /**
     * 上标原价格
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
     * Wrapper field, so getIosGivePrice returns null until a value is set.
     */
    private Double iosGivePrice;
    /**
     * 支付类型
     */
    private String payType;
    /**
     * Null until set. getUsdPrice turns null into 0.0 and keeps that value, so toString shows
     * usdPrice=null only before the first getUsdPrice call.
     */
    private Double usdPrice;
    private Double usdOriginalPrice;
    /**
     * Unlike the primitive firstFee, this Double can be null, so getUsdFirstFee may return null
     * while getFirstFee cannot.
     */
    private Double usdFirstFee;
    private Double usdGivePrice;
    private String usdBottomTitle;
    private String googleBottomTitle;
    /**
     * The Google price fields from here on are primitive doubles, so an unset Google price reads
     * 0.0 rather than null, unlike the USD set.
     */
    private double googleFirstFee;
    private double googlePrice;
    private double googleOriginalPrice;
    private double googleGivePrice;
    /**
     * The three discount prices are stored values only; nothing here subtracts them from a price
     * or recomputes them.
     */
    private double discountPrice;
    private double usdDiscountPrice;
    private double googleDiscountPrice;
    private String illustrate;
    private String imageUrl;
    private String jumpType;
    private String linkUrl;
    private String appId;
    private String originalId;
    private String innerLink;
    private String clientUrl;
    private String type;
    /**
     * marketingTag, renewTagId and tagId are kept and returned as given and are not printed by
     * toString.
     */
    private String marketingTag;
    private String renewTagId;
    private String tagId;
    /**
     * Int field without an initializer, so it reads 0 until set. It is not part of toString.
     */
    private int isRecommend;
    private int orderSource;
    /**
     * Kept apart from googlePrice. setGooglePrice does not update it, so a caller that wants the
     * two in step must set both.
     */
    private double googlePriceBackup;
    /**
     * Same as googlePriceBackup, but for googleFirstFee. setGoogleFirstFee leaves it untouched.
     */
    private double googleFirstFeeBackUp;
    /**
     * Plain strings stored alongside the Google prices; this class neither checks nor applies
     * them.
     */
    private String googlePriceCountryCode;
    private String googlePriceUnit;

    public String getActivationNotice() {
        return activationNotice;
    }

    /**
     * Returns null when addDay was never set, because the field is a Double.
     */
    public Double getAddDay() {
        return addDay;
    }

    public String getAppId() {
        return appId;
    }

    public double getAvgGooglePrice() {
        return avgGooglePrice;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getAvgUsdPrice() {
        return avgUsdPrice;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public double getDayAvgGooglePrice() {
        return dayAvgGooglePrice;
    }

    public double getDayAvgPrice() {
        return dayAvgPrice;
    }

    public double getDayAvgUsdPrice() {
        return dayAvgUsdPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Boxes the primitive firstFee, so the result is never null and is 0.0 when the fee was never
     * set.
     */
    public Double getFirstFee() {
        return firstFee;
    }

    public Double getGiveDay() {
        return giveDay;
    }

    public int getGiveMon() {
        return giveMon;
    }

    public Double getGivePrice() {
        return givePrice;
    }

    public String getGoogleBottomTitle() {
        return googleBottomTitle;
    }

    public double getGoogleDiscountPrice() {
        return googleDiscountPrice;
    }

    public double getGoogleFirstFee() {
        return googleFirstFee;
    }

    public double getGoogleFirstFeeBackUp() {
        return googleFirstFeeBackUp;
    }

    public double getGoogleGivePrice() {
        return googleGivePrice;
    }

    public double getGoogleOriginalPrice() {
        return googleOriginalPrice;
    }

    public double getGooglePrice() {
        return googlePrice;
    }

    public double getGooglePriceBackup() {
        return googlePriceBackup;
    }

    public String getGooglePriceCountryCode() {
        return googlePriceCountryCode;
    }

    public String getGooglePriceUnit() {
        return googlePriceUnit;
    }

    public Double getHot() {
        return hot;
    }

    /**
     * The field starts at 0 from its initializer, but setId(null) stores null, and this getter
     * then returns null.
     */
    public Integer getId() {
        return id;
    }

    public String getIllustrate() {
        return illustrate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public Double getIosGivePrice() {
        return iosGivePrice;
    }

    public Double getIosOriginalPrice() {
        return iosOriginalPrice;
    }

    /**
     * Boxes the primitive iosPrice, so an unset value comes back as 0.0, not null.
     */
    public Double getIosPrice() {
        return iosPrice;
    }

    public int getIsJointMember() {
        return isJointMember;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public Integer getIsRenewFee() {
        return isRenewFee;
    }

    public int getIsSupportTrial() {
        return isSupportTrial;
    }

    public int getJointMemberDays() {
        return jointMemberDays;
    }

    public String getJointMemberImageUrl() {
        return jointMemberImageUrl;
    }

    public String getJointMemberSetMealName() {
        return jointMemberSetMealName;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMarketingTag() {
        return marketingTag;
    }

    public String getName() {
        return name;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getOriginalId() {
        return originalId;
    }

    /**
     * Boxes the primitive originalPrice, so the result is 0.0 rather than null when unset.
     */
    public Double getOriginalPrice() {
        return originalPrice;
    }

    public String getPartnerImageUrl() {
        return partnerImageUrl;
    }

    public String getPartnerName() {
        return partnerName;
    }

    /**
     * Whatever AppUtils.isBlankOrNull counts as empty is replaced by "" and written back to the field.
     * Callers then get "" and toString shows '' from then on.
     */
    public String getPayType() {
        if (AppUtils.isBlankOrNull(payType)) {
            payType = "";
        }
        return payType;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }

    /**
     * A null price is replaced by 0.0 and stored, so later reads and toString see 0.0. For
     * example, a fresh bean prints price=null, and after one getPrice call prints price=0.0.
     */
    public Double getPrice() {
        if (price == null) {
            price = 0D;
        }
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getRenewTagId() {
        return renewTagId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public String getType() {
        return type;
    }

    public String getUsdBottomTitle() {
        return usdBottomTitle;
    }

    public double getUsdDiscountPrice() {
        return usdDiscountPrice;
    }

    public Double getUsdFirstFee() {
        return usdFirstFee;
    }

    public Double getUsdGivePrice() {
        return usdGivePrice;
    }

    public Double getUsdOriginalPrice() {
        // Same pattern as getPrice: null becomes 0.0 and is written back, so a later toString
        // shows usdOriginalPrice=0.0 instead of null.
        if (usdOriginalPrice == null) {
            usdOriginalPrice = 0D;
        }
        return usdOriginalPrice;
    }

    /**
     * Null becomes 0.0 and is stored, so a caller never receives null here. After
     * setUsdPrice(null), the next call sets the field to 0.0 again.
     */
    public Double getUsdPrice() {
        if (usdPrice == null) {
            usdPrice = 0D;
        }
        return usdPrice;
    }

    public int getVipAttribute() {
        return vipAttribute;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setActivationNotice(String activationNotice) {
        this.activationNotice = activationNotice;
    }

    public void setAddDay(Double addDay) {
        this.addDay = addDay;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvgGooglePrice(double avgGooglePrice) {
        this.avgGooglePrice = avgGooglePrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public void setAvgUsdPrice(double avgUsdPrice) {
        this.avgUsdPrice = avgUsdPrice;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public void setDayAvgGooglePrice(double dayAvgGooglePrice) {
        this.dayAvgGooglePrice = dayAvgGooglePrice;
    }

    public void setDayAvgPrice(double dayAvgPrice) {
        this.dayAvgPrice = dayAvgPrice;
    }

    public void setDayAvgUsdPrice(double dayAvgUsdPrice) {
        this.dayAvgUsdPrice = dayAvgUsdPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The Double argument is unboxed into the primitive field, so passing null throws
     * NullPointerException instead of clearing the fee.
     */
    public void setFirstFee(Double firstFee) {
        this.firstFee = firstFee;
    }

    public void setGiveDay(Double giveDay) {
        this.giveDay = giveDay;
    }

    public void setGiveMon(int giveMon) {
        this.giveMon = giveMon;
    }

    public void setGivePrice(Double givePrice) {
        this.givePrice = givePrice;
    }

    public void setGoogleBottomTitle(String googleBottomTitle) {
        this.googleBottomTitle = googleBottomTitle;
    }

    public void setGoogleDiscountPrice(double googleDiscountPrice) {
        this.googleDiscountPrice = googleDiscountPrice;
    }

    public void setGoogleFirstFee(double googleFirstFee) {
        this.googleFirstFee = googleFirstFee;
    }

    public void setGoogleFirstFeeBackUp(double googleFirstFeeBackUp) {
        this.googleFirstFeeBackUp = googleFirstFeeBackUp;
    }

    public void setGoogleGivePrice(double googleGivePrice) {
        this.googleGivePrice = googleGivePrice;
    }

    public void setGoogleOriginalPrice(double googleOriginalPrice) {
        this.googleOriginalPrice = googleOriginalPrice;
    }

    public void setGooglePrice(double googlePrice) {
        this.googlePrice = googlePrice;
    }

    public void setGooglePriceBackup(double googlePriceBackup) {
        this.googlePriceBackup = googlePriceBackup;
    }

    public void setGooglePriceCountryCode(String googlePriceCountryCode) {
        this.googlePriceCountryCode = googlePriceCountryCode;
    }

    public void setGooglePriceUnit(String googlePriceUnit) {
        this.googlePriceUnit = googlePriceUnit;
    }

    public void setHot(Double hot) {
        this.hot = hot;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIllustrate(String illustrate) {
        this.illustrate = illustrate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public void setIosGivePrice(Double iosGivePrice) {
        this.iosGivePrice = iosGivePrice;
    }

    public void setIosOriginalPrice(Double iosOriginalPrice) {
        this.iosOriginalPrice = iosOriginalPrice;
    }

    /**
     * Unboxes into the primitive iosPrice, so a null argument throws NullPointerException.
     */
    public void setIosPrice(Double iosPrice) {
        this.iosPrice = iosPrice;
    }

    public void setIsJointMember(int isJointMember) {
        this.isJointMember = isJointMember;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsRenewFee(Integer isRenewFee) {
        this.isRenewFee = isRenewFee;
    }

    public void setIsSupportTrial(int isSupportTrial) {
        this.isSupportTrial = isSupportTrial;
    }

    public void setJointMemberDays(int jointMemberDays) {
        this.jointMemberDays = jointMemberDays;
    }

    public void setJointMemberImageUrl(String jointMemberImageUrl) {
        this.jointMemberImageUrl = jointMemberImageUrl;
    }

    public void setJointMemberSetMealName(String jointMemberSetMealName) {
        this.jointMemberSetMealName = jointMemberSetMealName;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMarketingTag(String marketingTag) {
        this.marketingTag = marketingTag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    /**
     * Unboxes into the primitive originalPrice, so a null argument throws NullPointerException.
     */
    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPartnerImageUrl(String partnerImageUrl) {
        this.partnerImageUrl = partnerImageUrl;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayTypes(List<String> payTypes) {
        this.payTypes = payTypes;
    }

    /**
     * Accepts null; the next getPrice call then stores 0.0 in its place.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRenewTagId(String renewTagId) {
        this.renewTagId = renewTagId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsdBottomTitle(String usdBottomTitle) {
        this.usdBottomTitle = usdBottomTitle;
    }

    public void setUsdDiscountPrice(double usdDiscountPrice) {
        this.usdDiscountPrice = usdDiscountPrice;
    }

    public void setUsdFirstFee(Double usdFirstFee) {
        this.usdFirstFee = usdFirstFee;
    }

    public void setUsdGivePrice(Double usdGivePrice) {
        this.usdGivePrice = usdGivePrice;
    }

    public void setUsdOriginalPrice(Double usdOriginalPrice) {
        this.usdOriginalPrice = usdOriginalPrice;
    }

    /**
     * Accepts null; getUsdPrice later turns that into 0.0.
     */
    public void setUsdPrice(Double usdPrice) {
        this.usdPrice = usdPrice;
    }

    public void setVipAttribute(int vipAttribute) {
        this.vipAttribute = vipAttribute;
    }

    /**
     * Builds the text from the fields, not the getters, so a null price shows as null until a
     * defaulting getter has run. dayAvgPrice, dayAvgUsdPrice, dayAvgGooglePrice, marketingTag,
     * renewTagId, tagId, isRecommend, orderSource, both Google backups, googlePriceCountryCode and
     * googlePriceUnit do not appear in it.
     */
    @Override
    public String toString() {
        return "MealBean{" +
                "isJointMember=" + isJointMember +
                ", jointMemberDays=" + jointMemberDays +
                ", jointMemberImageUrl='" + jointMemberImageUrl + '\'' +
                ", partnerName='" + partnerName + '\'' +
                ", activationNotice='" + activationNotice + '\'' +
                ", partnerImageUrl='" + partnerImageUrl + '\'' +
                ", jointMemberSetMealName='" + jointMemberSetMealName + '\'' +
                ", vipAttribute=" + vipAttribute +
                ", isSupportTrial=" + isSupportTrial +
                ", isSelected=" + isSelected +
                ", bottomColor='" + bottomColor + '\'' +
                ", giveMon=" + giveMon +
                ", canUseCoupon=" + canUseCoupon +
                ", payTypes=" + payTypes +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", topTitle='" + topTitle + '\'' +
                ", bottomTitle='" + bottomTitle + '\'' +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", avgPrice=" + avgPrice +
                ", avgUsdPrice=" + avgUsdPrice +
                ", avgGooglePrice=" + avgGooglePrice +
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
                ", googleBottomTitle='" + googleBottomTitle + '\'' +
                ", googleFirstFee=" + googleFirstFee +
                ", googlePrice=" + googlePrice +
                ", googleOriginalPrice=" + googleOriginalPrice +
                ", googleGivePrice=" + googleGivePrice +
                ", discountPrice=" + discountPrice +
                ", usdDiscountPrice=" + usdDiscountPrice +
                ", googleDiscountPrice=" + googleDiscountPrice +
                ", illustrate='" + illustrate + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", jumpType='" + jumpType + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", appId='" + appId + '\'' +
                ", originalId='" + originalId + '\'' +
                ", innerLink='" + innerLink + '\'' +
                ", clientUrl='" + clientUrl + '\'' +
                ", type='" + type + '\'' +
                ", usdBottomTitle='" + usdBottomTitle + '\'' +
                '}';
    }
}
