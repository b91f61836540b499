/*
 * Holds one device code string with a getter and a setter, and stores the value unchanged.
 */
package com.zx.a2_melvatec.core.bean.homepopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ForeignPopupRequestBean {
    private String deviceCode;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}
