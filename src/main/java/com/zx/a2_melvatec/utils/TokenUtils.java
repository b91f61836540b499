/*
 * Saves and reads a token string under the key "Token" in the private preferences file
 * my_token_preference, which UUIDCacheUtils shares under a different key.
 */
package com.zx.a2_melvatec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

/**
 * Holder-class singleton: preferences are opened on the first getInstance, which needs
 * MelvaTecApplication.getInstance() to be set.
 */
public class TokenUtils {

    private final SharedPreferences mPreferences;

    private TokenUtils() {
        mPreferences = MelvaTecApplication.getInstance().getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
    }

    public static TokenUtils getInstance() {
        return TokenUtilsHolder.tokenUtils;
    }

    public void putToken(String token) {
        LogHelper.d("putToken------->");
        // apply updates memory at once and writes to disk asynchronously, so a getToken that
        // follows already sees the new value.
        mPreferences.edit().putString("Token", token).apply();
    }

    public String getToken() {
        LogHelper.d("getToken------->");
        // An empty string, not null, means no token was stored.
        return mPreferences.getString("Token", "");
    }

    private static class TokenUtilsHolder {
        public static final TokenUtils tokenUtils = new TokenUtils();
    }
}
