package app.payload;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.measurement.base.datapoint.internal.j_2;

import app.annotation.CallSuper;
import app.annotation.NonNull;
import app.annotation.Keep;
import app.base.Manager;
import app.payload.status.PayloadQueue;
import app.payload.status.PayloadSender;
import app.privacy.PrivacyController;
import sdk.core.SdkConfig;
import app.tracker.Tracker;

/**
 * In ProfileManager each accessor waits for initialization before returning.
 */
@Keep
public interface Profile extends Manager {
    @NonNull
    PayloadQueue getEventsQueue() throws ProfileLoadException;

    /**
     * In ProfileManager this also runs resetInstall and ends by repopulating the payload.
     */
    @CallSuper
    void resetInstallId(final @NonNull SdkConfig sdkConfig, final @NonNull j_2 payload, final @NonNull PrivacyController privacyController, final @NonNull PayloadSender payloadSender,
            final @NonNull Tracker tracker);

    @NonNull
    PayloadQueue getSessionQueue() throws ProfileLoadException;

    @NonNull
    PayloadQueue getClicksQueue() throws ProfileLoadException;

    @NonNull
    EventParameters event() throws ProfileLoadException;

    /**
     * True only for DECLINED, while needsConsent also counts NOT_ANSWERED.
     */
    boolean isDeclined();

    @NonNull
    ConsentStore getConsent() throws ProfileLoadException;

    @NonNull
    PayloadHost getIdentity() throws ProfileLoadException;

    @CallSuper
    void populatePayload(final @NonNull SdkConfig sdkConfig, final @NonNull j_2 payload, final @NonNull PrivacyController privacyController, final @NonNull PayloadSender payloadSender,
            final @NonNull Tracker tracker);

    @CallSuper
    void resetInstall();

    /**
     * True while applicable, required consent is declined or not yet answered.
     */
    boolean needsConsent();

    @NonNull
    PayloadSettings getStore() throws ProfileLoadException;

    @NonNull
    ProfileState getInstallState() throws ProfileLoadException;

    @NonNull
    PayloadQueue getIdentityLinkQueue() throws ProfileLoadException;

    @NonNull
    PayloadHostStore getAttribution() throws ProfileLoadException;

    @NonNull
    PayloadQueue getUpdatesQueue() throws ProfileLoadException;

    @NonNull
    SessionState getSessionState() throws ProfileLoadException;


}
