package app.payload;

import android.content.Context;

import annotations.Contract;
import app.annotation.CallSuper;
import app.annotation.Keep;
import app.annotation.NonNull;
import app.base.BaseManager;
import app.cache.CacheHolder;
import app.config.RemoteConfig;
import app.error.ErrorHandler;
import app.install.InstallStates;
import json.JsonObjectMap;
import app.payload.status.ConsentRecord;
import app.payload.status.PayloadQueue;
import app.payload.status.PayloadSender;
import app.payload.status.StorageQueue;
import app.privacy.PrivacyController;
import app.request.RequestHandler;
import app.response.ResponseHandler;
import sdk.core.SdkConfig;
import app.service.ServiceType;
import app.storage.Storage;
import app.storage.StorageFactory;
import app.time.Timestamps;
import app.tracker.Tracker;
import app.util2.AppUtils;
import app.util2.ValueCoercion;
import timing.TimeSource;
import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.measurement.base.datapoint.internal.j_2;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of all data related to the profile, device, and tracking state.
 */
@Keep
public final class ProfileManager extends BaseManager implements Profile {
	public static final app.log.Logger LOG = CacheHolder.Loggers.INSTANCE.get("Base", "Profile");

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
	 * One static lock is shared by all instances. Accessors take it after waitForInit, so they
	 * read the fields that initialize assigns under the same lock.
	 */
	public static final Object lock = new Object();
	public final long startTime;

	public app.storage.Storage storage;

	public PayloadHost identity;
	public ProfileState profileState;
	public PayloadSettings store;
	public SessionState sessionState;
	public ConsentStore consent;
	public PayloadHostStore attribution;
	public EventParameters events;
	public PayloadQueue eventsQueue;
	public PayloadQueue identityLinkQueue;
	public PayloadQueue sessionQueue;
	public PayloadQueue clicksQueue;
	public PayloadQueue updatesQueue;

	/**
	 * Only stores the start time. Stores and queues stay null until initialize runs.
	 */
	public ProfileManager(final @NonNull Context context, final @NonNull ServiceType serviceType,
	                       final long startTimeMillis) {
		super(context, serviceType);
		this.startTime = startTimeMillis;
	}

