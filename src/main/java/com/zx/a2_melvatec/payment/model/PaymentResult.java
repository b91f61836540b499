/*
 * Holds the outcome of a payment attempt: status, channel, scene and message. The fields are
 * public and not final, so they can be changed after construction, and the getters return whatever
 * the fields hold at the time they are called.
 */
package com.zx.a2_melvatec.payment.model;

public class PaymentResult {
    public enum Status {
        SUCCESS,
        CANCELLED,
        FAILED,
        PENDING_QUERY;

        public static Status[] allStatuses() {
            // Returns a new array on every call, in declaration order.
            return new Status[] {SUCCESS, CANCELLED, FAILED, PENDING_QUERY};
        }
    }

    public Status status;

    public PayChannel channel;

    public PayScene scene;

    public String message;

    public PaymentResult(Status status, PayChannel channel, PayScene scene, String message) {
        this.status = status;
        this.channel = channel;
        this.scene = scene;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public PayChannel getChannel() {
        return channel;
    }

    public PayScene getScene() {
        return scene;
    }

    public String getMessage() {
        return message;
    }
}
