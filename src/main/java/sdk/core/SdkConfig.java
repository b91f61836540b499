package sdk.core;

import android.content.Context;

import meta.SdkIdentity;

import service.ServiceType;

import h.N_2;
import h.P_2;

@h.d_2
public interface SdkConfig {
    /**
     * Raw long times; SdkController passes only the start time on to the profile.
     */
    long getStartTime();
    long getElapsedTime();

    @N_2 Context getContext();
    @P_2 String getAppId();
    @P_2 String getAppKey();
    @P_2 String getAppSecret();

    @N_2 ServiceType getState();
    /**
     * Nullable; applied to modules only when present.
     */
    @P_2 SdkIdentity getIdentity();

    @N_2 String getInstallId();
    @N_2 String getPlatform();
    @N_2 String getSdkVersion();
    @N_2 String getUserAgent();
}
