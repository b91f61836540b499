/*
 * Stand-in for the Kochava Measurement SDK's envelope datapoint holder, which the decompiled
 * DataPointManager creates but which is in no source file or served artifact. process writes the
 * held values into the payload envelope; a value not set is left out.
 */
package com.kochava.measurement.base.datapoint.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.measurement.base.payload.internal.PayloadType;

import java.util.List;

import app.payload.status.PayloadInfo;
import json.JsonMap;
import json.JsonObjectMap;

public final class EnvelopeHandlerImpl implements EnvelopeHandler
{
    @Nullable
    private String appGuid;
    @Nullable
    private String deviceId;
    @Nullable
    private String deviceIdOverride;
    @Nullable
    private String installId;
    @Nullable
    private String appSecret;
    @Nullable
    private String platform;
    @Nullable
    private String sdkProtocol;
    @Nullable
    private String userAgent;
    @Nullable
    private JsonArray modules;
    @Nullable
    private JsonArray moduleIds;
    @Nullable
    private JsonMap sessionInfo;
    @Nullable
    private JsonMap appData;
    @Nullable
    private JsonMap identityLinks;
    @Nullable
    private JsonMap customValues;
    private boolean consentApplies;
    @Nullable
    private String installResendId;
    @NonNull
    private JsonMap augmentations = JsonObjectMap.empty();
    @Nullable
    private String ipAlternate;

    @Override
    public synchronized void setAppGuid(@Nullable final String appGuid)
    {
        this.appGuid = appGuid;
    }

    @Override
    public synchronized void setDeviceId(@Nullable final String deviceId)
    {
        this.deviceId = deviceId;
    }

    @Override
    public synchronized void setDeviceIdOverride(@Nullable final String deviceIdOverride)
    {
        this.deviceIdOverride = deviceIdOverride;
    }

    @Override
    public synchronized void setInstallId(@Nullable final String installId)
    {
        this.installId = installId;
    }

    @Override
    public synchronized void setAppSecret(@Nullable final String appSecret)
    {
        this.appSecret = appSecret;
    }

    @Override
    public synchronized void setPlatform(@Nullable final String platform)
    {
        this.platform = platform;
    }

    @Override
    public synchronized void setSdkProtocol(@Nullable final String sdkProtocol)
    {
        this.sdkProtocol = sdkProtocol;
    }

    @Override
    public synchronized void setUserAgent(@Nullable final String userAgent)
    {
        this.userAgent = userAgent;
    }

    @Override
    public synchronized void setModules(@Nullable final JsonArray modules)
    {
        this.modules = modules;
    }

    @Override
    public synchronized void setModuleIds(@Nullable final JsonArray moduleIds)
    {
        this.moduleIds = moduleIds;
    }

    @Override
    public synchronized void setSessionInfo(@Nullable final JsonMap sessionInfo)
    {
        this.sessionInfo = sessionInfo;
    }

    @Override
    public synchronized void setAppData(@Nullable final JsonMap appData)
    {
        this.appData = appData;
    }

    @Override
    public synchronized void setIdentityLinks(@Nullable final JsonMap identityLinks)
    {
        this.identityLinks = identityLinks;
    }

    @Override
    public synchronized void setCustomValues(@Nullable final JsonMap customValues)
    {
        this.customValues = customValues;
    }

    @Override
    public synchronized void setConsentApplies(final boolean consentApplies)
    {
        this.consentApplies = consentApplies;
    }

    @Override
    public synchronized void setInstallResendId(@Nullable final String installResendId)
    {
        this.installResendId = installResendId;
    }

    @Override
    public synchronized void setAugmentation(@NonNull final String key, @Nullable final String value)
    {
        if (value == null) {
            augmentations.remove(key);
        } else {
            augmentations.setString(key, value);
        }
    }

    @Nullable
    @Override
    public synchronized String getIpAlternate()
    {
        return ipAlternate;
    }

    @Override
    public synchronized void setIpAlternate(@Nullable final String ipAlternate)
    {
        this.ipAlternate = ipAlternate;
    }

    @Override
    public synchronized void reset()
    {
        appGuid = null;
        deviceId = null;
        deviceIdOverride = null;
        installId = null;
        appSecret = null;
        platform = null;
        sdkProtocol = null;
        userAgent = null;
        modules = null;
        moduleIds = null;
        sessionInfo = null;
        appData = null;
        identityLinks = null;
        customValues = null;
        consentApplies = false;
        installResendId = null;
        augmentations = JsonObjectMap.empty();
        ipAlternate = null;
    }

    private static void putString(@NonNull final JsonMap map, @NonNull final String key, @Nullable final String value)
    {
        if (value != null) {
            map.setString(key, value);
        }
    }

    /**
     * Identity links go only to install payloads and custom values only where the SDK is
     * allowed to collect; augmentations go only to the install.
     */
    @Override
    public synchronized void process(@NonNull final Context context,
                                     @NonNull final PayloadInfo payloadInfo,
                                     final boolean sdkAllowed,
                                     final boolean enabled,
                                     @NonNull final List<String> keepKeys,
                                     @NonNull final List<String> dropKeys,
                                     @NonNull final List<String> nonConfigDropKeys,
                                     @NonNull final List<String> identityLinkKeys,
                                     @NonNull final JsonMap data,
                                     @NonNull final JsonMap envelope)
    {
        final PayloadType type = payloadInfo.getPayloadType();
        putString(envelope, "kochava_app_id", appGuid);
        putString(envelope, "kochava_device_id", deviceIdOverride != null ? deviceIdOverride : deviceId);
        putString(envelope, "install_id", installId);
        putString(envelope, "partner_name", appSecret);
        putString(envelope, "platform", platform);
        putString(envelope, "sdk_protocol", sdkProtocol);
        putString(envelope, "user_agent", userAgent);
        putString(envelope, "resend_id", installResendId);
        envelope.putBoolean("gdpr_applies", consentApplies);
        if (modules != null) {
            envelope.putArray("modules", modules);
        }
        if (moduleIds != null) {
            envelope.putArray("module_ids", moduleIds);
        }
        if (sessionInfo != null && sessionInfo.length() > 0) {
            envelope.putMap("session", sessionInfo);
        }
        if (appData != null && appData.length() > 0) {
            data.putMap("app_data", appData);
        }
        if (type == PayloadType.Install && identityLinks != null && identityLinks.length() > 0) {
            envelope.putMap("identity_link", identityLinks);
        }
        if (sdkAllowed && customValues != null) {
            data.putAll(customValues);
        }
        if (type == PayloadType.Install && augmentations.length() > 0) {
            data.putMap("deeplinks_augmentation", augmentations);
        }
        putString(data, "ip_alternate", ipAlternate);
    }
}
