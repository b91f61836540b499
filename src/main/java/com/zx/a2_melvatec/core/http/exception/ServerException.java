package com.zx.a2_melvatec.core.http.exception;

/**
 * A refusal from the backend: its message and code (codes above 10000, or 429).
 */
public class ServerException extends RuntimeException {
    private int code;

    public ServerException(String message) {
        super(message);
    }

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** Screens show a refusal as toString(): the server's own message. */
    @Override
    public String toString() {
        return getMessage();
    }
}
