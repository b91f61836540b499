package app.config;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import json.JsonMap;

/**
 * The main RemoteConfig object, this should always be a read-only type object.
 * The purpose of this object is to store the sdk's config as a single object.
 */
@Keep
public interface RemoteConfig {

    /**
     * @return the networking config
     */
    @NonNull
    Networking getNetworking();

    /**
     * @return the Deeplink config
     */
    @NonNull
    DeeplinkConfig getEvents();

    /**
     * Every section accessor is declared non-null, so an implementation must supply a defaults()
     * instance when a section is absent.
     */
    @NonNull
    JsonMap toPayload();

    @NonNull
    NetworkStalenessConfig getIpAlternate();

    @NonNull
    RetryPolicy getHuaweiReferrer();

    @NonNull WaitConfig getAttribution();

    @NonNull
    SamsungReferrer getSamsungReferrer();

    @NonNull
    AppSourcesConfig getMetaReferrer();

    /**
     * RetryConfig and RetryPolicy are separate sections, though their shown impls read the same
     * keys and fallbacks.
     */
    @NonNull
    RetryConfig getInstallReferrer();

    @NonNull
    ResendConfig getInstall();

    @NonNull
    StalenessConfig getConfig();

    @NonNull
    ServerConfig getGeneral();

    @NonNull
    DeferredConfig getDeeplinks();

    @NonNull
    Sessions getSessions();

    @NonNull
    Privacy getPrivacy();

}
