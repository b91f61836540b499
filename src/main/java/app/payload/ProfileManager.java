/*
 * Holds the persisted profile state. One shared Storage backs the identity, profile state,
 * settings, session, consent, attribution and event-parameter stores, while five separately named
 * StorageQueue instances hold events, updates, identity links, sessions and clicks. initialize
 * builds and loads all of these; every other method first calls waitForInit(5000L) and then works
 * under the static lock. populatePayload copies identity, settings and remote-config privacy rules
 * into a DataPointCollector, PrivacyController, PayloadSender and Attribution. resetInstall and
 * resetInstallId clear stored install state and queues, and setEnabled forwards one flag to the
 * shutdown of every store and queue.
 */
package app.payload;

import com.kochava.measurement.base.profile.internal.UrlOrder;
import com.kochava.measurement.base.profile.internal.PayloadHostCache;
import com.kochava.measurement.base.profile.internal.ConsentStoreImpl;
import com.kochava.measurement.base.profile.internal.SessionStateImpl;
import com.kochava.measurement.base.profile.internal.PayloadSettingsImpl;
import com.kochava.measurement.base.profile.internal.ProfileStateImpl;
import com.kochava.measurement.base.profile.internal.PayloadHostImpl;
import com.kochava.measurement.base.profile.internal.SessionState;
import com.kochava.measurement.base.profile.internal.PayloadHostStore;
import com.kochava.measurement.base.profile.internal.PayloadSettings;
import com.kochava.measurement.base.profile.internal.PayloadHost;
import com.kochava.measurement.base.profile.internal.ConsentStore;
import com.kochava.core.log.internal.Logger;
import android.content.Context;

import org.jetbrains.annotations.Contract;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.kochava.measurement.base.profile.internal.BaseManager;
import com.kochava.core.log.internal.LogManager;
import app.config.RemoteConfig;
import json.JsonObjectMap;
import app.payload.status.ConsentRecord;
import app.payload.status.PayloadQueue;
import app.payload.status.PayloadSender;
import app.payload.status.StorageQueue;
import app.privacy.PrivacyController;
import sdk.core.SdkConfig;
import com.kochava.core.task.internal.ServiceType;
import com.kochava.core.storage.internal.Storage;
import com.kochava.core.storage.internal.StorageFactory;
import com.kochava.core.util.internal.DurationUtils;
import com.kochava.measurement.base.attribution.internal.Attribution;
import app.util2.AppUtils;
import app.util2.ValueCoercion;
import timing.TimeSource;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.measurement.base.datapoint.internal.DataPointCollector;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of all data related to the profile, device, and tracking state.
 */
@Keep
public final class ProfileManager extends BaseManager implements Profile {
	public static final Logger LOG = LogManager.getInstance().buildLogger("Base", "Profile");

	/**
	 * Creates a new instance of this manager.
	 *
	 * @return The new instance.
	 */
	@Contract(value = "_, _, _ -> new", pure = true)
	public static @NonNull
	Profile create(final @NonNull Context context, final @NonNull ServiceType serviceType, final long startTimeMillis) {
		return new ProfileManager(context, serviceType, startTimeMillis);
	}

	/**
	 * Static, so a single monitor guards the fields of every ProfileManager instance; each getter
	 * and mutator takes it after the init wait.
	 */
	public static final Object lock = new Object();
	/**
	 * Capture time handed to the identity, profile state and consent stores when initialize
	 * constructs them.
	 */
	public final long startTime;

	/**
	 * Null until initialize assigns it under the lock; setEnabled shuts it down after the stores
	 * that share it.
	 */
	public Storage storage;

	/**
	 * Each store below is created in initialize on the same Storage and loaded there, so all of
	 * them are null before initialize runs.
	 */
	public PayloadHost identity;
	public ProfileState profileState;
	public PayloadSettings store;
	public SessionState sessionState;
	public ConsentStore consent;
	public PayloadHostStore attribution;
	public EventParameters events;
	/**
	 * Each queue is its own StorageQueue with a distinct name, so clearing one leaves the others
	 * intact.
	 */
	public PayloadQueue eventsQueue;
	public PayloadQueue identityLinkQueue;
	public PayloadQueue sessionQueue;
	public PayloadQueue clicksQueue;
	public PayloadQueue updatesQueue;

