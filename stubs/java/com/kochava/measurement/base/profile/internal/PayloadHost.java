/*
 * Stand-in for the Kochava Measurement SDK's install identity store, which the SDK sources decompiled
 * into this project (PayloadHost, PayloadHostImpl, used by app/payload/ProfileManager) name but which is in no source file or served artifact. It holds the
 * install (device) id, the server's overrides of it and of the app GUID, the launch count and the
 * identity links.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonMap;

public interface PayloadHost extends Stateful
{
    /**
     * The app GUID the server asked to use instead of the configured one, if any.
     */
    @Nullable
    String getGuid();

    void setGuid(@Nullable String guid);

    @NonNull
    String getDeviceId();

    @Nullable
    String getDeviceIdOverride();

    void setDeviceIdOverride(@Nullable String deviceIdOverride);

    int getStartCount();

    boolean isFirstLaunch();

    @NonNull
    JsonMap getIdentityData();

    void setIdentityData(@NonNull JsonMap identityData);

    /**
     * Makes a new install id, as on a new device.
     */
    void resetId();
}
