/*
 * Gathers a password-change request through setters only: the client's platform, device code and
 * version, plus the old, new and confirmation passwords, all stored as strings.
 */
package com.zx.a2_melvatec.core.bean.changepwd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class ChangePwdRequestBean {
    private String platform;
    private String deviceCode;
    private String version;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * newPassword and confirmPassword are stored separately, and nothing in this class checks that
     * they match.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
