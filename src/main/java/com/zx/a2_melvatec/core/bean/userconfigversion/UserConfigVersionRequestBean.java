/*
 * Plain request holder for two timestamp strings, userVersionTimestamp and versionTimestamp, set
 * and read through setters and getters with no checks, so either may stay null.
 */
package com.zx.a2_melvatec.core.bean.userconfigversion;

public class UserConfigVersionRequestBean {

    private String userVersionTimestamp;
    private String versionTimestamp;

    public String getUserVersionTimestamp() {
        return userVersionTimestamp;
    }

    public String getVersionTimestamp() {
        return versionTimestamp;
    }

    public void setUserVersionTimestamp(String userVersionTimestamp) {
        this.userVersionTimestamp = userVersionTimestamp;
    }

    public void setVersionTimestamp(String versionTimestamp) {
        this.versionTimestamp = versionTimestamp;
    }

    @Override
    public String toString() {
        // Only userVersionTimestamp goes into the text; versionTimestamp is not printed.
        return "UserConfigVersion{" +
                "userVersionTimestamp='" + userVersionTimestamp + '\'' +
                '}';
    }
}
