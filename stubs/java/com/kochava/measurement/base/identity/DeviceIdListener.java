/*
 * Stand-in for the Kochava Measurement SDK's install id listener, which the SDK sources decompiled
 * into this project name as deviceid.DeviceIdListener and storage.Store (in app/job2/BaseJob) but
 * which is in no source file or served artifact. It is called on the main thread.
 */
package com.kochava.measurement.base.identity;

import androidx.annotation.NonNull;

public interface DeviceIdListener
{
    void onRetrievedInstallId(@NonNull String installId);
}
