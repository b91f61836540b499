package com.zx.a2_melvatec.widget.i;

/**
 * Callback that receives the Firebase token once it has been fetched.
 */
public interface GoogleGetToken {
    /**获取firebase token后的回调
     * @param token
     */
    void getGoogleToken(String token);
}
