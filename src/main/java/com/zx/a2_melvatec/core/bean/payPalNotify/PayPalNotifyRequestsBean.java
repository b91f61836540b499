/*
 * Collects the identifiers sent when reporting a PayPal payment: the client version, the out trade
 * number, the order id and the payment id. All four are write-only strings, and any that is left
 * unset stays null.
 */
package com.zx.a2_melvatec.core.bean.payPalNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
public class PayPalNotifyRequestsBean {
    private String version;
    private String outTradeNo;
    private String orderId;
    private String paymentId;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