	public ProfileManager(final @NonNull Context context, final @NonNull ServiceType serviceType,
	                       final long startTimeMillis) {
		super(context, serviceType);
		this.startTime = startTimeMillis;
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadQueue getEventsQueue() throws ProfileLoadException {
		// Calls waitForInit before touching the field, then reads it under the lock; the other
		// getters follow the same pattern.
		waitForInit(5000L);
		synchronized (lock) {
			return eventsQueue;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadQueue getSessionQueue() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return sessionQueue;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadQueue getClicksQueue() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return clicksQueue;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	EventParameters event() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return events;
		}
	}

	@Override
	public boolean isDeclined() {
		// True only when the remote config has GDPR consent both enabled and applicable and the
		// stored state is DECLINED. An unanswered prompt gives false here, unlike needsConsent.
		waitForInit(5000L);
		synchronized (lock) {
			final boolean isAdvOn = profileState.getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
			final boolean isConsentOn = profileState.getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
			final boolean isDenied = consent.getState() == ConsentState.DECLINED;
			return isAdvOn && isConsentOn && isDenied;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	ConsentStore getConsent() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return consent;
		}
	}

	@Override
	@CallSuper
	public void populatePayload(
			final @NonNull SdkConfig sdkConfig,
			final @NonNull DataPointCollector payload,
			final @NonNull PrivacyController privacyController,
			final @NonNull PayloadSender payloadSender,
			final @NonNull Attribution tracker) {
		waitForInit(5000L);
		synchronized (lock) {
			final RemoteConfig response = profileState.getResponse();
			// The stored GUID wins; the SDK config app id is used only when the identity has none.
			final String guid = ValueCoercion.firstNonNullString(identity.getGuid(), sdkConfig.getAppId());
			payload.getEnvelopeHandler().setAppGuid(guid);
			payload.getEnvelopeHandler().setDeviceId(identity.getDeviceId());
			payload.getEnvelopeHandler().setDeviceIdOverride(ValueCoercion.defaultIfEmpty(response.getGeneral().getDeviceIdOverride(), null));
			// Session info set here is cleared again further down when the remote config disables
			// the SDK, so that later check must stay after this line.
			payload.getEnvelopeHandler().setSessionInfo(store.getSessionInfo());

			payload.setNonConfigDropKeys(response.getPrivacy().getDenyDatapoints());
			payload.setKeepKeys(response.getPrivacy().getAllowCustomIds());
			// Types switched off in the remote config go in as excluded types; see
			// disabledPayloadTypes for how the list is built.
			payload.setExcludedTypes(disabledPayloadTypes(response));
			payload.setIgnoredEvents(response.getPrivacy().getDenyEventNames());
			payload.setAllowedEvents(response.getPrivacy().getAllowEventNames(), response.getPrivacy().isAllowEventNamesEnabled());
			payload.setIdentityLinkKeys(response.getPrivacy().getDenyIdentityLinks());
			payload.setAllowManualDeeplink(response.getEvents().isDeeplinkManualEnabled());
			payload.setAllowAutoDeeplink(response.getDeeplinks().isEventAutoEnabled());

			payload.getEnvelopeHandler().setIdentityLinks(identity.getIdentityData());
			payload.getEnvelopeHandler().setCustomValues(store.getCustomValues());

			payload.getDataHandler().setSnapshot(store.getErrorHandler());
			payload.getDataHandler().setTimeSource(store.getTimeSource());
			payload.getDataHandler().setReport(store.getResponseHandler());
			payload.getDataHandler().setMetrics(store.getRequestHandler());
			payload.getDataHandler().setExtras(store.getExtraData());
			payload.getEnvelopeHandler().setAppData(store.getAppData());
			payload.getDataHandler().setFlag("app_limit_tracking", store.getLimitTracking());

			tracker.configure(response.getNetworking());

			// Profiles and the _alat, _dlat and _gdpr datapoints are set before the denied datapoints
			// and payload types are copied into the payload.
			privacyController.setRules(response.getPrivacy().getProfiles());
			privacyController.setSleepForName("_alat", store.getLimitTracking());
			privacyController.setSleepForName("_dlat", payload.getDataHandler().isDeviceLimitAdTracking());
			// _gdpr follows needsConsent, so it is on while consent is declined or not yet
			// answered. needsConsent takes the same lock again, which Java allows from inside this
			// block.
			privacyController.setSleepForName("_gdpr", needsConsent());
			payload.setDropKeys(privacyController.getKeys());
			payload.setIncludedTypes(privacyController.getPayloadTypes());

			payloadSender.setFailedPayloads(response.getNetworking().getHosts());

			payload.getEnvelopeHandler().setConsentApplies(response.getPrivacy().getIntelligentConsent().isGdprEnabled());
			// The consent record combines the two remote-config GDPR flags with the locally stored
			// answer and its answered time.
			payload.setConsent(
					ConsentRecord.create(
							response.getPrivacy().getIntelligentConsent().isGdprEnabled(),
							response.getPrivacy().getIntelligentConsent().isGdprApplies(),
							consent.getState(),
							consent.getAnsweredTime()));

			// getResponse is read above either way, but the resend id is forwarded only when a
			// response has been stored. Otherwise null overwrites any earlier id on the envelope.
			if (profileState.hasResponse()) {
				payload.getEnvelopeHandler().setInstallResendId(profileState.getResponse().getInstall().getResendId());
			} else {
				payload.getEnvelopeHandler().setInstallResendId(null);
			}

			if (response.getGeneral().isSdkDisabled()) {
				payload.getEnvelopeHandler().setSessionInfo(null);
			}

			// Enabling comes last, after every setting above is in place, and it follows the
			// profile state's readiness.
			payload.setEnabled(profileState.isReady());
		}
	}

	@Override
	@CallSuper
	public void resetInstallId(
			final @NonNull SdkConfig sdkConfig,
			final @NonNull DataPointCollector payload,
			final @NonNull PrivacyController privacyController,
			final @NonNull PayloadSender payloadSender,
			final @NonNull Attribution tracker) {
		waitForInit(5000L);
		synchronized (lock) {
			// Steps run in order: the identity and profile timings are cleared, the envelope is
			// reset, resetInstall clears install data plus the updates and identity-link queues,
			// and this method then clears the other three queues, so all five queues end empty.
			LOG.debug("Resetting the Kochava Install ID such that this will look like a new device");

			identity.resetId();
			identity.setDeviceIdOverride(null);

			// A zero start time, a zero last update and an unpersisted flag make the profile state
			// look freshly created.
			profileState.setStartTime(0L);
			profileState.setLastUpdate(0L);
			profileState.setPersisted(false);

			payload.getEnvelopeHandler().reset();
			// resetInstall calls waitForInit again and takes the same lock; Java monitors are
			// reentrant, so the nested synchronized block does not deadlock.
			resetInstall();

			store.setUpdateTime(0L);
			// Records when the id was reset, while the update time goes back to zero and the
			// server and client state go back to empty maps.
			store.setIdResetTime(DurationUtils.currentTimeMillis());
			store.setServerState(JsonObjectMap.empty());
			store.setClientState(JsonObjectMap.empty());

			eventsQueue.removeAll();
			sessionQueue.removeAll();
			clicksQueue.removeAll();

			// Repopulating at the end pushes the new identity and the cleared state into the
			// payload, because the envelope was reset above.
			populatePayload(sdkConfig, payload, privacyController, payloadSender, tracker);
		}
	}

	@Override
	@CallSuper
	public void resetInstall() {
		waitForInit(5000L);
		synchronized (lock) {
			LOG.debug("Resetting the install such that it will be sent again");

			// Reference point for discarding stored time sources that predate the app's first
			// install.
			final long firstInstallTime = AppUtils.getFirstInstallTime(context);

			// Clears every install marker and the install payload, so the install will be built
			// and sent again.
			store.setInstallSentTime(0L);
			store.setInstallPayload(null);
			store.setInstallSent(false);
			store.setInstallState(JsonObjectMap.empty());
			updatesQueue.removeAll();
			store.setInstallData(JsonObjectMap.empty());
			store.setInstallUpdated(false);
			identityLinkQueue.removeAll();

			// Each of the four stored TimeSource values is dropped when it is invalid or has a
			// positive timestamp earlier than firstInstallTime, and a null value is left as it is.
			// Example: with firstInstallTime 1000, timestamp 500 is dropped, while a valid source
			// with timestamp 0 or 1500 is kept, since 0 fails the > 0 test.
			final TimeSource errorHandler = store.getErrorHandler();
			if(errorHandler != null) {
				if(!errorHandler.isValid()
						|| (errorHandler.getTimestamp() > 0L &&
						errorHandler.getTimestamp() < firstInstallTime)) { // Ensure they were generated after first install date
					store.setErrorHandler(null);
				}
			}
			final TimeSource timeSource = store.getTimeSource();
			if(timeSource != null) {
				if(!timeSource.isValid()
						|| (timeSource.getTimestamp() > 0L &&
						timeSource.getTimestamp() < firstInstallTime)) { // Ensure they were generated after first install date
					store.setTimeSource(null);
				}
			}
			final TimeSource responseHandler = store.getResponseHandler();
			if(responseHandler != null) {
				if(!responseHandler.isValid()
						|| (responseHandler.getTimestamp() > 0L &&
						responseHandler.getTimestamp() < firstInstallTime)) { // Ensure they were generated after first install date
					store.setResponseHandler(null);
				}
			}
			final TimeSource requestHandler = store.getRequestHandler();
			if(requestHandler != null) {
				if(!requestHandler.isValid()
						|| (requestHandler.getTimestamp() > 0L &&
						requestHandler.getTimestamp() < firstInstallTime)) { // Ensure they were generated after first install date
					store.setRequestHandler(null);
				}
			}
		}
	}

	@Override
	public boolean needsConsent() {
		// Reads the same two remote-config flags as isDeclined but also returns true while the
		// user has not answered. Example: with both flags on and state NOT_ANSWERED this returns
		// true and isDeclined returns false. With either flag off it returns false whatever the
		// answer.
		waitForInit(5000L);
		synchronized (lock) {
			final boolean isAdvOn = profileState.getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
			final boolean isConsentOn = profileState.getResponse().getPrivacy().getIntelligentConsent().isGdprApplies();
			final boolean isDenied = consent.getState() == ConsentState.DECLINED;
			final boolean isNotAnswered = consent.getState() == ConsentState.NOT_ANSWERED;
			return isAdvOn && isConsentOn && (isDenied || isNotAnswered);
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadSettings getStore() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return store;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	ProfileState getInstallState() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return profileState;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadQueue getIdentityLinkQueue() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return identityLinkQueue;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull PayloadHostStore getAttribution() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return attribution;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadHost getIdentity() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return identity;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadQueue getUpdatesQueue() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return updatesQueue;
		}
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	SessionState getSessionState() throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			return sessionState;
		}
	}

