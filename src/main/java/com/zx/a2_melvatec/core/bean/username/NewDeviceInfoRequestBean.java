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

    public void setTokens() {
    }
}
