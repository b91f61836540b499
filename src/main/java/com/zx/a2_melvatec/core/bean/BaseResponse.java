package com.zx.a2_melvatec.core.bean;

/**
 * Envelope of every backend reply: code ("200" on success), message, and data, the
 * AES-encrypted, base64-encoded JSON of T (decrypted by JsonUtils / HttpRequest).
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataStr() {
        return data;
    }
}
