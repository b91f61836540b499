/*
 * Contract that ProfileManager fulfils: accessors for the stored identity, install state,
 * settings, session, consent, attribution and event parameters, plus five payload queues, with the
 * getters declaring ProfileLoadException. populatePayload copies profile and remote-config state
 * into a DataPointCollector and its collaborators. resetInstall clears install data so the install
 * is sent again. resetInstallId goes further, resetting the identity and then repopulating the
 * payload.
 */
package app.payload;

import com.kochava.measurement.base.profile.internal.SessionState;
import com.kochava.measurement.base.profile.internal.PayloadHostStore;
import com.kochava.measurement.base.profile.internal.PayloadSettings;
import com.kochava.measurement.base.profile.internal.PayloadHost;
import com.kochava.measurement.base.profile.internal.ConsentStore;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.measurement.base.datapoint.internal.DataPointCollector;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Keep;
import com.kochava.measurement.base.profile.internal.Manager;
import app.payload.status.PayloadQueue;
import app.payload.status.PayloadSender;
import app.privacy.PrivacyController;
import sdk.core.SdkConfig;
import com.kochava.measurement.base.attribution.internal.Attribution;

@Keep
public interface Profile extends Manager {
    @NonNull
    PayloadQueue getEventsQueue() throws ProfileLoadException;

    /**
     * Takes the same collaborators as populatePayload because the implementation ends by calling
     * it with them.
     */
    @CallSuper
    void resetInstallId(final @NonNull SdkConfig sdkConfig, final @NonNull DataPointCollector payload, final @NonNull PrivacyController privacyController, final @NonNull PayloadSender payloadSender,
            final @NonNull Attribution tracker);

    @NonNull
    PayloadQueue getSessionQueue() throws ProfileLoadException;

    @NonNull
    PayloadQueue getClicksQueue() throws ProfileLoadException;

    @NonNull
    EventParameters event() throws ProfileLoadException;

    /**
     * True only for a declined answer while GDPR consent is both enabled and applicable;
     * needsConsent also counts a prompt that has not been answered.
     */
    boolean isDeclined();

    @NonNull
    ConsentStore getConsent() throws ProfileLoadException;

    @NonNull
    PayloadHost getIdentity() throws ProfileLoadException;

    @CallSuper
    void populatePayload(final @NonNull SdkConfig sdkConfig, final @NonNull DataPointCollector payload, final @NonNull PrivacyController privacyController, final @NonNull PayloadSender payloadSender,
            final @NonNull Attribution tracker);

    @CallSuper
    void resetInstall();

    boolean needsConsent();

    @NonNull
    PayloadSettings getStore() throws ProfileLoadException;

    @NonNull
    ProfileState getInstallState() throws ProfileLoadException;

    @NonNull
    PayloadQueue getIdentityLinkQueue() throws ProfileLoadException;

    @NonNull
    PayloadHostStore getAttribution() throws ProfileLoadException;

    /**
     * The updates and identity-link queues are cleared by resetInstall, while the events, session
     * and clicks queues are cleared only by resetInstallId.
     */
    @NonNull
    PayloadQueue getUpdatesQueue() throws ProfileLoadException;

    @NonNull
    SessionState getSessionState() throws ProfileLoadException;


}
