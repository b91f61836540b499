package app.config;

import h.N_2;

import java.util.List;

import app.privacy.PrivacyRule;
import json.JsonMap;

/**
 * Read-only view of the privacy section. PrivacyImpl returns a fresh copy of each list on every
 * call.
 */
@h.d_2
public interface Privacy
{
    @N_2 List<PrivacyRule> getProfiles();

    @N_2 List<String> getAllowCustomIds();

    @N_2 List<String> getDenyDatapoints();

    @N_2 List<String> getDenyEventNames();

    @N_2 List<String> getAllowEventNames();

    boolean isAllowEventNamesEnabled();

    @N_2 List<String> getDenyIdentityLinks();

    @N_2 IntelligentConsent getIntelligentConsent();

    @N_2 JsonMap toPayload();
}
