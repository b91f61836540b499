/*
 * Bundles a meal name, a VIP end time and a day count held as strings, the PayBaseBean payment
 * result, and an int showGiveQualification value. It only stores references: the payment result is
 * shared with the caller, not copied.
 */
package com.zx.a2_melvatec.core.bean.alipay;

import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;

public class PaySuccess {
    private String meal;//套餐名称
    private String endTIme;
    private String vipDay;
    /**
     * Declared as the base type, so an AliPayBean or GooglePlayBean instance can be stored here;
     * callers must cast to reach subclass fields.
     */
    private PayBaseBean payBaseBean;
    /**
     * An int that defaults to 0; this class gives no meaning to any of its values.
     */
    private int showGiveQualification;

    public String getEndTIme() {
        return endTIme;
    }

    public String getMeal() {
        return meal;
    }

    public PayBaseBean getPayBaseBean() {
        return payBaseBean;
    }

    public int getShowGiveQualification() {
        return showGiveQualification;
    }

    public String getVipDay() {
        return vipDay;
    }

    public void setEndTIme(String endTIme) {
        this.endTIme = endTIme;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public void setPayBaseBean(PayBaseBean payBaseBean) {
        this.payBaseBean = payBaseBean;
    }

    public void setShowGiveQualification(int showGiveQualification) {
        this.showGiveQualification = showGiveQualification;
    }

    public void setVipDay(String vipDay) {
        this.vipDay = vipDay;
    }

    /**
     * payBaseBean and showGiveQualification are not printed.
     */
    @Override
    public String toString() {
        return "PaySuccess{" +
                "endTIme='" + endTIme + '\'' +
                ", meal='" + meal + '\'' +
                ", vipDay='" + vipDay + '\'' +
                '}';
    }
}
