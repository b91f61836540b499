/*
 * Supplies SharedPreferences and its editors, and commits an editor in the provider's own way.
 */
package storage2;

import android.content.SharedPreferences;

public interface PrefsProvider {
    
    boolean applyEditor(SharedPreferences.Editor editor);
    
    SharedPreferences.Editor edit();
    
    SharedPreferences get();
}
