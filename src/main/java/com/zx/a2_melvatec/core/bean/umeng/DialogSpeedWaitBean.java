/*
 * Pairs a close flag with a destination string; both are mutable and stored exactly as given, with
 * no validation.
 */
package com.zx.a2_melvatec.core.bean.umeng;

/**
 * 点击加速按钮时等待的dialog点击关闭或者广告页面,跳转到不同的界面 以此bean来记录
 */

public class DialogSpeedWaitBean {
    /**
     * Starts true, so a bean whose setter is never called reports a close.
     */
    private boolean isClose = true;//默认 true
    private String goToWhree;

    public String getGoToWhree() {
        return goToWhree;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setGoToWhree(String goToWhree) {
        this.goToWhree = goToWhree;
    }

    @Override
    public String toString() {
        return "DialogSpeedWaitBean{" +
                "goToWhree='" + goToWhree + '\'' +
                ", isClose=" + isClose +
                '}';
    }
}
