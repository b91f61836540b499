/*
 * Holds the values sent to redeem a code: the code, an int platform type, the client version and a
 * token. All four are write-only; platformType defaults to 0 and the strings default to null.
 */
package com.zx.a2_melvatec.core.bean.redmptioncode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class RedmptionCodeRequestBean {
    private String code;
    private int platformType;
    private String version;
    private String token;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
