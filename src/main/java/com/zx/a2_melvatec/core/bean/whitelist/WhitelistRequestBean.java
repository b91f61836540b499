/*
 * Simple request holder for platformType and version strings, with getters, setters and a toString
 * that prints both; nothing is validated, so unset values stay null and print as "null".
 */
package com.zx.a2_melvatec.core.bean.whitelist;

public class WhitelistRequestBean {

    private String platformType;
    private String version;

    public String getPlatformType() {
        return platformType;
    }

    public String getVersion() {
        return version;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "WhitelistRequestBean{" +
                "platformType='" + platformType + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
