/*
 * Exposes an ip string and a country name string through getters only; each reads null until
 * filled.
 */
package com.zx.a2_melvatec.core.bean.lineconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class IPDetectionBean {
    private String ip;
    private String countryName;

    public String getIp() {
        return ip;
    }

    public String getCountryName() {
        return countryName;
    }
}
