/*
 * Extends PayBaseBean with a read-only end time and an int buy type, and exposes the vipDay and
 * vipInfo fields inherited from that base class through getters of its own. Without setters,
 * buyType is 0 unless filled directly.
 */
package com.zx.a2_melvatec.core.bean.payPalNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PayPalNotifyBean extends com.zx.a2_melvatec.core.bean.wechat.PayBaseBean {
    private String endTime;
    private int buyType;

    public String getEndTime() {
        return endTime;
    }

    public String getVipDay() {
        return vipDay;
    }

    public int getBuyType() {
        return buyType;
    }

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> getVipInfo() {
        return vipInfo;
    }
}
