/*
 * Exposes a country code and an IP region as read-only strings, both null unless their fields are
 * filled directly.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ObLocationBean {
    private String countryCode;
    private String ipRegion;

    public String getCountryCode() {
        return countryCode;
    }

    public String getIpRegion() {
        return ipRegion;
    }
}
