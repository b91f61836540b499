/*
 * Writes one boolean under a key, applied asynchronously through a SharedPreferences editor.
 */
package settings;

import android.content.SharedPreferences;

/**
 * Stores one boolean preference.
 */
public class PrefBooleanWriter {

    public static void put(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
