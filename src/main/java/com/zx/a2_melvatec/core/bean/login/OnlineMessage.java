/*
 * Wraps a single message string with plain accessors.
 */
package com.zx.a2_melvatec.core.bean.login;

public class OnlineMessage {
    private String onlineMessage;

    public String getOnlineMessage() {
        return onlineMessage;
    }

    public void setOnlineMessage(String onlineMessage) {
        this.onlineMessage = onlineMessage;
    }

    @Override
    public String toString() {
        // Puts the value in single quotes, so a null field prints as 'null'.
        return "OnlineMessage{" +
                "onlineMessage='" + onlineMessage + '\'' +
                '}';
    }
}
