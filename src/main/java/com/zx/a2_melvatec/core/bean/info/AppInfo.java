/*
 * Holds one app entry for display and ordering: an icon Drawable, package name, app name, an app
 * type string, a sort number and a verified flag, each set and read through plain accessors with
 * no checks.
 */
package com.zx.a2_melvatec.core.bean.info;

import android.graphics.drawable.Drawable;

/**
 * 应用信息
 */
public class AppInfo {

    private Drawable icon; // 应用图标
    private String packageName; // 包名
    private String appName; // 应用名
    /**
     * Starts at 19999, the same default PackInfoList uses, so entries whose sort is never set
     * share that value.
     */
    private int sort = 19999; //排序号
    private boolean verified; //是否是认证app

    private String appType;

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSort() {
        return sort;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    @Override
    public String toString() {
        // Leaves out sort and verified, so two entries that differ only in those print the same.
        return "AppInfo{" +
                "icon=" + icon +
                ", packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", appType='" + appType + '\'' +
                '}';
    }
}
