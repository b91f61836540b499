/*
 * Stand-in for the Kochava SDK's log message record, which the SDK sources decompiled into this
 * project (sdk/core/WrapperDispatcher, as log.LogMessage) name but which is in no source file or
 * served artifact. One printed log line with its level, tag and time.
 */
package com.kochava.core.log.internal;

import androidx.annotation.NonNull;

import json.JsonMap;
import json.JsonObjectMap;

public final class LogMessage
{
    public final int level;
    @NonNull
    public final String tag;
    @NonNull
    public final String message;
    public final long timeMillis;

    public LogMessage(final int level, @NonNull final String tag, @NonNull final String message, final long timeMillis)
    {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.timeMillis = timeMillis;
    }

    @NonNull
    public JsonMap toJson()
    {
        final JsonMap json = JsonObjectMap.empty();
        json.setString("level", LogManager.levelName(level));
        json.setString("tag", tag);
        json.setString("message", message);
        json.setLong("time", timeMillis);
        return json;
    }
}
