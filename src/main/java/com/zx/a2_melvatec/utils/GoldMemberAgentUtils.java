/*
 * Lazily created singleton that keeps one string status in the app's private shared preferences.
 * The holder class defers construction until getInstance is first called, and class initialization
 * makes that creation thread-safe.
 */
package com.zx.a2_melvatec.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

public class GoldMemberAgentUtils {

    /**
     * Opened once, when the singleton is first created, so MelvaTecApplication.getInstance() must
     * already return the application by then.
     */
    @SuppressLint("CommitPrefEdits")
    private final SharedPreferences mPreferences = MelvaTecApplication
            .getInstance()
            .getSharedPreferences("my_shared_preference", Application.MODE_PRIVATE);

    private GoldMemberAgentUtils() {
    }

    public static GoldMemberAgentUtils getInstance() {
        return GoldMemberAgentUtilsHolder.GoldMemberAgentUtils;
    }

    public void putStatus(String status) {
        // apply writes to disk asynchronously, but the new value is visible to getStatus at once.
        mPreferences.edit().putString("agentstatus", status).apply();
    }

    public String getStatus() {
        // Returns the string "false", not a boolean, until a status has been stored.
        return mPreferences.getString("agentstatus", "false");
    }

    private static class GoldMemberAgentUtilsHolder {
        public static final GoldMemberAgentUtils GoldMemberAgentUtils = new GoldMemberAgentUtils();
    }
}