	@Contract(pure = true)
	@Override
	public @NonNull
	PayloadQueue getEventsQueue() throws ProfileLoadException {
		// Waits up to 5000 ms for initialize before touching fields that are null until then.
		// Every accessor below repeats this.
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

	/**
	 * True only when consent is both applicable and required and the stored state is DECLINED.
	 * NOT_ANSWERED gives false here, unlike needsConsent.
	 */
	@Override
	public boolean isDeclined() {
		waitForInit(5000L);
		synchronized (lock) {
			final boolean isAdvOn = profileState.getResponse().getGeneral().getConsent().isApplicable();
			final boolean isConsentOn = profileState.getResponse().getGeneral().getConsent().isRequired();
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

	/**
	 * Copies identity, stored settings and remote config into the payload, then configures the
	 * tracker, privacy controller and sender from the same config.
	 */
	@Override
	@CallSuper
	public void populatePayload(
			final @NonNull SdkConfig sdkConfig,
			final @NonNull j_2 payload,
			final @NonNull PrivacyController privacyController,
			final @NonNull PayloadSender payloadSender,
			final @NonNull Tracker tracker) {
		waitForInit(5000L);
		synchronized (lock) {
			final RemoteConfig response = profileState.getResponse();
			// The stored GUID is preferred; the configured default is used only when it is null.
			final String guid = ValueCoercion.firstNonNullString(identity.getGuid(), sdkConfig.getDefaultGuid());
			payload.e().v(guid);
			payload.e().n(identity.getDeviceId());
			// An empty device-info value is passed on as null.
			payload.e().A(ValueCoercion.defaultIfEmpty(response.getDeviceInfo().getValue(), null));
			payload.e().N(store.getSessionInfo());

			payload.x(response.getGeneral().getDatapointFilter());
			payload.w(response.getGeneral().getDatapointOverrides());
			payload.p(disabledPayloadTypes(response));
			payload.t(response.getGeneral().getEventFilter());
			payload.o(response.getGeneral().getIdentityLinkFilter(), response.getGeneral().getIdentityLinkOverrides());
			payload.y(response.getGeneral().getCustomFilter());
			payload.c(response.getInstall().getSettings());
			payload.r(response.getEvents().getOptions());

			payload.e().m(identity.getIdentityData());
			payload.e().u(store.getCustomValues());

			payload.A().k(store.getErrorHandler());
			payload.A().l(store.getTimeSource());
			payload.A().g(store.getResponseHandler());
			payload.A().b(store.getRequestHandler());
			payload.A().r(store.getExtraData());
			payload.e().i(store.getAppData());
			payload.A().B(store.getLimitTracking());

			tracker.configure(response.getNetworking().getTrackingOptions());

			// Profiles and the _alat and _dlat datapoints are set before the denied datapoints and
			// payload types are copied into the payload.
			privacyController.setProfiles(response.getGeneral().getPrivacyProfiles());
			privacyController.setDatapoint("_alat", store.getLimitTracking());
			privacyController.setDatapoint("_dlat", payload.A().G());
			payload.m(privacyController.getDeniedDatapoints());
			payload.j(privacyController.getDeniedPayloadTypes());

			payloadSender.configure(response.getNetworking().getSenderOptions());

			payload.i(response.getGeneral().getConsent().isApplicable());
			payload.v(
					ConsentRecord.create(
							response.getGeneral().getConsent().isApplicable(),
							response.getGeneral().getConsent().isRequired(),
							consent.getState(),
							consent.getAnsweredTime()));
			privacyController.setDatapoint("_gdpr", needsConsent());

			// Without a response the resend id is set to null, so no earlier value stays in the
			// payload.
			if (profileState.hasResponse()) {
				payload.e().E(profileState.getResponse().getInstall().getResendId());
			} else {
				payload.e().E(null);
			}

			if (!response.getDataCollection().isEnabled()) {
				payload.e().z(null);
			}

			payload.b(profileState.isReady());
		}
	}

	/**
	 * Makes this install look like a new device. It clears identity, timestamps, install state,
	 * server and client state, and pending events, sessions and clicks, then repopulates the
	 * payload.
	 */
	@Override
	@CallSuper
	public void resetInstallId(
			final @NonNull SdkConfig sdkConfig,
			final @NonNull j_2 payload,
			final @NonNull PrivacyController privacyController,
			final @NonNull PayloadSender payloadSender,
			final @NonNull Tracker tracker) {
		waitForInit(5000L);
		// Java monitors are reentrant, so resetInstall and populatePayload can take this lock
		// again while it is held.
		synchronized (lock) {
			LOG.debug("Resetting the Kochava Install ID such that this will look like a new device");

			identity.resetId();
			identity.setExternalId(null);

			profileState.setStartTime(0L);
			profileState.setLastUpdate(0L);
			profileState.setPersisted(false);

			payload.e().O();
			resetInstall();

			store.setUpdateTime(0L);
			// The update time is zeroed, but the id reset time records now.
			store.setIdResetTime(Timestamps.now());
			store.setServerState(JsonObjectMap.empty());
			store.setClientState(JsonObjectMap.empty());

			// The updates and identity-link queues are already emptied by resetInstall.
			eventsQueue.removeAll();
			sessionQueue.removeAll();
			clicksQueue.removeAll();

			// Runs last, so the payload picks up the cleared identity and state.
			populatePayload(sdkConfig, payload, privacyController, payloadSender, tracker);
		}
	}

	/**
	 * Marks the install as unsent so it is sent again, and empties the updates and identity-link
	 * queues.
	 */
	@Override
	@CallSuper
	public void resetInstall() {
		waitForInit(5000L);
		synchronized (lock) {
			LOG.debug("Resetting the install such that it will be sent again");

			// Read once and compared against each of the four handlers below.
			final long firstInstallTime = AppUtils.getFirstInstallTime(context);

			store.setInstallSentTime(0L);
			store.setInstallPayload(null);
			store.setInstallSent(false);
			store.setInstallState(InstallStates.initial());
			updatesQueue.removeAll();
			store.setInstallData(JsonObjectMap.empty());
			store.setInstallUpdated(false);
			identityLinkQueue.removeAll();

			final ErrorHandler errorHandler = store.getErrorHandler();
			// Each handler is kept only if it is valid and not stamped before the first install
			// time. A timestamp of 0 or less counts as unset and never causes removal on its own.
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
			final ResponseHandler responseHandler = store.getResponseHandler();
			if(responseHandler != null) {
				if(!responseHandler.isValid()
						|| (responseHandler.getTimestamp() > 0L &&
						responseHandler.getTimestamp() < firstInstallTime)) { // Ensure they were generated after first install date
					store.setResponseHandler(null);
				}
			}
			final RequestHandler requestHandler = store.getRequestHandler();
			if(requestHandler != null) {
				if(!requestHandler.isValid()
						|| (requestHandler.getTimestamp() > 0L &&
						requestHandler.getTimestamp() < firstInstallTime)) { // Ensure they were generated after first install date
					store.setRequestHandler(null);
				}
			}
		}
	}

	/**
	 * True when consent is applicable and required and the state is either DECLINED or
	 * NOT_ANSWERED.
	 */
	@Override
	public boolean needsConsent() {
		waitForInit(5000L);
		synchronized (lock) {
			final boolean isAdvOn = profileState.getResponse().getGeneral().getConsent().isApplicable();
			final boolean isConsentOn = profileState.getResponse().getGeneral().getConsent().isRequired();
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

	/**
	 * Builds storage, queues and stores first, then assigns the queues and loads every store while
	 * holding the lock.
	 */
	@Override
	@CallSuper
	public void initialize() {
		// Runs before any storage is created.
		UrlOrder.prepare(context);

		final Storage storage = StorageFactory.create(context, serviceType, "com.kochava.measurement.base.profile");
		// Each queue has its own storage name, so their contents are kept apart.
		final PayloadQueue eventsQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.events_queue", 100);
		final PayloadQueue updatesQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.updates_queue", 100);
		final PayloadQueue identityLinkQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.identitylink_queue", 100);
		final PayloadQueue sessionQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.session_queue", 100);
		final PayloadQueue clicksQueue = new StorageQueue(context, serviceType, "com.kochava.measurement.base.profile.clicks_queue", 100);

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

			this.identity.load();
			this.profileState.load();
			this.store.load();
			this.sessionState.load();
			this.consent.load();
			this.attribution.load();
			this.events.load();

			// Whether this is the first launch is only known after identity has loaded.
			if(this.identity.isFirstLaunch()) {
				UrlOrder.apply(context, startTime, this.identity, this.store);
			}
		}
	}

	/**
	 * Returns a new list on each call. It is empty when sessions, updates and attribution are all
	 * enabled.
	 */
	public final List<PayloadType> disabledPayloadTypes(final @NonNull RemoteConfig response) {
		final List<PayloadType> disabledTypes = new ArrayList<>();
		if (!response.getSessions().isEnabled()) {
			disabledTypes.add(PayloadType.SessionBegin);
			disabledTypes.add(PayloadType.SessionEnd);
		}
		if (!response.getUpdates().isAllowed()) {
			disabledTypes.add(PayloadType.Update);
		}
		if (!response.getAttribution().isEnabled()) {
			disabledTypes.add(PayloadType.GetAttribution);
		}
		return disabledTypes;
	}


	/**
	 * Passes the flag to every store, the storage and every queue under the lock.
	 */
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
