/*
 * Parses the privacy section of the config from a map, keeps it as arrays, and writes it back
 * under the same keys. fromPayload turns each JSON string array into a String array through
 * ValueCoercion, turns the profiles array into rules through DefaultPrivacyRule, and reads the
 * consent flags through IntelligentConsentImpl. The getters wrap each array in a new ArrayList on
 * every call, so a caller can change the returned list without touching this instance.
 */
package app.config;

import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.privacy.DefaultPrivacyRule;
import app.privacy.PrivacyRule;
import app.util2.ValueCoercion;
import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayParser;
import json.JsonMap;
import json.JsonObjectMap;

/**
 * The privacy parameters of the config. Uses default values when not present.
 */
@AnyThread
public final class PrivacyImpl
        implements Privacy
{
    /**
     * Rules in payload order; entries for which getJsonMap yields null are left out.
     */
    public final PrivacyRule[] profiles;

    public final String[] allowCustomIds;

    public final String[] denyDatapoints;

    public final String[] denyEventNames;

    public final String[] allowEventNames;

    /**
     * Kept separately from allowEventNames, so an allow list can be present while this switch is
     * false.
     */
    public final boolean allowEventNamesEnabled;

    public final String[] denyIdentityLinks;

    public final IntelligentConsent intelligentConsent;

    /**
     * Every list is empty, the allow-list switch is off and both consent flags are false.
     */
    private PrivacyImpl()
    {
        profiles = new PrivacyRule[0];
        allowCustomIds = new String[0];
        denyDatapoints = new String[0];
        denyEventNames = new String[0];
        allowEventNames = new String[0];
        allowEventNamesEnabled = false;
        denyIdentityLinks = new String[0];

        intelligentConsent =
                IntelligentConsentImpl.defaults();
    }

    @Contract(value = " -> new",
            pure = true)
    public static @NonNull Privacy createDefault()
    {
        return new PrivacyImpl();
    }

    @Contract("_ -> new")
    public static @NonNull Privacy fromPayload(final @NonNull JsonMap payload)
    {
        final PrivacyRule[] profiles = profilesFromPayload(payload.getArray("profiles", true));
        final String[] allowCustomIds = ValueCoercion.toStringArray(payload.getArray("allow_custom_ids", true));
        final String[] denyDatapoints = ValueCoercion.toStringArray(payload.getArray("deny_datapoints", true));
        final String[] denyEventNames = ValueCoercion.toStringArray(payload.getArray("deny_event_names", true));
        final String[] allowEventNames = ValueCoercion.toStringArray(payload.getArray("allow_event_names", true));
        // Falls back to false, the same as the default instance.
        final boolean allowEventNamesEnabled = payload.optBoolean("allow_event_names_enabled", false);
        final String[] denyIdentityLinks = ValueCoercion.toStringArray(payload.getArray("deny_identity_links", true));

        final IntelligentConsent intelligentConsent =
                IntelligentConsentImpl.fromPayload(payload.getMap("intelligent_consent", true));

        return new PrivacyImpl(profiles,
                allowCustomIds,
                denyDatapoints,
                denyEventNames,
                allowEventNames,
                allowEventNamesEnabled,
                denyIdentityLinks,
                intelligentConsent);
    }

    /**
     * Null rules are skipped, so an array of three rules with one null serializes to two JSON
     * entries. Each rule's toJson map is added with add's second argument true.
     */
    public static JsonArray profilesToPayload(final PrivacyRule[] profiles)
    {
        final JsonArray payload = JsonArrayParser.empty();

        for (final PrivacyRule rule : profiles) {
            if (rule == null) {
                continue;
            }

            payload.add(rule.toJson(), true);
        }

        return payload;
    }

    /**
     * Builds rules in array order and skips entries for which getJsonMap returns null. Example: a
     * three-entry array whose middle entry yields null gives a two-element rule array. An empty
     * array gives an empty rule array, never null.
     */
    public static PrivacyRule[] profilesFromPayload(final JsonArray payload)
    {
        final List<PrivacyRule> profiles = new ArrayList<>();

        for (int i = 0; i < payload.length(); ++i) {

            final JsonMap profile = payload.getJsonMap(i, false);
            if (profile == null) {
                continue;
            }

            final PrivacyRule rule = DefaultPrivacyRule.fromJson(profile);
            profiles.add(rule);
        }

        return profiles.toArray(new PrivacyRule[0]);
    }

    /**
     * The arrays are stored as passed, not copied, so this instance shares them with the caller.
     */
    public PrivacyImpl(final PrivacyRule[] profiles,
                       final String[] allowCustomIds,
                       final String[] denyDatapoints,
                       final String[] denyEventNames,
                       final String[] allowEventNames,
                       final boolean allowEventNamesEnabled,
                       final String[] denyIdentityLinks,
                       final IntelligentConsent intelligentConsent)
    {
        this.profiles = profiles;
        this.allowCustomIds = allowCustomIds;
        this.denyDatapoints = denyDatapoints;
        this.denyEventNames = denyEventNames;
        this.allowEventNames = allowEventNames;
        this.allowEventNamesEnabled = allowEventNamesEnabled;
        this.denyIdentityLinks = denyIdentityLinks;
        this.intelligentConsent = intelligentConsent;
    }

    @Override
    @Contract(pure = true)
    public @NonNull List<PrivacyRule> getProfiles()
    {
        // A new list on each call, so changes to it do not reach the profiles array, though the
        // rule objects themselves are shared.
        return new ArrayList<>(Arrays.asList(profiles));
    }

    @Override
    @Contract(pure = true)
    public @NonNull List<String> getAllowCustomIds()
    {
        return new ArrayList<>(Arrays.asList(allowCustomIds));
    }

    @Override
    @Contract(pure = true)
    public @NonNull List<String> getDenyDatapoints()
    {
        return new ArrayList<>(Arrays.asList(denyDatapoints));
    }

    @Override
    @Contract(pure = true)
    public @NonNull List<String> getDenyEventNames()
    {
        return new ArrayList<>(Arrays.asList(denyEventNames));
    }

    @Override
    @Contract(pure = true)
    public @NonNull List<String> getAllowEventNames()
    {
        return new ArrayList<>(Arrays.asList(allowEventNames));
    }

    @Override
    @Contract(pure = true)
    public @NonNull List<String> getDenyIdentityLinks()
    {
        return new ArrayList<>(Arrays.asList(denyIdentityLinks));
    }

    @Override
    @Contract(pure = true)
    public boolean isAllowEventNamesEnabled()
    {
        return allowEventNamesEnabled;
    }

    @Override
    @Contract(pure = true)
    public @NonNull IntelligentConsent getIntelligentConsent()
    {
        return intelligentConsent;
    }

    @Override
    public @NonNull JsonMap toPayload()
    {
        // Writes all eight entries every time, empty arrays and a false switch included, under the
        // keys fromPayload reads.
        final JsonMap payload = JsonObjectMap.empty();
        // Null rules are dropped here, so they do not come back on the next parse.
        payload.putArray("profiles", PrivacyImpl.profilesToPayload(profiles));
        payload.putArray("allow_custom_ids", ValueCoercion.stringArrayToJson(allowCustomIds));
        payload.putArray("deny_datapoints", ValueCoercion.stringArrayToJson(denyDatapoints));
        payload.putArray("deny_event_names", ValueCoercion.stringArrayToJson(denyEventNames));
        payload.putArray("allow_event_names", ValueCoercion.stringArrayToJson(allowEventNames));
        payload.putBoolean("allow_event_names_enabled", allowEventNamesEnabled);
        payload.putArray("deny_identity_links", ValueCoercion.stringArrayToJson(denyIdentityLinks));

        payload.putMap("intelligent_consent", intelligentConsent.toPayload());

        return payload;
    }
}
