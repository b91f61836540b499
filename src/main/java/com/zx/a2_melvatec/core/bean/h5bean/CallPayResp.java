package com.zx.a2_melvatec.core.bean.h5bean;

/**
 * The payment result handed back to the web page: status and message.
 */
public class CallPayResp {
    private int status;
    private String msg;

    public CallPayResp() {
    }

    public CallPayResp(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
