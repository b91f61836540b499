/*
 * Stores one object as a string under a single SharedPreferences key, converting it with the given
 * Serializer.
 */
package storage2;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

public class PrefsStore<T> implements Store<T> {
    public final PrefsProvider provider;
    public final Serializer<T> serializer;
    public final String key;
    
    public PrefsStore(PrefsProvider provider, Serializer<T> serializer, String key) {
        this.provider = provider;
        this.serializer = serializer;
        this.key = key;
    }
    
    @Override
    public T get() {
        SharedPreferences prefs = provider.get();
        // A missing key yields null, which is passed to deserialize as it is, so the serializer
        // decides what an absent value becomes.
        String json = prefs.getString(key, null);
        return serializer.deserialize(json);
    }
    
    @SuppressLint("CommitPrefEdits")
    @Override
    public void clear() {
        // Clearing commits synchronously, while save leaves the write to the provider's
        // applyEditor.
        provider.edit().remove(key).commit();
    }
    
    @SuppressLint("CommitPrefEdits")
    @Override
    public void save(T item) {
        String json = serializer.serialize(item);
        SharedPreferences.Editor editor = provider.edit();
        editor.putString(key, json);
        provider.applyEditor(editor);
    }
}
