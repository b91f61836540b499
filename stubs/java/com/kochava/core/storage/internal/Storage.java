/*
 * Stand-in for the Kochava SDK's key-value storage, which the SDK sources decompiled into this
 * project (app.storage.Storage) name but which is in no source file or served artifact. Values are
 * kept in one SharedPreferences file; maps are stored as JSON text.
 */
package com.kochava.core.storage.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.task.internal.ServiceType;

import json.JsonMap;
import json.JsonObjectMap;

public final class Storage
{
    @NonNull
    private final SharedPreferences preferences;

    Storage(@NonNull final Context context, @NonNull final ServiceType serviceType, @NonNull final String name)
    {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Nullable
    public synchronized String getString(@NonNull final String key, @Nullable final String defaultValue)
    {
        return preferences.getString(key, defaultValue);
    }

    public synchronized void putString(@NonNull final String key, @Nullable final String value)
    {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public synchronized long getLong(@NonNull final String key, final long defaultValue)
    {
        return preferences.getLong(key, defaultValue);
    }

    public synchronized void putLong(@NonNull final String key, final long value)
    {
        preferences.edit().putLong(key, value).apply();
    }

    public synchronized int getInt(@NonNull final String key, final int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    public synchronized void putInt(@NonNull final String key, final int value)
    {
        preferences.edit().putInt(key, value).apply();
    }

    public synchronized boolean getBoolean(@NonNull final String key, final boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    public synchronized void putBoolean(@NonNull final String key, final boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * The stored map; a missing or unreadable entry gives an empty map when createDefault is set
     * and null otherwise.
     */
    @Nullable
    public synchronized JsonMap getMap(@NonNull final String key, final boolean createDefault)
    {
        final String text = preferences.getString(key, null);
        if (text == null) {
            return createDefault ? JsonObjectMap.empty() : null;
        }
        return JsonObjectMap.parseLenient(text, createDefault);
    }

    public synchronized void putMap(@NonNull final String key, @Nullable final JsonMap value)
    {
        putString(key, value == null ? null : value.toString());
    }

    /**
     * With deleteData every stored value is removed.
     */
    public synchronized void shutdown(final boolean deleteData)
    {
        if (deleteData) {
            preferences.edit().clear().apply();
        }
    }
}
