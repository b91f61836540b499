/*
 * Holds an IP and its region; the setters store null as an empty string, though the public fields
 * can still be assigned directly.
 */
package com.zx.a2_melvatec.ui.onboarding;

/**
 * IP 与所在地区，null 按空串保存。
 */
public class IpCheckResult {

    public String ip = "";
    public String ipRegion = "";

    public String getIp() {
        return ip;
    }

    public String getIpRegion() {
        return ipRegion;
    }

    public void setIp(String ip) {
        this.ip = ip == null ? "" : ip;
    }

    public void setIpRegion(String ipRegion) {
        this.ipRegion = ipRegion == null ? "" : ipRegion;
    }
}
