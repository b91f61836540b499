/*
 * Immutable pair of consent flags, read from and written to a map under gdpr_enabled and
 * gdpr_applies. ConfigJob and ConfigListenerJob read them after each config fetch.
 */
package app.config;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import androidx.annotation.NonNull;

import json.JsonMap;
import json.JsonObjectMap;

/**
 * The Intelligent Consent parameters of the privacy config. Both flags default to false.
 */
@AnyThread
public final class IntelligentConsentImpl
        implements IntelligentConsent
{
    public final boolean gdprEnabled;

    public final boolean gdprApplies;

    private IntelligentConsentImpl()
    {
        gdprEnabled = false;
        gdprApplies = false;
    }

    @Contract(value = " -> new",
            pure = true)
    public static @NonNull IntelligentConsent defaults()
    {
        return new IntelligentConsentImpl();
    }

    @Contract("_ -> new")
    public static @NonNull IntelligentConsent fromPayload(final @NonNull JsonMap payload)
    {
        // A missing key reads as false, matching defaults(). For example, a map holding only
        // gdpr_enabled true gives enabled true and applies false.
        final boolean gdprEnabled = payload.optBoolean("gdpr_enabled", false);
        final boolean gdprApplies = payload.optBoolean("gdpr_applies", false);

        return new IntelligentConsentImpl(gdprEnabled, gdprApplies);
    }

    public IntelligentConsentImpl(final boolean gdprEnabled, final boolean gdprApplies)
    {
        this.gdprEnabled = gdprEnabled;
        this.gdprApplies = gdprApplies;
    }

    @Override
    @Contract(pure = true)
    public boolean isGdprEnabled()
    {
        return gdprEnabled;
    }

    @Override
    @Contract(pure = true)
    public boolean isGdprApplies()
    {
        return gdprApplies;
    }

    @Override
    public @NonNull JsonMap toPayload()
    {
        // Writes both flags every time, false included, under the keys fromPayload reads, so the
        // values survive a round trip.
        final JsonMap payload = JsonObjectMap.empty();
        payload.putBoolean("gdpr_enabled", gdprEnabled);
        payload.putBoolean("gdpr_applies", gdprApplies);
        return payload;
    }
}
