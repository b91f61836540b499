/*
 * Stand-in for com.vivo.push.model.UPSNotificationMessage (vivo push SDK, vendor repo only):
 * a notification message.
 */
package com.vivo.push.model;

public class UPSNotificationMessage {
    private String title;
    private String content;

    @Override
    public String toString() {
        return "UPSNotificationMessage{title='" + title + "', content='" + content + "'}";
    }
}
