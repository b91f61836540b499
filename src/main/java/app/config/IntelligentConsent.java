package app.config;

import h.N_2;

import json.JsonMap;

/**
 * Two flags from intelligent_consent; toPayload writes the keys fromPayload reads.
 */
@h.d_2
public interface IntelligentConsent
{
    boolean isGdprApplies();

    boolean isGdprEnabled();

    @N_2 JsonMap toPayload();
}
