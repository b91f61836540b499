/*
 * Extends PayBaseBean with read-only order results: an out trade number, an order id, a url and a
 * redirect url as strings, plus remainingIntegral as an int. With no setters, each string is null
 * and the int is 0 unless its field is filled directly.
 */
package com.zx.a2_melvatec.core.bean.paypal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PaypalBean extends com.zx.a2_melvatec.core.bean.wechat.PayBaseBean {
    private String outTradeNo;
    private int remainingIntegral;
    private String url;
    private String redirectUrl;
    private String orderId;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public int getRemainingIntegral() {
        return remainingIntegral;
    }

    public String getUrl() {
        return url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
