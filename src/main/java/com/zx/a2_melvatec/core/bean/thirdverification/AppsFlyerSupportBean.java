/*
 * Holds three string values about an attribution channel, each set and read through plain
 * accessors with no checks, so any value, including null, is stored as given.
 */
package com.zx.a2_melvatec.core.bean.thirdverification;

public class AppsFlyerSupportBean {
    /**
     * appflyerFirflag : 首渠道标识 1 true 0 false
     * appflyerChannelState : 渠道状态 1 true 0 false
     */

    private String appflyerFirflag;
    /**
     * Unlike the two flag fields, this one has no documented value range and is kept as the raw
     * channel string.
     */
    private String appflyerChannel;
    private String appflyerChannelState;

    public String getAppflyerChannel() {
        return appflyerChannel;
    }

    public String getAppflyerChannelState() {
        return appflyerChannelState;
    }

    public String getAppflyerFirflag() {
        return appflyerFirflag;
    }

    public void setAppflyerChannel(String appflyerChannel) {
        this.appflyerChannel = appflyerChannel;
    }

    public void setAppflyerChannelState(String appflyerChannelState) {
        this.appflyerChannelState = appflyerChannelState;
    }

    public void setAppflyerFirflag(String appflyerFirflag) {
        this.appflyerFirflag = appflyerFirflag;
    }

    @Override
    public String toString() {
        // Prints each field inside single quotes, so a null field shows as 'null'.
        return "AppsFlyerSupportBean{" +
                "appflyerFirflag='" + appflyerFirflag + '\'' +
                ", appflyerChannel='" + appflyerChannel + '\'' +
                ", appflyerChannelState='" + appflyerChannelState + '\'' +
                '}';
    }
}
