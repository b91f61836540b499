/*
 * Request describing a device: brand, model and a device token that the caller sets, plus five
 * push tokens loaded from files by setTokens. deviceToken and umDeviceToken are separate fields,
 * and setTokens never touches deviceToken, brand or model.
 */
package com.zx.a2_melvatec.core.bean.username;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class NewDeviceInfoRequestBean {
    private String deviceBrand;
    private String deviceModel;
    private String deviceToken;
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Nothing but setTokens assigns these five fields, so they stay null until it runs. Each later
     * call reads the files again and overwrites all five.
     */
    private String umDeviceToken, huaweiToken, xiaomiToken, oppoToken, vivoToken;

    /** The push vendors' device tokens, as their registrars stored them in the cache folder. */
    public void setTokens() {
        String dir = com.zx.a2_melvatec.app.Constants.cacheBaseDir;
        umDeviceToken = app.util.AppUtils.readFileText(dir, "UMentTOken");
        huaweiToken = app.util.AppUtils.readFileText(dir, "huaweiToken");
        xiaomiToken = app.util.AppUtils.readFileText(dir, "xiaomiToken");
        oppoToken = app.util.AppUtils.readFileText(dir, "oppoToken");
        vivoToken = app.util.AppUtils.readFileText(dir, "vivoToken");
    }
}
