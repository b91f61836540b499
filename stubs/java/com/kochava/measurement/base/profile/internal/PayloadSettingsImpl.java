/*
 * Stand-in for the Kochava Measurement SDK's install settings store, which the SDK sources
 * decompiled into this project (PayloadSettingsImpl, created by app/payload/ProfileManager) name
 * but which is in no source file or served artifact. Values are written through to storage; the
 * referrer sources live in memory only.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.storage.internal.Storage;

import json.JsonMap;
import json.JsonObjectMap;
import timing.TimeSource;

public final class PayloadSettingsImpl extends BaseStore implements PayloadSettings
{
    private boolean installSent = false;
    private long installSentTime = 0L;
    @Nullable
    private JsonMap installPayload = null;
    @NonNull
    private JsonMap installState = JsonObjectMap.empty();
    @NonNull
    private JsonMap installData = JsonObjectMap.empty();
    private boolean installUpdated = false;
    @NonNull
    private JsonMap customValues = JsonObjectMap.empty();
    @NonNull
    private JsonMap customDeviceIdentifiers = JsonObjectMap.empty();
    private boolean limitTracking = false;
    @NonNull
    private JsonMap sessionInfo = JsonObjectMap.empty();
    @NonNull
    private JsonMap extraData = JsonObjectMap.empty();
    @NonNull
    private JsonMap appData = JsonObjectMap.empty();
    @Nullable
    private TimeSource errorHandler = null;
    @Nullable
    private TimeSource timeSource = null;
    @Nullable
    private TimeSource responseHandler = null;
    @Nullable
    private TimeSource requestHandler = null;

    public PayloadSettingsImpl(@NonNull final Storage storage)
    {
        super(storage);
    }

    @Override
    public synchronized void onLoad()
    {
        installSent = storage.getBoolean("install.sent", false);
        installSentTime = storage.getLong("install.sent_time", 0L);
        installPayload = storage.getMap("install.payload", false);
        installState = storage.getMap("install.state", true);
        installData = storage.getMap("install.data", true);
        installUpdated = storage.getBoolean("install.updated", false);
        customValues = storage.getMap("install.custom_values", true);
        customDeviceIdentifiers = storage.getMap("install.custom_device_identifiers", true);
        limitTracking = storage.getBoolean("install.app_limit_tracking", false);
        sessionInfo = storage.getMap("install.session_info", true);
        extraData = storage.getMap("install.extra_data", true);
        appData = storage.getMap("install.app_data", true);
    }

    @Override
    public synchronized void onShutdown(final boolean deleteData)
    {
        if (deleteData) {
            installSent = false;
            installSentTime = 0L;
            installPayload = null;
            installState = JsonObjectMap.empty();
            installData = JsonObjectMap.empty();
            installUpdated = false;
            customValues = JsonObjectMap.empty();
            customDeviceIdentifiers = JsonObjectMap.empty();
            limitTracking = false;
            errorHandler = null;
            timeSource = null;
            responseHandler = null;
            requestHandler = null;
        }
    }

    @Override
    public synchronized boolean isInstallSent()
    {
        return installSent;
    }

    @Override
    public synchronized void setInstallSent(final boolean installSent)
    {
        this.installSent = installSent;
        storage.putBoolean("install.sent", installSent);
    }

    @Override
    public synchronized long getInstallSentTime()
    {
        return installSentTime;
    }

    @Override
    public synchronized void setInstallSentTime(final long installSentTimeMillis)
    {
        installSentTime = installSentTimeMillis;
        storage.putLong("install.sent_time", installSentTimeMillis);
    }

    @Nullable
    @Override
    public synchronized JsonMap getInstallPayload()
    {
        return installPayload;
    }

    @Override
    public synchronized void setInstallPayload(@Nullable final JsonMap installPayload)
    {
        this.installPayload = installPayload;
        storage.putMap("install.payload", installPayload);
    }

    @NonNull
    @Override
    public synchronized JsonMap getInstallState()
    {
        return installState;
    }

    @Override
    public synchronized void setInstallState(@NonNull final JsonMap installState)
    {
        this.installState = installState;
        storage.putMap("install.state", installState);
    }

    @NonNull
    @Override
    public synchronized JsonMap getInstallData()
    {
        return installData;
    }

    /**
     * Changed values count as not yet reported.
     */
    @Override
    public synchronized void setInstallData(@NonNull final JsonMap installData)
    {
        if (!installData.equals(this.installData)) {
            setInstallUpdated(false);
        }
        this.installData = installData;
        storage.putMap("install.data", installData);
    }

    @Override
    public synchronized boolean isInstallUpdated()
    {
        return installUpdated;
    }

    @Override
    public synchronized void setInstallUpdated(final boolean installUpdated)
    {
        this.installUpdated = installUpdated;
        storage.putBoolean("install.updated", installUpdated);
    }

    @Override
    public synchronized void setUpdateTime(final long updateTimeMillis)
    {
        storage.putLong("install.update_time", updateTimeMillis);
    }

    @Override
    public synchronized void setIdResetTime(final long idResetTimeMillis)
    {
        storage.putLong("install.id_reset_time", idResetTimeMillis);
    }

    @Override
    public synchronized void setServerState(@NonNull final JsonMap serverState)
    {
        storage.putMap("install.server_state", serverState);
    }

    @Override
    public synchronized void setClientState(@NonNull final JsonMap clientState)
    {
        storage.putMap("install.client_state", clientState);
    }

    @NonNull
    @Override
    public synchronized JsonMap getCustomValues()
    {
        return customValues;
    }

    @Override
    public synchronized void setCustomValues(@NonNull final JsonMap customValues)
    {
        this.customValues = customValues;
        storage.putMap("install.custom_values", customValues);
    }

    @NonNull
    @Override
    public synchronized JsonMap getCustomDeviceIdentifiers()
    {
        return customDeviceIdentifiers;
    }

    @Override
    public synchronized void setCustomDeviceIdentifiers(@NonNull final JsonMap customDeviceIdentifiers)
    {
        this.customDeviceIdentifiers = customDeviceIdentifiers;
        storage.putMap("install.custom_device_identifiers", customDeviceIdentifiers);
    }

    @Override
    public synchronized boolean getLimitTracking()
    {
        return limitTracking;
    }

    @Override
    public synchronized void setLimitTracking(final boolean limitTracking)
    {
        this.limitTracking = limitTracking;
        storage.putBoolean("install.app_limit_tracking", limitTracking);
    }

    @Override
    public synchronized void setLimitTrackingTime(final long limitTrackingTimeMillis)
    {
        storage.putLong("install.app_limit_tracking_time", limitTrackingTimeMillis);
    }

    @NonNull
    @Override
    public synchronized JsonMap getSessionInfo()
    {
        return sessionInfo;
    }

    @NonNull
    @Override
    public synchronized JsonMap getExtraData()
    {
        return extraData;
    }

    @NonNull
    @Override
    public synchronized JsonMap getAppData()
    {
        return appData;
    }

    @Nullable
    @Override
    public synchronized TimeSource getErrorHandler()
    {
        return errorHandler;
    }

    @Override
    public synchronized void setErrorHandler(@Nullable final TimeSource source)
    {
        errorHandler = source;
    }

    @Nullable
    @Override
    public synchronized TimeSource getTimeSource()
    {
        return timeSource;
    }

    @Override
    public synchronized void setTimeSource(@Nullable final TimeSource source)
    {
        timeSource = source;
    }

    @Nullable
    @Override
    public synchronized TimeSource getResponseHandler()
    {
        return responseHandler;
    }

    @Override
    public synchronized void setResponseHandler(@Nullable final TimeSource source)
    {
        responseHandler = source;
    }

    @Nullable
    @Override
    public synchronized TimeSource getRequestHandler()
    {
        return requestHandler;
    }

    @Override
    public synchronized void setRequestHandler(@Nullable final TimeSource source)
    {
        requestHandler = source;
    }
}
