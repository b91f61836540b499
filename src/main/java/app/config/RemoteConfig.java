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
    Networking networking();

    /**
     * @return the Deeplink config
     */
    @NonNull
    DeeplinkConfig deeplinkConfig();

    /**
     * Every section accessor is declared non-null, so an implementation must supply a defaults()
     * instance when a section is absent.
     */
    @NonNull
    JsonMap toJson();

    @NonNull
    NetworkStalenessConfig networkStaleness();

    @NonNull
    RetryPolicy retryPolicy();

    @NonNull WaitConfig waitConfig();

    @NonNull
    SamsungReferrer samsungReferrer();

    @NonNull
    AppSourcesConfig appSources();

    /**
     * RetryConfig and RetryPolicy are separate sections, though their shown impls read the same
     * keys and fallbacks.
     */
    @NonNull
    RetryConfig retryConfig();

    @NonNull
    ResendConfig resendConfig();

    @NonNull
    StalenessConfig stalenessConfig();

    @NonNull
    ServerConfig serverConfig();

    @NonNull
    DeferredConfig deferredConfig();

    @NonNull
    Sessions sessions();

    @NonNull
    Privacy privacy();

}
