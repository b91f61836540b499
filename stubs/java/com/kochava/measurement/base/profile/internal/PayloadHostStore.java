/*
 * Stand-in for the Kochava Measurement SDK's network host status store, which the SDK sources decompiled
 * into this project (PayloadHostStore, PayloadHostCache, used by app/payload/ProfileManager and PayloadManager) name but which is in no source file or served artifact. It
 * remembers, per host, when a request to it last worked and last failed.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import app.payload.status.HostState;

public interface PayloadHostStore extends Stateful
{
    /**
     * The status of the host; a host never used has no recorded time.
     */
    @NonNull
    HostState getHostState(@NonNull String host);

    void setHostStatus(@NonNull HostState status);
}
