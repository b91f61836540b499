/*
 * Stand-in for com.meiqia.core.callback.OnFailureCallBack (Meiqia customer-service SDK, not served).
 */
package com.meiqia.core.callback;

public interface OnFailureCallBack {
    void onFailure(int code, String message);
}
