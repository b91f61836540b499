package com.zx.a2_melvatec.core.bean.payPalNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PayPalNotifyBean extends com.zx.a2_melvatec.core.bean.wechat.PayBaseBean {
    private String endTime;
    private String vipDay;
    private int buyType;
    private int showGiveQualification;
    private int isJointMember;
    private int bindStatus;
    private String claimSuccessText;
    private List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> vipInfo;

    public String getEndTime() {
        return endTime;
    }

    public String getVipDay() {
        return vipDay;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getShowGiveQualification() {
        return showGiveQualification;
    }

    public int getIsJointMember() {
        return isJointMember;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getClaimSuccessText() {
        return claimSuccessText;
    }

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> getVipInfo() {
        return vipInfo;
    }
}
