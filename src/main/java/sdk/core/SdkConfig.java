/*
 * Read-only view of the start-up settings the controller is built from: timing values, Android
 * context, app credentials, service state, an optional identity, and the install id, platform, SDK
 * version and user-agent strings.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import android.content.Context;

import com.kochava.measurement.base.identity.SdkIdentity;

import com.kochava.core.task.internal.ServiceType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public interface SdkConfig {
    long getStartTime();
    long getElapsedTime();

    @NonNull Context getContext();
    @Nullable String getAppId();
    @Nullable String getAppKey();
    @Nullable String getAppSecret();

    @NonNull ServiceType getState();
    @Nullable SdkIdentity getIdentity();

    @NonNull String getInstallId();
    @NonNull String getPlatform();
    @NonNull String getSdkVersion();
    @NonNull String getUserAgent();
}
