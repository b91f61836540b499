package sdk.core;

import android.content.Context;

import meta.SdkIdentity;

import service.ServiceType;

import h.N_2;
import h.P_2;

/**
 * Immutable value holder: every field is final and assigned once, and references are stored as
 * given, not copied.
 */
@h.d_2
public final class SdkConfigImpl implements SdkConfig {
    @Re.e_2(value = "_, _, _, _, _, _, _, _, _, _, _ -> new", pure = true)
    @N_2
    public static SdkConfig create(final long startTime,
                                   final long elapsedTime,
                                   @N_2 final Context context,
                                   @P_2 final String appId,
                                   @P_2 final String appSecret,
                                   @N_2 final ServiceType serviceType,
                                   @N_2 final String installId,
                                   @N_2 final String version,
                                   @N_2 final String userAgent,
                                   @N_2 final String platform,
                                   @P_2 final SdkIdentity identity) {
        return new SdkConfigImpl(startTime, elapsedTime, context, appId, appSecret, serviceType, installId, version, userAgent, platform, identity);
    }

    /**
     * Fields are public as well as exposed through getters; both views always return the same
     * value.
     */
    public final long startTime;
    public final long elapsedTime;
    @N_2 public final Context context;
    @P_2 public final String appId;
    @P_2 public final String appSecret;
    @N_2 public final ServiceType state;
    @N_2 public final String installId;
    @N_2 public final String sdkVersion;
    @N_2 public final String userAgent;
    @N_2 public final String platform;
    @P_2 public final SdkIdentity identity;

    public SdkConfigImpl(final long startTime,
                         final long elapsedTime,
                         @N_2 final Context context,
                         @P_2 final String appId,
                         @P_2 final String appSecret,
                         @N_2 final ServiceType serviceType,
                         @N_2 final String installId,
                         @N_2 final String version,
                         @N_2 final String userAgent,
                         @N_2 final String platform,
                         @P_2 final SdkIdentity identity) {
        this.startTime = startTime;
        this.elapsedTime = elapsedTime;
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        // The serviceType argument is what getState returns.
        this.state = serviceType;
        this.installId = installId;
        // The version argument is what getSdkVersion returns.
        this.sdkVersion = version;
        this.userAgent = userAgent;
        this.platform = platform;
        this.identity = identity;
    }

    @Override
    @Re.e_2(pure = true)
    public long getStartTime() {
        return startTime;
    }

    @Override
    @Re.e_2(pure = true)
    public long getElapsedTime() {
        return elapsedTime;
    }

    @Re.e_2(pure = true)
    @N_2
    @Override
    public Context getContext() {
        return context;
    }

    @Re.e_2(pure = true)
    @Override
    public @P_2 String getAppId() {
        return appId;
    }

    @Re.e_2(pure = true)
    @Override
    public @P_2 String getAppKey() {
        return appId;
    }

    @Re.e_2(pure = true)
    @Override
    public @P_2 String getAppSecret() {
        return appSecret;
    }

    @Re.e_2(pure = true)
    @N_2
    @Override
    public ServiceType getState() {
        return state;
    }

    /**
     * Returns null when no identity was supplied at creation.
     */
    @Override
    public @P_2 SdkIdentity getIdentity() {
        return identity;
    }

    @Re.e_2(pure = true)
    @N_2
    @Override
    public String getInstallId() {
        return installId;
    }

    @N_2
    @Override
    public String getPlatform() {
        return platform;
    }

    @Re.e_2(pure = true)
    @N_2
    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Re.e_2(pure = true)
    @N_2
    @Override
    public String getUserAgent() {
        return userAgent;
    }
}
