/*
 * Stand-in for the Kochava Measurement SDK's tracking wait, which the SDK sources decompiled into
 * this project name as attribution.Attribution and app.tracker.Tracker (JobContext.attribution,
 * the rate-limit dependency sdk/core/StatusCheckJob) but which is in no source file or served
 * artifact. After the SDK starts, payload queues wait the remote config's tracking wait
 * (networking.tracking_wait) before sending.
 */
package com.kochava.measurement.base.attribution.internal;

import androidx.annotation.NonNull;

import app.config.Networking;

public interface Attribution
{
    void configure(@NonNull Networking networking);

    boolean isDisabled();

    @NonNull
    AttributionStatus status();
}
