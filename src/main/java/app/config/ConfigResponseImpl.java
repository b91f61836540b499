/*
 * Holds the fourteen sections of the remote config as final references and converts them to and
 * from a JSON map. createDefault fills every section from that section's own defaults factory.
 * fromPayload reads each section's sub-map by key and hands it to that section's parser, and
 * toPayload writes each section back under the same key. ConfigJob parses the fetched response
 * with fromPayload, stores it, and later reads sections such as config staleness, privacy, install
 * and general through the getters.
 */
package app.config;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import androidx.annotation.NonNull;

import json.JsonMap;
import json.JsonObjectMap;

@AnyThread
public final class ConfigResponseImpl
        implements RemoteConfig
{
    /**
     * Each field is set once by a constructor; the getters hand back these same objects, not
     * copies.
     */
    public final WaitConfig attribution;

    public final StalenessConfig config;

    public final DeferredConfig deeplinks;

    public final ServerConfig general;

    public final RetryPolicy huaweiReferrer;

    public final ResendConfig install;

    public final RetryConfig installReferrer;

    public final Networking networking;

    public final Privacy privacy;

    public final SamsungReferrer samsungReferrer;

    public final Sessions sessions;

    public final AppSourcesConfig metaReferrer;

    public final NetworkStalenessConfig ipAlternate;

    public final DeeplinkConfig events;

    /**
     * Private, so default construction goes through createDefault. The factories are named either
     * defaults or createDefault, and each supplies that section's built-in values.
     */
    private ConfigResponseImpl()
    {
        attribution = WaitConfigImpl.defaults();
        config = StalenessConfigImpl.defaults();
        deeplinks = DeferredConfigImpl.defaults();
        general = ServerConfigImpl.defaults();
        huaweiReferrer = RetryPolicyImpl.defaults();
        install = ResendConfigImpl.defaults();
        installReferrer = RetryConfigImpl.defaults();
        networking = TrackingConfigImpl.defaults();
        privacy = PrivacyImpl.createDefault();
        samsungReferrer = SamsungReferrerImpl.createDefault();
        sessions = SessionsImpl.createDefault();
        metaReferrer = AppSourcesConfigImpl.defaults();
        ipAlternate = NetworkStalenessConfigImpl.defaults();
        events = DeeplinkConfigImpl.defaults();
    }

    /**
     * Each call builds a new instance, so two defaults are never the same object.
     */
    @Contract("-> new")
    public static @NonNull RemoteConfig createDefault()
    {
        return new ConfigResponseImpl();
    }

    /**
     * Each key is read with getMap's second argument true, and the result goes to the matching
     * section parser, which decides the section's fallback values. Example: the "privacy" sub-map
     * goes to PrivacyImpl.fromPayload, where a missing gdpr_applies key reads as false.
     */
    @Contract("_ -> new")
    public static @NonNull RemoteConfig fromPayload(final @NonNull JsonMap payload)
    {
        // Field names and parser classes do not line up one to one: deeplinks uses
        // DeferredConfigImpl, events uses DeeplinkConfigImpl and networking uses
        // TrackingConfigImpl, so a change to a section must follow the class used here.
        final WaitConfig attribution = WaitConfigImpl.fromJson(payload.getMap("attribution", true));
        final StalenessConfig config = StalenessConfigImpl.fromJson(payload.getMap("config", true));
        final DeferredConfig deeplinks = DeferredConfigImpl.fromJson(payload.getMap("deeplinks", true));
        final ServerConfig general = ServerConfigImpl.fromJson(payload.getMap("general", true));
        final RetryPolicy huaweiReferrer = RetryPolicyImpl.fromJson(payload.getMap("huawei_referrer", true));
        final ResendConfig install = ResendConfigImpl.fromJson(payload.getMap("install", true));
        final RetryConfig installReferrer = RetryConfigImpl.fromJson(payload.getMap("install_referrer", true));
        final Networking networking = TrackingConfigImpl.fromJson(payload.getMap("networking", true));
        final Privacy privacy = PrivacyImpl.fromPayload(payload.getMap("privacy", true));
        final SamsungReferrer samsungReferrer = SamsungReferrerImpl.fromPayload(payload.getMap("samsung_referrer", true));
        final Sessions sessions = SessionsImpl.fromPayload(payload.getMap("sessions", true));
        final AppSourcesConfig metaReferrer = AppSourcesConfigImpl.fromJson(payload.getMap("meta_referrer", true));
        final NetworkStalenessConfig ipAlternate = NetworkStalenessConfigImpl.fromJson(payload.getMap("ip_alternate", true));
        final DeeplinkConfig events = DeeplinkConfigImpl.fromJson(payload.getMap("events", true));

        // Positional: the order must match the public constructor's parameters.
        return new ConfigResponseImpl(attribution,
                config,
                deeplinks,
                general,
                huaweiReferrer,
                install,
                installReferrer,
                networking,
                privacy,
                samsungReferrer,
                sessions,
                metaReferrer,
                ipAlternate,
                events);
    }

    /**
     * Stores the given sections as they are, without copying or checking them; null is only
     * discouraged by the annotations.
     */
    public ConfigResponseImpl(@NonNull final WaitConfig attribution,
                              @NonNull final StalenessConfig config,
                              @NonNull final DeferredConfig deeplinks,
                              @NonNull final ServerConfig general,
                              @NonNull final RetryPolicy huaweiReferrer,
                              @NonNull final ResendConfig install,
                              @NonNull final RetryConfig installReferrer,
                              @NonNull final Networking networking,
                              @NonNull final Privacy privacy,
                              @NonNull final SamsungReferrer samsungReferrer,
                              @NonNull final Sessions sessions,
                              @NonNull final AppSourcesConfig metaReferrer,
                              @NonNull final NetworkStalenessConfig ipAlternate,
                              @NonNull final DeeplinkConfig events)
    {
        this.attribution = attribution;
        this.config = config;
        this.deeplinks = deeplinks;
        this.general = general;
        this.huaweiReferrer = huaweiReferrer;
        this.install = install;
        this.installReferrer = installReferrer;
        this.networking = networking;
        this.privacy = privacy;
        this.samsungReferrer = samsungReferrer;
        this.sessions = sessions;
        this.metaReferrer = metaReferrer;
        this.ipAlternate = ipAlternate;
        this.events = events;
    }

    @Override
    @Contract(pure = true)
    public @NonNull WaitConfig getAttribution()
    {
        return attribution;
    }

    @Override
    @Contract(pure = true)
    public @NonNull StalenessConfig getConfig()
    {
        return config;
    }

    @Override
    @Contract(pure = true)
    public @NonNull DeferredConfig getDeeplinks()
    {
        return deeplinks;
    }

    @Override
    @Contract(pure = true)
    public @NonNull ServerConfig getGeneral()
    {
        return general;
    }

    @Override
    @Contract(pure = true)
    public @NonNull RetryPolicy getHuaweiReferrer()
    {
        return huaweiReferrer;
    }

    @Override

    @Contract(pure = true)
    public @NonNull ResendConfig getInstall()
    {
        return install;
    }

    @Override
    @Contract(pure = true)
    public @NonNull RetryConfig getInstallReferrer()
    {
        return installReferrer;
    }

    @Override
    @Contract(pure = true)
    public @NonNull Networking getNetworking()
    {
        return networking;
    }

    @Override
    @Contract(pure = true)
    public @NonNull Privacy getPrivacy()
    {
        return privacy;
    }

    @Override
    @Contract(pure = true)
    public @NonNull SamsungReferrer getSamsungReferrer()
    {
        return samsungReferrer;
    }

    @Override
    @Contract(pure = true)
    public @NonNull Sessions getSessions()
    {
        return sessions;
    }

    @Override
    @Contract(pure = true)
    public @NonNull AppSourcesConfig getMetaReferrer()
    {
        return metaReferrer;
    }

    @Override
    @Contract(pure = true)
    public @NonNull NetworkStalenessConfig getIpAlternate()
    {
        return ipAlternate;
    }

    @Override
    @Contract(pure = true)
    public @NonNull DeeplinkConfig getEvents()
    {
        return events;
    }

    /**
     * Builds a new map on each call with the same fourteen keys fromPayload reads. Networking,
     * privacy, samsung_referrer and sessions serialize through toPayload, and the other sections
     * through toJson. ConfigJob traces this map after storing a new config.
     */
    @Override
    public @NonNull JsonMap toPayload()
    {
        final JsonMap payload = JsonObjectMap.empty();
        payload.putMap("attribution", attribution.toJson());
        payload.putMap("config", config.toJson());
        payload.putMap("deeplinks", deeplinks.toJson());
        payload.putMap("general", general.toJson());
        payload.putMap("huawei_referrer", huaweiReferrer.toJson());
        payload.putMap("install", install.toJson());
        payload.putMap("install_referrer", installReferrer.toJson());
        payload.putMap("networking", networking.toPayload());
        payload.putMap("privacy", privacy.toPayload());
        payload.putMap("samsung_referrer", samsungReferrer.toPayload());
        payload.putMap("sessions", sessions.toPayload());
        payload.putMap("meta_referrer", metaReferrer.toJson());
        payload.putMap("ip_alternate", ipAlternate.toJson());
        payload.putMap("events", events.toJson());
        return payload;
    }
}
