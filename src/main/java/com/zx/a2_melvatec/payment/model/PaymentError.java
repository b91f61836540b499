/*
 * Describes a failed payment with a failure code, the channel it happened on, a message and an
 * optional underlying Throwable. All fields are final, so an instance does not change after it is
 * built; the getters return the same values as the public fields.
 */
package com.zx.a2_melvatec.payment.model;

public class PaymentError {

    public enum Code {
        CHANNEL_UNAVAILABLE,
        UNSUPPORTED_CHANNEL,
        ORDER_CREATE_FAILED,
        LAUNCH_FAILED,
        USER_CANCELLED,
        QUERY_FAILED,
        UNKNOWN;

        /**
         * Each call builds a new array in declaration order, so a caller can change the array
         * without affecting other callers.
         */
        public static Code[] allCodes() {
            return new Code[] {
                CHANNEL_UNAVAILABLE,
                UNSUPPORTED_CHANNEL,
                ORDER_CREATE_FAILED,
                LAUNCH_FAILED,
                USER_CANCELLED,
                QUERY_FAILED,
                UNKNOWN
            };
        }
    }

    public final Code code;
    public final PayChannel channel;
    public final String message;
    public final Throwable cause;

    public PaymentError(Code code, PayChannel channel, String message) {
        // The three-argument form leaves cause null, so getCause must be treated as possibly null.
        this(code, channel, message, null);
    }

    public PaymentError(Code code, PayChannel channel, String message, Throwable cause) {
        this.code = code;
        this.channel = channel;
        this.message = message;
        this.cause = cause;
    }

    public Code getCode() {
        return code;
    }

    public PayChannel getChannel() {
        return channel;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }
}
