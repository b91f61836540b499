/*
 * Stand-in for the Kochava Measurement SDK's envelope datapoint holder, which the decompiled
 * DataPointManager (its EnvelopeHandler and EnvelopeHandlerImpl) names but which is in no source
 * file or served artifact. It holds the install-level values that go into every payload's
 * envelope: ids, SDK details, identity links, custom values and the alternate IP.
 */
package com.kochava.measurement.base.datapoint.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;

import json.JsonMap;

public interface EnvelopeHandler extends DataPointProcessor
{
    void setAppGuid(@Nullable String appGuid);

    void setDeviceId(@Nullable String deviceId);

    void setDeviceIdOverride(@Nullable String deviceIdOverride);

    void setInstallId(@Nullable String installId);

    void setAppSecret(@Nullable String appSecret);

    void setPlatform(@Nullable String platform);

    void setSdkProtocol(@Nullable String sdkProtocol);

    void setUserAgent(@Nullable String userAgent);

    void setModules(@Nullable JsonArray modules);

    void setModuleIds(@Nullable JsonArray moduleIds);

    void setSessionInfo(@Nullable JsonMap sessionInfo);

    void setAppData(@Nullable JsonMap appData);

    void setIdentityLinks(@Nullable JsonMap identityLinks);

    void setCustomValues(@Nullable JsonMap customValues);

    void setConsentApplies(boolean consentApplies);

    void setInstallResendId(@Nullable String installResendId);

    /**
     * Sets or, with a null value, clears one deferred deeplink prefetch augmentation.
     */
    void setAugmentation(@NonNull String key, @Nullable String value);

    @Nullable
    String getIpAlternate();

    void setIpAlternate(@Nullable String ipAlternate);

    /**
     * Clears every value.
     */
    void reset();
}
