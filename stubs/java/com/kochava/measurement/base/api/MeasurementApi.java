/*
 * Stand-in for the Kochava Measurement SDK's public API interface, which the decompiled
 * com/kochava/measurement/base/Measurement implements (as api.MeasurementApi, and which
 * app/tracking2/KochavaTracker reaches through the shrinker-renamed S7.b_2) but which is in no
 * source file or served artifact. The members are the ones Measurement implements.
 */
package com.kochava.measurement.base.api;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.measurement.base.config.ConfigCompletedListener;
import com.kochava.measurement.base.deeplink.DeeplinkListener;
import com.kochava.measurement.base.identity.DeviceIdListener;
import com.kochava.measurement.base.log.LogLevel;

import org.json.JSONObject;

import java.util.Map;

import app.events.EventBuilder;
import attribution.AttributionListener;
import sdk.core.LogListener;

public interface MeasurementApi
{
    void startWithAppGuid(@NonNull Context context, @NonNull String appGuid);

    void startWithPartnerName(@NonNull Context context, @NonNull String partnerName);

    void shutdown(@NonNull Context context, boolean deleteData);

    boolean isStarted();

    void reset();

    void sleep(boolean isSleepMode);

    void setLogLevel(@NonNull LogLevel level);

    void executeAdvancedInstruction(@NonNull Context context, @NonNull String key, @Nullable String value, @Nullable LogListener logListener);

    void setIntelligentConsent(boolean isConsentGranted);

    void setLimitAdTracking(boolean isLimitAdTrackingEnabled);

    void setUserId(@Nullable String userId);

    void setConfigCompletedHandler(@Nullable ConfigCompletedListener configCompleted);

    void setPrivacyProfileEnabled(@NonNull String name, boolean isEnabled);

    void registerPrivacyProfile(@NonNull String name, @Nullable String[] array);

    void registerCustomDeviceIdentifier(@NonNull String name, @Nullable String value);

    void registerIdentityLink(@NonNull String name, @Nullable String value);

    void registerCustomBoolValue(@NonNull String name, @Nullable Boolean value);

    void registerCustomNumberValue(@NonNull String name, @Nullable Double value);

    void registerCustomStringValue(@NonNull String name, @Nullable String value);

    void registerDefaultBoolParameter(@NonNull String name, @Nullable Boolean value);

    void registerDefaultNumberParameter(@NonNull String name, @Nullable Double value);

    void registerDefaultStringParameter(@NonNull String name, @Nullable String value);

    void sendEvent(@NonNull String eventName);

    void sendEventWithDataString(@NonNull String eventName, @NonNull String data);

    void sendEventWithJson(@NonNull String eventName, @NonNull JSONObject json);

    void sendEventWithMap(@NonNull String eventName, @NonNull Map<String, Object> attached);

    void sendEventWithBundle(@NonNull String eventName, @NonNull Bundle bundle);

    void sendWithEvent(@NonNull EventBuilder event);

    void retrieveInstallAttribution(@NonNull AttributionListener listener);

    void retrieveInstallId(@NonNull DeviceIdListener listener);

    void processDeeplink(@Nullable String url, boolean sdkOrigin, @NonNull DeeplinkListener listener);

    void processDeeplink(@Nullable String url, boolean sdkOrigin, double timeoutSeconds, @NonNull DeeplinkListener listener);

    void registerDeeplinkWrapperDomain(@NonNull String domain);

    void augmentDeferredDeeplinkPrefetch(@NonNull String name, @Nullable String value);
}
