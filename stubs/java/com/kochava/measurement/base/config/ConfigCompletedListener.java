/*
 * Stand-in for the Kochava Measurement SDK's config completed listener, which the SDK sources
 * decompiled into this project name as app.listener.ConfigCompletedListener and
 * completion.ConfigCompletedHandler but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.config;

import androidx.annotation.NonNull;

public interface ConfigCompletedListener
{
    void onConfigCompleted(@NonNull ConfigCompletedEvent event);
}
