/*
 * Stand-in for the Kochava SDK's com.kochava.core.json.internal.JsonType, which the SDK sources
 * decompiled into this project (package json) name but which is in no source file or served
 * artifact. It classifies a raw value held by the json wrappers.
 */
package com.kochava.core.json.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import json.JsonMap;

public enum JsonType
{
    Invalid,
    Null,
    String,
    Boolean,
    Int,
    Long,
    Float,
    Double,
    JsonObject,
    JsonArray;

    /**
     * A Java null and JSONObject.NULL are both Null; the json wrappers and their org.json values
     * are JsonObject and JsonArray; any other type is Invalid.
     */
    @NonNull
    public static JsonType getType(@Nullable final Object value)
    {
        if (value == null || value == JSONObject.NULL) {
            return Null;
        }
        if (value instanceof java.lang.String) {
            return String;
        }
        if (value instanceof java.lang.Boolean) {
            return Boolean;
        }
        if (value instanceof Integer) {
            return Int;
        }
        if (value instanceof java.lang.Long) {
            return Long;
        }
        if (value instanceof java.lang.Float) {
            return Float;
        }
        if (value instanceof java.lang.Double) {
            return Double;
        }
        if (value instanceof JsonMap || value instanceof JSONObject) {
            return JsonObject;
        }
        if (value instanceof com.kochava.core.json.internal.JsonArray || value instanceof JSONArray) {
            return JsonArray;
        }
        return Invalid;
    }
}
