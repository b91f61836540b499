/*
 * Stores the VIP end time as a long in a private SharedPreferences file, reached through a lazily
 * created singleton.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

public class VipPrefs {
    public final SharedPreferences prefs;

    /**
     * The holder class initializes on the first getInstance call, and JVM class initialization
     * runs it only once, even with concurrent callers.
     */
    public static class SingletonHolder {
        public static final VipPrefs instance = new VipPrefs();

        private SingletonHolder() {
        }
    }

    private VipPrefs() {
        prefs = MelvaTecApplication.getInstance().getSharedPreferences(
                "my_token_preference", Context.MODE_PRIVATE);
    }

    public static VipPrefs getInstance() {
        return SingletonHolder.instance;
    }

    public long getVipEndTime() {
        // Returns 0 when no end time has been saved.
        return prefs.getLong("vipendtime", 0);
    }

    public void setVipEndTime(long endTime) {
        // apply writes to disk in the background, while reads in this process see the new value at
        // once.
        prefs.edit().putLong("vipendtime", endTime).apply();
    }
}
