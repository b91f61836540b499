/*
 * Holds a payment result: trade number, scan-pay code URL, VIP end time, signing number, remaining
 * integral and a free-order flag, on top of the VIP fields it inherits from PayBaseBean. toString
 * combines its own fields with the inherited vipInfo, tagInfo and vipDay into one line.
 */
package com.zx.a2_melvatec.core.bean.alipay;

import com.zx.a2_melvatec.core.bean.wechat.PayBaseBean;

public class AliPayBean extends PayBaseBean {

    private boolean freeOrder;//  是否免费结束

    private String outTradeNo;
    private String codeUrl;//	微信扫码支付中展示
    private String endTime;//	VIP结束时间
    private String signNo;//	签约返回号
    private int remainingIntegral;

    /**
     * signNo and remainingIntegral are left out, so neither appears in any text built from this
     * string.
     */
    @Override
    public String toString() {
        return "aliPayBean{" +
                "codeUrl='" + codeUrl + '\'' +
                ", freeOrder=" + freeOrder +
                ", outTradeNo='" + outTradeNo + '\'' +
                ", endTime='" + endTime + '\'' +
                ", vipInfo=" + vipInfo +
                ", tagInfo=" + tagInfo +
                ", vipDay=" + vipDay +
                '}';
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * Defaults to 0, so an absent value reads the same as a real zero.
     */
    public int getRemainingIntegral() {
        return remainingIntegral;
    }

    public String getSignNo() {
        return signNo;
    }

    public boolean isFreeOrder() {
        return freeOrder;
    }

    public void setCodeUrl(String code_url) {
        this.codeUrl = code_url;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFreeOrder(boolean freeOrder) {
        this.freeOrder = freeOrder;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setRemainingIntegral(int remainingIntegral) {
        this.remainingIntegral = remainingIntegral;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }
}
