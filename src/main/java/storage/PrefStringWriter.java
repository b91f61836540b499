/*
 * Writes one string under a key, applied asynchronously through a SharedPreferences editor.
 */
package storage;

import android.content.SharedPreferences;

/**
 * Stores one string preference.
 */
public class PrefStringWriter {

    public static void put(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
