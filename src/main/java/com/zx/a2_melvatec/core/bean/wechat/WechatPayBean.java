/*
 * Holds one payment order's data on top of everything inherited from PayBaseBean. It adds signing
 * values such as timestamp, nonce_str, sign and prepay_id, the return and result codes and
 * message, plus endTime, outTradeNo and remainingIntegral. Each accessor stores or returns its
 * field unchanged, with no checks between fields, and the snake_case names are kept as they are in
 * the getters and setters.
 */
package com.zx.a2_melvatec.core.bean.wechat;

/**
 * 微信支付
 */
public class WechatPayBean extends PayBaseBean {

    /**
     * timestamp is kept as a String, not a number, so it passes through exactly as received.
     */
    private String timestamp;
    private String nonce_str;
    /**
     * appid starts with a preset string rather than null, so getAppid returns that string until
     * setAppid replaces it. It is unrelated to the inherited appId read through getAppId.
     */
    private String appid = "YOUR_WECHAT_APP_ID";
    private String sign;
    private String trade_type;
    private String return_msg;
    private String result_code;
    private String mch_id;
    private String return_code;
    private String prepay_id;
    private String endTime;
    private String outTradeNo;
    /**
     * remainingIntegral is a primitive int, so it reads 0 when never set.
     */
    private int remainingIntegral;

    public String getAppid() {
        return appid;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public int getRemainingIntegral() {
        return remainingIntegral;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public void setRemainingIntegral(int remainingIntegral) {
        this.remainingIntegral = remainingIntegral;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    @Override
    public String toString() {
        // Prints only fields declared in this class and leaves out outTradeNo, remainingIntegral
        // and every inherited PayBaseBean field.
        return "WechatPayBean{" +
                "timestamp='" + timestamp + '\'' +
                ", nonce_str='" + nonce_str + '\'' +
                ", appid='" + appid + '\'' +
                ", sign='" + sign + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", result_code='" + result_code + '\'' +
                ", mch_id='" + mch_id + '\'' +
                ", return_code='" + return_code + '\'' +
                ", prepay_id='" + prepay_id + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
