/*
 * Stand-in for the Kochava Measurement SDK's config completed event, which the SDK sources
 * decompiled into this project name as app.listener.ConfigCompletedEvent and, in sdk/core
 * /WrapperDispatcher, config.RemoteConfig but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.config;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface ConfigCompletedEvent
{
    boolean isGdprApplies();

    @NonNull
    JSONObject toJson();
}
