/*
 * Stand-in for the Kochava Measurement SDK's module host interface, which the SDK sources
 * decompiled into this project (modules.ModuleHost, implemented by sdk/core/SdkController) name but
 * which is in no source file or served artifact. Modules hand their jobs to it.
 */
package com.kochava.measurement.base.modules.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.task.internal.ServiceType;

import app.jobs.JobContract;

public interface ModuleHost
{
    void enqueue(@NonNull JobContract jobContract);

    @NonNull
    ServiceType getState();

    @NonNull
    Context getContext();
}
