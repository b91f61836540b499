/*
 * PrefsProvider backed by one private SharedPreferences file, which the constructor opens once.
 */
package storage2;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsProvider implements PrefsProvider {
    public final SharedPreferences prefs;
    
    public SharedPrefsProvider(Context context, String fileName) {
        // A null context fails here at construction rather than later at the first read.
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        this.prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
    
    @Override
    public boolean applyEditor(SharedPreferences.Editor editor) {
        // apply writes asynchronously, so the true result only means the edit was queued, not that
        // it reached disk.
        editor.apply();
        return true;
    }
    
    @Override
    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
    
    @Override
    public SharedPreferences get() {
        return prefs;
    }
}
