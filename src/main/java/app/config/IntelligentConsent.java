/*
 * Two consent flags from the privacy config, and their JSON map form.
 */
package app.config;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import json.JsonMap;

@AnyThread
public interface IntelligentConsent
{
    boolean isGdprApplies();

    boolean isGdprEnabled();

    @NonNull JsonMap toPayload();
}
