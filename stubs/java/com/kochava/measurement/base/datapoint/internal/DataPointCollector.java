/*
 * Stand-in for the Kochava Measurement SDK's datapoint collector interface, which the SDK sources
 * decompiled into this project name as com.kochava.measurement.base.datapoint.internal
 * .DataPointCollector and UrlHealth and, shrinker-renamed, as j_2 and k_2, but which is in no source
 * file or served artifact. Its one implementation is the decompiled DataPointManager: it fills each
 * payload with the collected datapoints and applies the remote config's and privacy profiles'
 * filters.
 */
package com.kochava.measurement.base.datapoint.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.measurement.base.payload.internal.PayloadType;

import java.util.List;

import app.payload.status.Consent;
import app.payload.status.PayloadInfo;
import json.JsonMap;

public interface DataPointCollector
{
    @NonNull
    EnvelopeHandler getEnvelopeHandler();

    @NonNull
    DataHandler getDataHandler();

    void process(@NonNull Context context,
                 @NonNull PayloadInfo payloadInfo,
                 boolean sdkAllowed,
                 @NonNull JsonMap data,
                 @NonNull JsonMap envelope);

    void recordTiming(@NonNull SdkTimingAction sdkTimingAction);

    void addWrapperDomain(@NonNull String wrapperDomain);

    boolean hasWrapperDomain(@NonNull String wrapperDomain);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void setKeepKeys(@NonNull List<String> keepKeys);

    void setDropKeys(@NonNull List<String> dropKeys);

    void setIncludedTypes(@NonNull List<PayloadType> includedTypes);

    void setIgnoredEvents(@NonNull List<String> ignoredEvents);

    void setAllowedEvents(@NonNull List<String> allowedEvents, boolean allowedEventsOnly);

    void setIdentityLinkKeys(@NonNull List<String> identityLinkKeys);

    void setAllowAutoDeeplink(boolean allowAutoDeeplink);

    void setAllowManualDeeplink(boolean allowManualDeeplink);

    void setNonConfigDropKeys(@NonNull List<String> nonConfigDropKeys);

    void setExcludedTypes(@NonNull List<PayloadType> excludedTypes);

    boolean isTimingEnabled();

    void setTimingEnabled(boolean timingEnabled);

    void setConsent(@Nullable Consent consent);

    @Nullable
    Consent getConsent();

    @NonNull
    String getTimingLog();

    boolean shouldAccept(@NonNull String event, @NonNull JsonMap data);

    boolean isKeyAllowed(@NonNull PayloadType payloadType, @NonNull String key);

    boolean isIdentityKeyAllowed(@NonNull String key);

    boolean isTypeAllowed(@NonNull PayloadType type);
}
