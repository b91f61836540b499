/*
 * Stand-in for the Kochava Measurement SDK's config state store, which the SDK sources decompiled
 * into this project (ProfileStateImpl, created by app/payload/ProfileManager for app.payload
 * .ProfileState) name but which is in no source file or served artifact. It keeps the last remote
 * config response, when it was fetched, whether one has been received (ready) and the install time,
 * which the first launch sets to the SDK start time.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.Storage;

import app.config.ConfigResponseImpl;
import app.config.RemoteConfig;
import app.payload.ProfileState;
import json.JsonMap;

public final class ProfileStateImpl extends BaseStore implements ProfileState
{
    public final long startTimeMillis;
    @NonNull
    private RemoteConfig response = ConfigResponseImpl.createDefault();
    private boolean hasResponse = false;
    private boolean persisted = false;
    private long lastUpdate = 0L;
    private long installTime = 0L;
    private long resetTime = 0L;

    public ProfileStateImpl(@NonNull final Storage storage, final long startTimeMillis)
    {
        super(storage);
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public synchronized void onLoad()
    {
        final JsonMap stored = storage.getMap("config.response", false);
        hasResponse = stored != null;
        response = stored != null ? ConfigResponseImpl.fromPayload(stored) : ConfigResponseImpl.createDefault();
        persisted = storage.getBoolean("config.persisted", false);
        lastUpdate = storage.getLong("config.last_update", 0L);
        resetTime = storage.getLong("config.reset_time", 0L);
        installTime = storage.getLong("config.install_time", 0L);
        if (installTime <= 0L) {
            setStartTime(startTimeMillis);
        }
    }

    @Override
    public synchronized void onShutdown(final boolean deleteData)
    {
        if (deleteData) {
            response = ConfigResponseImpl.createDefault();
            hasResponse = false;
            persisted = false;
            lastUpdate = 0L;
            installTime = 0L;
        }
    }

    @Override
    public synchronized void setPersisted(final boolean setIsPersisted)
    {
        persisted = setIsPersisted;
        storage.putBoolean("config.persisted", setIsPersisted);
    }

    @Override
    public synchronized void setLastUpdate(final long setLastUpdateMillis)
    {
        lastUpdate = setLastUpdateMillis;
        storage.putLong("config.last_update", setLastUpdateMillis);
    }

    @Override
    public synchronized long getLastUpdate()
    {
        return lastUpdate;
    }

    @Override
    public synchronized void setResponse(@NonNull final RemoteConfig setResponse)
    {
        response = setResponse;
        hasResponse = true;
        storage.putMap("config.response", setResponse.toPayload());
    }

    @Override
    public synchronized boolean hasResponse()
    {
        return hasResponse;
    }

    @Override
    public synchronized long getInstallTime()
    {
        return installTime;
    }

    /**
     * Sets the install time; 0 makes the next load start it again. The time of the change is kept
     * as the reset time.
     */
    @Override
    public synchronized void setStartTime(final long setStartTimeMillis)
    {
        installTime = setStartTimeMillis;
        resetTime = System.currentTimeMillis();
        storage.putLong("config.install_time", setStartTimeMillis);
        storage.putLong("config.reset_time", resetTime);
    }

    @NonNull
    @Override
    public synchronized RemoteConfig getResponse()
    {
        return response;
    }

    @Override
    public synchronized boolean isReady()
    {
        return persisted;
    }

    @Override
    public synchronized long getResetTime()
    {
        return resetTime;
    }
}
