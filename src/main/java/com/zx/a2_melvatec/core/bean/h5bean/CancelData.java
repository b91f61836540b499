/*
 * Holds a user's account-cancellation status as fields set one by one through setters: a user ID,
 * an int password field, a bind value, and one status string each for WeChat, QQ, Google, Facebook
 * and Apple. The class does no checks of its own. Each String reads null until set, and password
 * reads 0. toString prints every field.
 */
package com.zx.a2_melvatec.core.bean.h5bean;

/**
 * 获取用户注销状态
 * **/
public class CancelData {
    //用户id
    private String uid;
    //用户密码
    private int password;
    //是否绑定
    private String bind;
    //微信状态
    private String wx;
    //qq状态
    private String qq;
    //谷歌状态
    private String google;
    //facebook状态
    private String facebook;
    //苹果状态
    private String apple;

    public String getApple() {
        return apple;
    }

    public String getBind() {
        return bind;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getGoogle() {
        return google;
    }

    /**
     * password is an int, not a String, so when absent it reads 0 rather than null.
     */
    public int getPassword() {
        return password;
    }

    public String getQq() {
        return qq;
    }

    public String getUid() {
        return uid;
    }

    public String getWx() {
        return wx;
    }

    public void setApple(String apple) {
        this.apple = apple;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    public void setPassword(int password) {
        this.password = password;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    /**
     * Each String field is wrapped in single quotes while password is printed bare to match its
     * int type; a null field prints as the word null inside quotes.
     */
    @Override
    public String toString() {
        return "CancelData{" +
                "uid='" + uid + '\'' +
                ", password=" + password +
                ", bind='" + bind + '\'' +
                ", wx='" + wx + '\'' +
                ", qq='" + qq + '\'' +
                ", google='" + google + '\'' +
                ", facebook='" + facebook + '\'' +
                ", apple='" + apple + '\'' +
                '}';
    }
}
