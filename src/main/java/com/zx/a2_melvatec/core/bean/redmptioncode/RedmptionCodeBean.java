/*
 * Exposes the result of redeeming a code: start and end times, a type and a vip day count as
 * strings, an int grade, a username, and lists of VipInfoBean and TagInfoBean from BaseUserInfo.
 * There are no setters, so each value is null, or 0 for grade, unless its field is filled
 * directly. The list getters return the held lists themselves, so changes made to them alter this
 * object.
 */
package com.zx.a2_melvatec.core.bean.redmptioncode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class RedmptionCodeBean {
    private String startTime;
    private String endTime;
    private String type;
    private int grade;
    private List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> vipInfo;
    private List<com.zx.a2_melvatec.core.bean.BaseUserInfo.TagInfoBean> tagInfo;
    private String vipDay;
    private String username;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getType() {
        return type;
    }

    public int getGrade() {
        return grade;
    }

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.VipInfoBean> getVipInfo() {
        return vipInfo;
    }

    public List<com.zx.a2_melvatec.core.bean.BaseUserInfo.TagInfoBean> getTagInfo() {
        return tagInfo;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getUsername() {
        return username;
    }
}
