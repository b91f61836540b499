/*
 * A holder-class singleton that caches a UUID string under the key "uuid" in the
 * my_token_preference file that TokenUtils also uses. The first getInstance needs
 * MelvaTecApplication.getInstance() to be set.
 */
package com.zx.a2_melvatec.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

public class UUIDCacheUtils {

    private final SharedPreferences mPreferences;

    private UUIDCacheUtils() {
        mPreferences = MelvaTecApplication.getInstance().getSharedPreferences("my_token_preference", Context.MODE_PRIVATE);
    }

    public static UUIDCacheUtils getInstance() {
        return UUIDCacheUtilsHolder.cacheUtils;
    }

    public void putUUID(String uuid) {
        mPreferences.edit().putString("uuid", uuid).apply();
    }

    public String getUUID() {
        // Returns an empty string when no UUID has been saved.
        return mPreferences.getString("uuid", "");
    }

    private static class UUIDCacheUtilsHolder {
        public static final UUIDCacheUtils cacheUtils = new UUIDCacheUtils();
    }
}
