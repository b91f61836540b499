/*
 * Keeps a one-time flag in the application's private SharedPreferences: shouldShowSplashVideo
 * returns true until markSplashVideoShown has stored the flag.
 */
package app.splash.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.a2_melvatec.app.MelvaTecApplication;

public final class SplashPrefs {

    public static final String SPLASH_VIDEO_SHOWN_KEY = "splash_video_shown";

    private SplashPrefs() {
    }

    public static boolean shouldShowSplashVideo() {
        // The default is false, so a missing key, as after a fresh install, means the video should
        // show.
        return !getPrefs().getBoolean(SPLASH_VIDEO_SHOWN_KEY, false);
    }

    public static void markSplashVideoShown() {
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // read right after returns false from shouldShowSplashVideo.
        getPrefs().edit().putBoolean(SPLASH_VIDEO_SHOWN_KEY, true).apply();
    }

    public static SharedPreferences getPrefs() {
        return MelvaTecApplication.getInstance().getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }
}
