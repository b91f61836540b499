/*
 * Holds four settings (authMode, domesticMode, networkShow and a QQ group number) with plain
 * accessors. toString is declared before the fields but prints all four.
 */
package com.zx.a2_melvatec.core.bean.checkmode;

public class CheckMode {
    @Override
    public String toString() {
        return "CheckMode{" +
                "authMode=" + authMode +
                ", domesticMode=" + domesticMode +
                ", networkShow='" + networkShow + '\'' +
                ", qqGroup='" + qqGroup + '\'' +
                '}';
    }

    /**
     * Starts at -1 rather than 0, so a value that was never set can be told apart from an explicit
     * 0.
     */
    int authMode=-1;

    int domesticMode;
    int networkShow;
    /**
     * QQ群号
     */
    String qqGroup;

    public int getAuthMode() {
        return authMode;
    }

    public int getDomesticMode() {
        return domesticMode;
    }

    public int getNetworkShow() {
        return networkShow;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public void setDomesticMode(int domesticMode) {
        this.domesticMode = domesticMode;
    }

    public void setNetworkShow(int networkShow) {
        this.networkShow = networkShow;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }
}
