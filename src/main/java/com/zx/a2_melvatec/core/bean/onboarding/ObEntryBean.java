/*
 * Holds user, IP and country fields plus an auth mode and two flags, each read and written
 * directly; isReviewMode is the only accessor that derives a value.
 */
package com.zx.a2_melvatec.core.bean.onboarding;

public class ObEntryBean {
    private boolean oldUser;
    private String ip;
    private String ipRegion;
    private String countryCode;
    private String countryName;
    private Integer authMode;
    private boolean grayHit;

    public Integer getAuthMode() {
        return authMode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getIp() {
        return ip;
    }

    public String getIpRegion() {
        return ipRegion;
    }

    public boolean isGrayHit() {
        return grayHit;
    }

    public boolean isOldUser() {
        return oldUser;
    }

    /**
     * True only when authMode is non-null and equals 0; the null check comes first because
     * comparing a null Integer with 0 would unbox it and throw. Example: null gives false, 0 gives
     * true, 1 gives false.
     */
    public boolean isReviewMode(){
        return authMode != null && authMode == 0;
    }

    public void setAuthMode(Integer authMode) {
        this.authMode = authMode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGrayHit(boolean grayHit) {
        this.grayHit = grayHit;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpRegion(String ipRegion) {
        this.ipRegion = ipRegion;
    }

    public void setOldUser(boolean oldUser) {
        this.oldUser = oldUser;
    }
}
