/*
 * Stand-in for the Kochava Measurement SDK's install identity store, which the SDK sources decompiled
 * into this project (PayloadHostImpl, created by app/payload/ProfileManager) name but which is in no source file or served artifact. The install id
 * is made on the first launch as "KA", the time in milliseconds and a random hex string; each load
 * counts one launch.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.storage.internal.Storage;

import java.util.Locale;
import java.util.UUID;

import json.JsonMap;
import json.JsonObjectMap;

public final class PayloadHostImpl extends BaseStore implements PayloadHost
{
    public final long startTimeMillis;
    @Nullable
    private String guid = null;
    @NonNull
    private String deviceId = "";
    @Nullable
    private String deviceIdOverride = null;
    private int startCount = 0;
    private boolean firstLaunch = false;
    @NonNull
    private JsonMap identityData = JsonObjectMap.empty();

    public PayloadHostImpl(@NonNull final Storage storage, final long startTimeMillis)
    {
        super(storage);
        this.startTimeMillis = startTimeMillis;
    }

    @NonNull
    private String newDeviceId()
    {
        return "KA" + startTimeMillis + UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.US);
    }

    @Override
    public synchronized void onLoad()
    {
        guid = storage.getString("identity.guid", null);
        deviceIdOverride = storage.getString("identity.device_id_override", null);
        identityData = storage.getMap("identity.identity_link", true);
        final String storedId = storage.getString("identity.device_id", null);
        firstLaunch = storedId == null;
        deviceId = storedId != null ? storedId : newDeviceId();
        if (firstLaunch) {
            storage.putString("identity.device_id", deviceId);
        }
        startCount = storage.getInt("identity.start_count", 0) + 1;
        storage.putInt("identity.start_count", startCount);
    }

    @Override
    public synchronized void onShutdown(final boolean deleteData)
    {
        if (deleteData) {
            guid = null;
            deviceId = "";
            deviceIdOverride = null;
            startCount = 0;
            identityData = JsonObjectMap.empty();
        }
    }

    @Nullable
    @Override
    public synchronized String getGuid()
    {
        return guid;
    }

    @Override
    public synchronized void setGuid(@Nullable final String guid)
    {
        this.guid = guid;
        storage.putString("identity.guid", guid);
    }

    @NonNull
    @Override
    public synchronized String getDeviceId()
    {
        return deviceId;
    }

    @Nullable
    @Override
    public synchronized String getDeviceIdOverride()
    {
        return deviceIdOverride;
    }

    @Override
    public synchronized void setDeviceIdOverride(@Nullable final String deviceIdOverride)
    {
        this.deviceIdOverride = deviceIdOverride;
        storage.putString("identity.device_id_override", deviceIdOverride);
    }

    @Override
    public synchronized int getStartCount()
    {
        return startCount;
    }

    @Override
    public synchronized boolean isFirstLaunch()
    {
        return firstLaunch;
    }

    @NonNull
    @Override
    public synchronized JsonMap getIdentityData()
    {
        return identityData;
    }

    @Override
    public synchronized void setIdentityData(@NonNull final JsonMap identityData)
    {
        this.identityData = identityData;
        storage.putMap("identity.identity_link", identityData);
    }

    @Override
    public synchronized void resetId()
    {
        deviceId = newDeviceId();
        storage.putString("identity.device_id", deviceId);
    }
}
