/*
 * Carries one notice record: content and click text, an id, numeric codes, a day count and a paid
 * flag. Each field has a getter and setter that store and return the value unchanged, and no
 * method checks or relates the fields.
 */
package com.zx.a2_melvatec.core.bean.vipbottomnotice;

public class VipBottomNoticeBean {
    private String clickContent;
    /**
     * The int fields id, registerDays, userVipFlag and type default to 0, and hasPaid defaults to
     * false, so an unset value reads the same as a stored 0 or false.
     */
    private int id;
    private int registerDays;
    private int userVipFlag;
    private int type;
    private String content;
    private boolean hasPaid;

    public String getClickContent() {
        return clickContent;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getRegisterDays() {
        return registerDays;
    }

    public int getType() {
        return type;
    }

    public int getUserVipFlag() {
        return userVipFlag;
    }

    public boolean isHasPaid() {
        return hasPaid;
    }

    public void setClickContent(String clickContent) {
        this.clickContent = clickContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHasPaid(boolean hasPaid) {
        this.hasPaid = hasPaid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRegisterDays(int registerDays) {
        this.registerDays = registerDays;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserVipFlag(int userVipFlag) {
        this.userVipFlag = userVipFlag;
    }

    @Override
    public String toString() {
        // Lists all seven fields and wraps the two strings in single quotes, so a null string
        // prints as 'null'.
        return "VipBottomNoticeBean{" +
                "clickContent='" + clickContent + '\'' +
                ", id=" + id +
                ", registerDays=" + registerDays +
                ", userVipFlag=" + userVipFlag +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", hasPaid=" + hasPaid +
                '}';
    }
}
