/*
 * Stand-in for com.vivo.push.model.UnvarnishedMessage (vivo push SDK, vendor repo only):
 * a pass-through message.
 */
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UnvarnishedMessage{message='" + message + "'}";
    }
}
