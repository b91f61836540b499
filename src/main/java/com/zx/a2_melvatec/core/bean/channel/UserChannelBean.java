/*
 * Carries a client's platform type, version, device code and channel code, all strings set through
 * setters; with no getters, only reflection-based code reads them back.
 */
package com.zx.a2_melvatec.core.bean.channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class UserChannelBean {
    private String platformType;
    private String version;
    private String deviceCode;
    private String channelCode;

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