	@Override
	@CallSuper
	public void initialize() {
		// UrlOrder.prepare runs before any storage is opened; UrlOrder.apply further down needs
		// the loaded identity and settings.
		UrlOrder.prepare(context);

		// One Storage backs all seven stores; each of the five queues opens its own named
		// StorageQueue.
		final Storage storage = StorageFactory.create(context, serviceType, "com.kochava.measurement.base.profile");
		final PayloadQueue eventsQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.events_queue", 100);
		final PayloadQueue updatesQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.updates_queue", 100);
		final PayloadQueue identityLinkQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.identitylink_queue", 100);
		final PayloadQueue sessionQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.session_queue", 100);
		final PayloadQueue clicksQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.clicks_queue", 100);

		// Stores are constructed outside the lock and only loaded after they are published under
		// it; the identity, profile state and consent stores also receive startTime.
		identity = new PayloadHostImpl(storage, startTime);
		profileState = new ProfileStateImpl(storage, startTime);
		store = new PayloadSettingsImpl(storage);
		sessionState = new SessionStateImpl(storage);
		consent = new ConsentStoreImpl(storage, startTime);
		attribution = new PayloadHostCache(storage);
		events = new EventParametersStore(storage);

		synchronized (lock) {
			this.storage = storage;
			this.eventsQueue = eventsQueue;
			this.updatesQueue = updatesQueue;
			this.identityLinkQueue = identityLinkQueue;
			this.sessionQueue = sessionQueue;
			this.clicksQueue = clicksQueue;

			// Loads run under the lock, so no other method of this class can read the stores while
			// they are mid-load.
			this.identity.load();
			this.profileState.load();
			this.store.load();
			this.sessionState.load();
			this.consent.load();
			this.attribution.load();
			this.events.load();

			// Checked after every load, on the loaded identity, so UrlOrder.apply receives loaded
			// identity and settings stores.
			if(this.identity.isFirstLaunch()) {
				UrlOrder.apply(context, startTime, this.identity, this.store);
			}
		}
	}

