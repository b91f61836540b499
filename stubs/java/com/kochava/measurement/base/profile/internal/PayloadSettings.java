/*
 * Stand-in for the Kochava Measurement SDK's install settings store, which the SDK sources decompiled
 * into this project (PayloadSettings, PayloadSettingsImpl, used by app/payload/ProfileManager) name but which is in no source file or served artifact. It
 * holds the install's state (whether and when it was sent, the built install payload, the install
 * response, the watched values sent as updates), the host's custom values and device identifiers,
 * the app limit-ad-tracking flag and the referrer sources.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import json.JsonMap;
import timing.TimeSource;

public interface PayloadSettings extends Stateful
{
    boolean isInstallSent();

    void setInstallSent(boolean installSent);

    long getInstallSentTime();

    void setInstallSentTime(long installSentTimeMillis);

    /**
     * The install payload as built, kept so a retry sends the same one.
     */
    @Nullable
    JsonMap getInstallPayload();

    void setInstallPayload(@Nullable JsonMap installPayload);

    /**
     * The install response; empty until one is received.
     */
    @NonNull
    JsonMap getInstallState();

    void setInstallState(@NonNull JsonMap installState);

    /**
     * The watched values last reported.
     */
    @NonNull
    JsonMap getInstallData();

    void setInstallData(@NonNull JsonMap installData);

    boolean isInstallUpdated();

    void setInstallUpdated(boolean installUpdated);

    void setUpdateTime(long updateTimeMillis);

    void setIdResetTime(long idResetTimeMillis);

    void setServerState(@NonNull JsonMap serverState);

    void setClientState(@NonNull JsonMap clientState);

    @NonNull
    JsonMap getCustomValues();

    void setCustomValues(@NonNull JsonMap customValues);

    @NonNull
    JsonMap getCustomDeviceIdentifiers();

    void setCustomDeviceIdentifiers(@NonNull JsonMap customDeviceIdentifiers);

    boolean getLimitTracking();

    void setLimitTracking(boolean limitTracking);

    void setLimitTrackingTime(long limitTrackingTimeMillis);

    @NonNull
    JsonMap getSessionInfo();

    @NonNull
    JsonMap getExtraData();

    @NonNull
    JsonMap getAppData();

    @Nullable
    TimeSource getErrorHandler();

    void setErrorHandler(@Nullable TimeSource source);

    @Nullable
    TimeSource getTimeSource();

    void setTimeSource(@Nullable TimeSource source);

    @Nullable
    TimeSource getResponseHandler();

    void setResponseHandler(@Nullable TimeSource source);

    @Nullable
    TimeSource getRequestHandler();

    void setRequestHandler(@Nullable TimeSource source);
}
