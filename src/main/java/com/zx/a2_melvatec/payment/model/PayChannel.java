/*
 * Lists the payment channels, each with a string id, and converts each channel to and from the
 * integer pay type used by H5 pages.
 */
package com.zx.a2_melvatec.payment.model;

import androidx.annotation.Nullable;

public enum PayChannel {
    ALIPAY("alipay"),
    WECHAT("wxpay"),
    PAYPAL("paypal"),
    GOOGLE("googlepay");

    private final String id;

    PayChannel(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public static PayChannel fromId(@Nullable String value) {
        if (value == null) {
            return null;
        }
        for (PayChannel channel : values()) {
            if (channel.id.equals(value)) {
                return channel;
            }
        }
        return null;
    }

    public static PayChannel[] allChannels() {
        // Returns a new array on every call, in declaration order.
        return new PayChannel[] {ALIPAY, WECHAT, PAYPAL, GOOGLE};
    }

    /**
     * Pay type 2 and every other unlisted value give null; GOOGLE has no H5 pay type.
     */
    public static @Nullable PayChannel fromH5PayType(int payType) {
        switch (payType) {
            case 0:
                return ALIPAY;
            case 1:
                return WECHAT;
            case 3:
                return PAYPAL;
            default:
                return null;
        }
    }

    public int toH5PayType() {
        switch (this) {
            case ALIPAY:
                return 0;
            case WECHAT:
                return 1;
            case PAYPAL:
                return 3;
            default:
                // GOOGLE falls through to -1, which fromH5PayType maps back to null.
                return -1;
        }
    }
}
