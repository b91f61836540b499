/*
 * Reports a pre-upload result: success, or failure with an error message.
 */
package com.zx.a2_melvatec.core.interfaces;

public interface PreUploadCallback {
    void onCompleted();

    /**
     * @param error 报错信息
     */
    void onFailed(String error);
}
