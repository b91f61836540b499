/*
 * Gathers push tokens for several vendor channels plus a device token. setTokens fills them: it
 * reads one cached text file per vendor, then asks the application's data manager for the device
 * token. The fields are protected, so subclasses can read them directly as well as through the
 * getters.
 */
package com.zx.a2_melvatec.core.bean.reqtoken;

import app.util.AppUtils;

import com.zx.a2_melvatec.app.Constants;
import com.zx.a2_melvatec.app.MelvaTecApplication;

/**
 * token请求base类
 */
public class TokenReqBean {

    protected String huaweiToken;
    protected String miToken;
    protected String oppoToken;
    protected String vivoToken;
    protected String umDeviceToken;
    protected String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getHuaweiToken() {
        return huaweiToken;
    }

    public String getMiToken() {
        return miToken;
    }

    public String getOppoToken() {
        return oppoToken;
    }

    public String getUmDeviceToken() {
        return umDeviceToken;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setHuaweiToken(String huaweiToken) {
        this.huaweiToken = huaweiToken;
    }

    public void setMiToken(String miToken) {
        this.miToken = miToken;
    }

    public void setOppoToken(String oppoToken) {
        this.oppoToken = oppoToken;
    }

    /**
     * Reads each push token from its own cache file under Constants.cacheBaseDir. A file token is
     * stored only when isBlankOrNull returns false, so an empty file keeps whatever value the field
     * already had.
     */
    public void setTokens() {
        String cachePath = Constants.cacheBaseDir;
        String umToken = AppUtils.readFileText(cachePath, "UMentTOken");
        if (!AppUtils.isBlankOrNull(umToken)) {
            setUmDeviceToken(umToken);
        }
        String huawei = AppUtils.readFileText(cachePath, "huaweiToken");
        if (!AppUtils.isBlankOrNull(huawei)) {
            setHuaweiToken(huawei);
        }
        // The locals miToken, oppoToken and vivoToken shadow the fields of the same name, which is
        // why the setters are called; a plain assignment here would only assign the local to
        // itself.
        String miToken = AppUtils.readFileText(cachePath, "xiaomiToken");
        if (!AppUtils.isBlankOrNull(miToken)) {
            setMiToken(miToken);
        }
        String oppoToken = AppUtils.readFileText(cachePath, "oppoToken");
        if (!AppUtils.isBlankOrNull(oppoToken)) {
            setOppoToken(oppoToken);
        }
        String vivoToken = AppUtils.readFileText(cachePath, "vivoToken");
        if (!AppUtils.isBlankOrNull(vivoToken)) {
            setVivoToken(vivoToken);
        }
        // Unlike the file tokens, the device token has no blank check, so whenever the data
        // manager exists its getFireBaseToken value replaces deviceToken, even when null or empty;
        // when the data manager is null, deviceToken keeps its earlier value.
        if (MelvaTecApplication.getDataManager() != null) {
            setDeviceToken(MelvaTecApplication.getDataManager().getFireBaseToken());//fire base tokens
        }

    }

    public void setUmDeviceToken(String umDeviceToken) {
        this.umDeviceToken = umDeviceToken;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }
}
