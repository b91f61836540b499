/*
 * Privacy section of the config: rule profiles, allow and deny lists for custom IDs, datapoints,
 * event names and identity links, an allow-list switch and consent flags.
 */
package app.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.List;

import app.privacy.PrivacyRule;
import json.JsonMap;

@AnyThread
public interface Privacy
{
    @NonNull List<PrivacyRule> getProfiles();

    @NonNull List<String> getAllowCustomIds();

    @NonNull List<String> getDenyDatapoints();

    @NonNull List<String> getDenyEventNames();

    @NonNull List<String> getAllowEventNames();

    boolean isAllowEventNamesEnabled();

    @NonNull List<String> getDenyIdentityLinks();

    @NonNull IntelligentConsent getIntelligentConsent();

    @NonNull JsonMap toPayload();
}
