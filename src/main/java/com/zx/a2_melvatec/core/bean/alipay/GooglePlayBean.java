/*
 * Extends PayBaseBean with a payload number and a VIP end time for a store payment result.
 * toString prints endTime together with the inherited vipDay, vipInfo and tagInfo, but not
 * payloadNo.
 */
package com.zx.a2_melvatec.core.bean.alipay;

import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;

public class GooglePlayBean extends PayBaseBean {

    private String payloadNo;
    private String endTime;//	VIP结束时间

    @Override
    public String toString() {
        return "GooglePlayBean{" +
                "endTime='" + endTime + '\'' +
                ", vipDay='" + vipDay + '\'' +
                ", vipInfo=" + vipInfo +
                ", tagInfo=" + tagInfo +
                '}';
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPayloadNo() {
        return payloadNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPayloadNo(String payloadNo) {
        this.payloadNo = payloadNo;
    }

}
