/*
 * Stand-in for the Kochava Measurement SDK's com.kochava.measurement.base.datapoint.internal
 * .SdkTimingAction, which the SDK sources decompiled into this project name but which is in no
 * source file or served artifact. DataPointManager.recordTiming appends each key, once, with the
 * milliseconds since the previous one.
 */
package com.kochava.measurement.base.datapoint.internal;

import androidx.annotation.NonNull;

public enum SdkTimingAction
{
    ConfigStarted("cs"),
    ConfigCompleted("cc"),
    ConsentUnrestricted("cu"),
    HostSleepDisabled("hd"),
    PrivacySleepDisabled("pd"),
    IpAlternateCompleted("ic"),
    InstallStarted("is"),
    InstallCompleted("ix");

    @NonNull
    public final String key;

    SdkTimingAction(@NonNull final String key)
    {
        this.key = key;
    }
}
