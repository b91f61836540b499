/*
 * Gathers a password-setting request through setters only: the client's platform, device code and
 * version, plus a new password and its confirmation, all strings. Unlike ChangePwdRequestBean, it
 * has no old-password field.
 */
package com.zx.a2_melvatec.core.bean.initpwd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class InitPwdRequestBean {
    private String platform;
    private String deviceCode;
    private String version;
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

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
