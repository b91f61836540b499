/*
 * Stand-in for the Kochava SDK's JSON array wrapper interface, which the SDK sources decompiled
 * into this project (package json, as JsonArray and JsonArray2) name but which is in no source
 * file or served artifact. The counterpart of json.JsonMap for arrays.
 */
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

import json.JsonMap;

public interface JsonArray
{
    int length();

    @Nullable
    String optString(int index, @Nullable String defaultValue);

    @Nullable
    Double optDouble(int index, @Nullable Double defaultValue);

    @Nullable
    JsonMap getJsonMap(int index, boolean createDefault);

    boolean add(@NonNull Object value, boolean allowDuplicates);

    boolean addString(@NonNull String value, boolean allowDuplicates);

    @NonNull
    JSONArray getJsonArray();

    @NonNull
    String toString();
}
