/*
 * Holds four integer identifiers for one server line's status. All default to 0 until set, so a 0
 * cannot be told apart from an unset value, and nothing here checks one id against another.
 */
package com.zx.a2_melvatec.core.bean.ad;

public class SocksServerStatusBean {
    private int appId;//应用Id
    private int lineTypeId;//线路类型
    private int linePoolId;//与推送过来的线路Id一致
    private int linePoolTypeId;

    public int getAppId() {
        return appId;
    }

    public int getLinePoolId() {
        return linePoolId;
    }

    public int getLinePoolTypeId() {
        return linePoolTypeId;
    }

    public int getLineTypeId() {
        return lineTypeId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setLinePoolId(int linePoolId) {
        this.linePoolId = linePoolId;
    }

    public void setLinePoolTypeId(int linePoolTypeId) {
        this.linePoolTypeId = linePoolTypeId;
    }

    public void setLineTypeId(int lineTypeId) {
        this.lineTypeId = lineTypeId;
    }
}
