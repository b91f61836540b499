/*
 * Stand-in for the Kochava Measurement SDK's config completed event, which the SDK sources
 * decompiled into this project (app.listener.ConfigCompletedEventImpl, created by app/config
 * /ConfigListenerJob) name but which is in no source file or served artifact. It tells whether
 * intelligent consent applies to this user.
 */
package com.kochava.measurement.base.config;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import json.JsonMap;
import json.JsonObjectMap;

public final class ConfigCompletedEventImpl implements ConfigCompletedEvent
{
    public final boolean gdprApplies;

    public ConfigCompletedEventImpl(final boolean gdprApplies)
    {
        this.gdprApplies = gdprApplies;
    }

    @Override
    public boolean isGdprApplies()
    {
        return gdprApplies;
    }

    @NonNull
    @Override
    public JSONObject toJson()
    {
        final JsonMap json = JsonObjectMap.empty();
        json.putBoolean("gdpr_applies", gdprApplies);
        return json.getJsonObject();
    }
}
