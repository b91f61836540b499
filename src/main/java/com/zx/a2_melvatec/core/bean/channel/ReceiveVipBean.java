/*
 * Holds the data for a free-membership popup: days granted, title, illustration image address,
 * plus freeType, vipTime and timeType. All six values pass through getters and setters without
 * checks, and toString prints every one of them.
 */
package com.zx.a2_melvatec.core.bean.channel;

public class ReceiveVipBean {

    /**
     * 赠送会员天数
     */
    private int freeDay;

    /**
     * 弹窗标题
     */
    private String popupTitle;
    /**
     * 赠送插图图片地址
     */
    private String giveExImage;
    private int freeType;
    /**
     * Kept as a String rather than a number, so any parsing or formatting of it is left to the
     * code that reads it.
     */
    private String vipTime;
    private int timeType;

    public int getFreeDay() {
        return freeDay;
    }

    public int getFreeType() {
        return freeType;
    }

    public String getGiveExImage() {
        return giveExImage;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setFreeDay(int freeDay) {
        this.freeDay = freeDay;
    }

    public void setFreeType(int freeType) {
        this.freeType = freeType;
    }

    public void setGiveExImage(String giveExImage) {
        this.giveExImage = giveExImage;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    /**
     * Labels its output ReceiveVip rather than the class name, which matters when searching logs
     * for this bean.
     */
    @Override
    public String toString() {
        return "ReceiveVip{" +
                "freeDay=" + freeDay +
                ", popupTitle='" + popupTitle + '\'' +
                ", giveExImage='" + giveExImage + '\'' +
                ", freeType=" + freeType +
                ", vipTime='" + vipTime + '\'' +
                ", timeType=" + timeType +
                '}';
    }
}
