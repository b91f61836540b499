package com.zx.a2_melvatec.core.bean.push;

/**
 * The newest registration id of each vendor push channel (held in ServiceLocator).
 */
public class PushToken {
    private String vivoToken;
    private String xiaomiToken;
    private String hwToken;
    private String oppoToken;

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    public void setXiaomiToken(String xiaomiToken) {
        this.xiaomiToken = xiaomiToken;
    }

    public void setHWToken(String hwToken) {
        this.hwToken = hwToken;
    }

    public void setOppoToken(String oppoToken) {
        this.oppoToken = oppoToken;
    }
}
