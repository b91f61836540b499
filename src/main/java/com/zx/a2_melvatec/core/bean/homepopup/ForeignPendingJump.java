/*
 * Keeps one link in a static field shared across the app until clear() resets it to null.
 */
package com.zx.a2_melvatec.core.bean.homepopup;

/**
 * 挂起、等待稍后跳转的链接
 */
public class ForeignPendingJump {

    private static String url;

    public static void setUrl(String value) {
        url = value;
    }

    public static String getUrl() {
        return url;
    }

    /** 清除挂起的链接 */
    public static void clear() {
        url = null;
    }
}
