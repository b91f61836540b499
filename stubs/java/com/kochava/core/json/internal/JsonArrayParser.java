/*
 * Stand-in for the Kochava SDK's JSON array wrapper class, which the SDK sources decompiled into
 * this project (package json) name but which is in no source file or served artifact. It wraps an
 * org.json.JSONArray the same way json.JsonObjectMap wraps a JSONObject.
 */
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;

import app.util2.ValueCoercion;
import json.JsonMap;

public final class JsonArrayParser implements JsonArray
{
    @NonNull
    public final JSONArray json;

    public JsonArrayParser(@NonNull final JSONArray existing)
    {
        json = existing;
    }

    @NonNull
    public static JsonArray empty()
    {
        return new JsonArrayParser(new JSONArray());
    }

    @NonNull
    public static JsonArray emptyArray()
    {
        return empty();
    }

    /**
     * Parses JSON array text; text that is not an array gives an empty array when alwaysResult is
     * set and null otherwise.
     */
    @Nullable
    public static JsonArray parseLenient(@NonNull final String jsonString, final boolean alwaysResult)
    {
        try {
            return new JsonArrayParser(new JSONArray(jsonString));
        } catch (final Exception ignore) {
        }
        return alwaysResult ? empty() : null;
    }

    @Nullable
    public static JsonArray parse(@NonNull final String jsonString, final boolean alwaysResult)
    {
        return parseLenient(jsonString, alwaysResult);
    }

    @Override
    public synchronized int length()
    {
        return json.length();
    }

    @Nullable
    public synchronized Object getRaw(final int index)
    {
        final Object raw = json.opt(index);
        return raw == null ? null : ValueCoercion.wrapJson(raw);
    }

    @Nullable
    @Override
    public synchronized String optString(final int index, @Nullable final String defaultValue)
    {
        final String value = ValueCoercion.asString(getRaw(index));
        return value != null ? value : defaultValue;
    }

    @Nullable
    @Override
    public synchronized Double optDouble(final int index, @Nullable final Double defaultValue)
    {
        final Double value = ValueCoercion.asDouble(getRaw(index));
        return value != null ? value : defaultValue;
    }

    @Nullable
    @Override
    public synchronized JsonMap getJsonMap(final int index, final boolean createDefault)
    {
        return ValueCoercion.getJsonObject(getRaw(index), createDefault);
    }

    /**
     * Appends the value; with allowDuplicates false an equal value already held is not added
     * again.
     */
    @Override
    public synchronized boolean add(@NonNull final Object value, final boolean allowDuplicates)
    {
        if (!allowDuplicates) {
            for (int i = 0; i < json.length(); i++) {
                final Object current = getRaw(i);
                if (current != null && ValueCoercion.valuesEqual(value, current)) {
                    return false;
                }
            }
        }
        json.put(ValueCoercion.unwrap(value));
        return true;
    }

    @Override
    public synchronized boolean addString(@NonNull final String value, final boolean allowDuplicates)
    {
        return add(value, allowDuplicates);
    }

    @NonNull
    @Override
    public synchronized JSONArray getJsonArray()
    {
        return json;
    }

    @NonNull
    @Override
    public synchronized String toString()
    {
        return json.toString();
    }

    @Override
    public synchronized boolean equals(@Nullable final Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JsonArray)) {
            return false;
        }
        return toString().equals(other.toString());
    }

    @Override
    public synchronized int hashCode()
    {
        return toString().hashCode();
    }
}