	/**
	 * Builds a fresh list of the payload types that the remote config switches off. Example:
	 * sessions off, updates on and attribution off gives SessionBegin, SessionEnd and
	 * GetAttribution. With everything on the list is empty, and populatePayload passes it to
	 * setExcludedTypes.
	 */
	public final List<PayloadType> disabledPayloadTypes(final @NonNull RemoteConfig response) {
		final List<PayloadType> disabledTypes = new ArrayList<>();
		if (!response.getSessions().isEnabled()) {
			disabledTypes.add(PayloadType.SessionBegin);
			disabledTypes.add(PayloadType.SessionEnd);
		}
		if (!response.getInstall().isUpdatesEnabled()) {
			disabledTypes.add(PayloadType.Update);
		}
		if (!response.getAttribution().isEnabled()) {
			disabledTypes.add(PayloadType.GetAttribution);
		}
		return disabledTypes;
	}


	@Override
	public void setEnabled(final boolean setIsEnabled) throws ProfileLoadException {
		waitForInit(5000L);
		synchronized (lock) {
			identity.shutdown(setIsEnabled);
			profileState.shutdown(setIsEnabled);
			store.shutdown(setIsEnabled);
			sessionState.shutdown(setIsEnabled);
			consent.shutdown(setIsEnabled);
			attribution.shutdown(setIsEnabled);
			events.shutdown(setIsEnabled);
			storage.shutdown(setIsEnabled);
			eventsQueue.shutdown(setIsEnabled);
			updatesQueue.shutdown(setIsEnabled);
			identityLinkQueue.shutdown(setIsEnabled);
			sessionQueue.shutdown(setIsEnabled);
			clicksQueue.shutdown(setIsEnabled);
		}
	}
}
