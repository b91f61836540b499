/*
 * Immutable value holder for SdkConfig. The factory and constructor copy eleven arguments into
 * final public fields, and each getter returns one field unchanged. Nothing is validated, so the
 * non-null annotations bind callers rather than being checked here. Object references are stored
 * as given, so the Context and identity are shared with the caller. The constructor's version and
 * serviceType parameters land in the fields sdkVersion and state.
 */
package sdk.core;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import android.content.Context;

import com.kochava.measurement.base.identity.SdkIdentity;

import com.kochava.core.task.internal.ServiceType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public final class SdkConfigImpl implements SdkConfig {
    /**
     * The contract lists eleven parameters, matching the factory's argument list in order.
     */
    @Contract(value = "_, _, _, _, _, _, _, _, _, _, _ -> new", pure = true)
    @NonNull
    public static SdkConfig create(final long startTime,
                                   final long elapsedTime,
                                   @NonNull final Context context,
                                   @Nullable final String appId,
                                   @Nullable final String appSecret,
                                   @NonNull final ServiceType serviceType,
                                   @NonNull final String installId,
                                   @NonNull final String version,
                                   @NonNull final String userAgent,
                                   @NonNull final String platform,
                                   @Nullable final SdkIdentity identity) {
        return new SdkConfigImpl(startTime, elapsedTime, context, appId, appSecret, serviceType, installId, version, userAgent, platform, identity);
    }

    /**
     * Both timing values are stored as passed; no unit or relation between them is checked here.
     */
    public final long startTime;
    public final long elapsedTime;
    @NonNull public final Context context;
    @Nullable public final String appId;
    @Nullable public final String appSecret;
    /**
     * The controller registers itself on this object and passes it to several components, so all
     * of them share this one instance.
     */
    @NonNull public final ServiceType state;
    @NonNull public final String installId;
    @NonNull public final String sdkVersion;
    @NonNull public final String userAgent;
    @NonNull public final String platform;
    /**
     * May be null; the controller forwards it to the module registry only when present.
     */
    @Nullable public final SdkIdentity identity;

    public SdkConfigImpl(final long startTime,
                         final long elapsedTime,
                         @NonNull final Context context,
                         @Nullable final String appId,
                         @Nullable final String appSecret,
                         @NonNull final ServiceType serviceType,
                         @NonNull final String installId,
                         @NonNull final String version,
                         @NonNull final String userAgent,
                         @NonNull final String platform,
                         @Nullable final SdkIdentity identity) {
        this.startTime = startTime;
        this.elapsedTime = elapsedTime;
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.state = serviceType;
        this.installId = installId;
        this.sdkVersion = version;
        this.userAgent = userAgent;
        this.platform = platform;
        this.identity = identity;
    }

    @Override
    @Contract(pure = true)
    public long getStartTime() {
        return startTime;
    }

    @Override
    @Contract(pure = true)
    public long getElapsedTime() {
        return elapsedTime;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @Contract(pure = true)
    @Override
    public @Nullable String getAppId() {
        return appId;
    }

    /**
     * Returns appId, the same value getAppId returns; there is no separate key field.
     */
    @Contract(pure = true)
    @Override
    public @Nullable String getAppKey() {
        return appId;
    }

    @Contract(pure = true)
    @Override
    public @Nullable String getAppSecret() {
        return appSecret;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public ServiceType getState() {
        return state;
    }

    @Override
    public @Nullable SdkIdentity getIdentity() {
        return identity;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public String getInstallId() {
        return installId;
    }

    @NonNull
    @Override
    public String getPlatform() {
        return platform;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Contract(pure = true)
    @NonNull
    @Override
    public String getUserAgent() {
        return userAgent;
    }
}
