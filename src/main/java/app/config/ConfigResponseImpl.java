package app.config;

import h.N_2;

import json.JsonMap;
import json.JsonObjectMap;

/**
 * The whole remote config: one object per top-level section, each read and written under a fixed
 * key.
 */
@h.d_2
public final class ConfigResponseImpl
        implements RemoteConfig
{
    /**
     * All fields are final and set once. Getters return the section objects themselves, not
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
     * Every section at its own defaults; this backs createDefault.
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

    @Re.e_2("-> new")
    public static @N_2 RemoteConfig createDefault()
    {
        return new ConfigResponseImpl();
    }

    @Re.e_2("_ -> new")
    public static @N_2 RemoteConfig fromPayload(final @N_2 JsonMap payload)
    {
        // Each section is parsed only from its own key, and no parser uses another's result, so
        // the order of these calls does not matter.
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
     * Sections are stored as passed, without null checks. toPayload and callers such as ConfigJob
     * dereference every one, so none may be null.
     */
    public ConfigResponseImpl(@N_2 final WaitConfig attribution,
                              @N_2 final StalenessConfig config,
                              @N_2 final DeferredConfig deeplinks,
                              @N_2 final ServerConfig general,
                              @N_2 final RetryPolicy huaweiReferrer,
                              @N_2 final ResendConfig install,
                              @N_2 final RetryConfig installReferrer,
                              @N_2 final Networking networking,
                              @N_2 final Privacy privacy,
                              @N_2 final SamsungReferrer samsungReferrer,
                              @N_2 final Sessions sessions,
                              @N_2 final AppSourcesConfig metaReferrer,
                              @N_2 final NetworkStalenessConfig ipAlternate,
                              @N_2 final DeeplinkConfig events)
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
    @Re.e_2(pure = true)
    public @N_2 WaitConfig getAttribution()
    {
        return attribution;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 StalenessConfig getConfig()
    {
        return config;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 DeferredConfig getDeeplinks()
    {
        return deeplinks;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 ServerConfig getGeneral()
    {
        return general;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 RetryPolicy getHuaweiReferrer()
    {
        return huaweiReferrer;
    }

    @Override

    @Re.e_2(pure = true)
    public @N_2 ResendConfig getInstall()
    {
        return install;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 RetryConfig getInstallReferrer()
    {
        return installReferrer;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 Networking getNetworking()
    {
        return networking;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 Privacy getPrivacy()
    {
        return privacy;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 SamsungReferrer getSamsungReferrer()
    {
        return samsungReferrer;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 Sessions getSessions()
    {
        return sessions;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 AppSourcesConfig getMetaReferrer()
    {
        return metaReferrer;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 NetworkStalenessConfig getIpAlternate()
    {
        return ipAlternate;
    }

    @Override
    @Re.e_2(pure = true)
    public @N_2 DeeplinkConfig getEvents()
    {
        return events;
    }

    /**
     * Each key here must match the one fromPayload reads, so a saved payload reloads into the same
     * sections. Some sections serialize through toPayload and others through toJson, as their
     * interfaces define.
     */
    @Override
    public @N_2 JsonMap toPayload()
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
