/*
 * Request body with a device code and a device token. deviceToken is typed Object, so any value
 * can be set.
 */
package com.zx.a2_melvatec.core.bean.alisaf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class AliSafRequestBean {
    private Object deviceToken;
    private String deviceCode;

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceToken(Object deviceToken) {
        this.deviceToken = deviceToken;
    }
}
