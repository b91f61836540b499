/*
 * Mutable holder for a logout request's platform, device code and version. Each field stays null
 * until its setter runs, and toString lists all three.
 */
package com.zx.a2_melvatec.core.logout;

public class LogoutRequestBean {
    /**
     * platform : 平台
     * deviceCode : 设备号
     * version : 版本号
     */

    private String platform;
    private String deviceCode;
    private String version;

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Unset fields print as null inside the quotes, e.g. platform='null'.
        return "LogoutRequestBean{" +
                "platform='" + platform + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
