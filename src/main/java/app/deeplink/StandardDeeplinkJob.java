/*
 * Resolves a deeplink URL into a Destination and hands it to a listener on the UI thread. doAction
 * first follows wrapped links, for at most five hops, reading each redirect's location header. It
 * does this only for hosts registered as wrapper domains or links whose kva_unwrap parameter
 * decides it. It then sends a Smartlink payload carrying the current and original paths, queues a
 * click payload from the response's app_link, and builds the Destination from its deeplink map.
 * The fields unwrapped, currentPath and attemptCount keep their values across retries of doAction.
 * doPostAction then logs the outcome, queues an automatic deeplink event, and notifies the
 * listener.
 */
package app.deeplink;


import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import com.kochava.core.log.internal.Logger;

import com.kochava.measurement.base.deeplink.DeeplinkListener;
import com.kochava.measurement.base.deeplink.Destination;
import com.kochava.measurement.base.deeplink.Destinations;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.util.Pair;

import app.events.EventBuilder;
import app.events.EventBuilderImpl;
import com.kochava.measurement.base.jobs.EventJob;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.net.fetch.CacheDirective;
import app.net.fetch.CacheDirectiveSpec;
import app.net.fetch.FetchResponse;
import app.net.fetch.Fetcher;
import app.net.fetch.HttpFetcher;
import app.payload.status.Payload;
import com.kochava.measurement.base.payload.internal.Payloads;
import com.kochava.core.util.internal.DurationUtils;
import app.util2.MathUtils;
import app.util2.StringUtils;
import app.util2.ValueCoercion;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.events.EventType;
import com.kochava.measurement.base.payload.internal.PayloadType;

import com.kochava.core.annotation.Callback;
import com.kochava.core.annotation.Internal;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogManager;

import java.util.Collections;

import json.JsonElement;
import json.JsonMap;
import json.JsonObjectMap;

import org.jetbrains.annotations.Contract;
import org.json.JSONObject;

@Keep
@SuppressWarnings({"WeakerAccess", "unused"})
public final class StandardDeeplinkJob
	extends TypedJobHost<StandardDeeplinkJob.DeeplinkResult>
{
	public static final @NonNull String JOB_NAME = JobNames.processStandardDeeplinkJob;
	private static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

	// URL as passed to createJob; used as the fallback destination and as the automatic event's
	// URI.
	private final @NonNull @Internal String originalUrl;
	// In this class it only decides whether doPostAction queues the automatic deeplink event;
	// unwrapping does not read it.
	private final @Internal boolean unwrapEnabled;
	// Requested timeout, clamped to the install response's deeplink bounds in initialize.
	private final @Internal long timeoutMillis;
	private final @Internal @NonNull DeeplinkListener callback;

	// Set after the unwrap loop so a retried doAction reuses currentPath instead of fetching the
	// wrapped links again.
	private boolean unwrapped = false;
	// Attempt number passed to queue.send; reset to 1 in doPreAction and raised only on retries
	// whose delay is not -1.
	private int attemptCount = 1;
	// Starts as the original URL and is replaced by each successful unwrap.
	private String currentPath;

	// Holds the resolved path, its Destination and a readable reason, which doPostAction logs.
	public static class DeeplinkResult
	{
		public final @NonNull String path;
		public final @NonNull Destination link;
		public final @NonNull String reason;

		DeeplinkResult(final String pluginPath, final Destination pluginLink, final String pluginReason) {
			path = pluginPath;
			link = pluginLink;
			reason = pluginReason;
		}
	}

	public static @Contract("_, _, _, _ -> new") @NonNull TypedJobContract createJob(@NonNull final String plugin_url,
	                                                                                 final boolean plugin_unwrapEnabled,
	                                                                                 final long plugin_timeoutMillis,
	                                                                                 @NonNull final DeeplinkListener plugin_callback) {
		return new StandardDeeplinkJob(plugin_url, plugin_unwrapEnabled, plugin_timeoutMillis, plugin_callback);
	}

	private StandardDeeplinkJob(final String plugin_url,
	                            final boolean plugin_unwrapEnabled,
	                            final long plugin_timeoutMillis,
	                            final DeeplinkListener plugin_callback) {
		super("Base",
		      JobNames.publicApiPriority3,
		      JOB_NAME,
		      "",
		      Collections.singletonList(JobNames.groupPublicApiPriority3Start),
		      JobType.OneShot,
		      TaskQueue.IO,
		      logger,
		      0);

		originalUrl = plugin_url;
		unwrapEnabled = plugin_unwrapEnabled;
		timeoutMillis = plugin_timeoutMillis;
		callback = plugin_callback;

		currentPath = plugin_url;
	}

	// The directive depends only on head: HEAD requests get no-store/no-cache, others an empty
	// directive.
	private static CacheDirectiveSpec buildUnwrapTask(final int attempt, final boolean head, final JsonElement data)
	{
		if (!head) {
			return CacheDirective.empty();
		}
		return CacheDirective.ofNoStoreNoCache();
	}

	private Uri buildSmartlinkUri(final String currentPath, final String originalPath)
	{
		final Uri.Builder builder = PayloadType.Smartlink.getDefaultUrl().buildUpon();

		builder.appendQueryParameter("path", currentPath);

		if (originalPath != null) {
			builder.appendQueryParameter("original_path", originalPath);
		}

		return builder.build();
	}

	private String getClickUrl(final JsonMap data)
	{
		// A missing click_url yields "", which queueClickEvent treats as nothing to queue.
		return data.getString("click_url", "");
	}

	private void queueClickEvent(final JobContext jobContext, final String unsafeUrlString)
	{
		logger.trace("Queuing the click url");

		// The consent check comes first, so no click payload is built while consent is needed.
		if (jobContext.store.needsConsent())
		{
			logger.trace("Consent restricted, skipping");
			return;
		}

		if (unsafeUrlString.isEmpty()) {
			logger.trace("No click url, skipping");
			return;
		}

		final String typeValue = "kochava_device_id";
		// The device ID override, when non-null, takes precedence over the stored device ID.
		final String deviceIdValue = ValueCoercion.firstNonNullString(jobContext.store.getIdentity().getDeviceIdOverride(), jobContext.store.getIdentity().getDeviceId());

		final String ipAlternate = jobContext.datapoints.getEnvelopeHandler().getIpAlternate();
		// Fills the {device_id}, {type} and {ip_alternate} placeholders; a null alternate IP
		// becomes an empty string, so "...&ip={ip_alternate}" ends as "...&ip=".
		final String unsafeUrlStringEdit = unsafeUrlString
			.replace("{device_id}", deviceIdValue)
			.replace("{type}", typeValue)
			.replace("{ip_alternate}", ipAlternate != null ? ipAlternate : "");

		final Uri defaultUri1 = Uri.EMPTY;
		final Uri uri1 = ValueCoercion.asUri(unsafeUrlStringEdit);
		// A string that ValueCoercion cannot turn into a Uri still produces a click payload, with
		// Uri.EMPTY as its URL.
		final Uri url = uri1 != null ? uri1 : defaultUri1;

		final Payload payload =
			Payloads.create(PayloadType.Click,
			                      jobContext.session.getStartTime(),
			                      jobContext.store.getIdentity().getStartCount(),
			                      DurationUtils.currentTimeMillis(),
			                      url);

		// The payload is only added to the clicks queue here; this method sends nothing itself.
		jobContext.store.getClicksQueue().addPayload(payload);
	}

	private void queueAutomaticDeeplinkEvent(final String destination)
	{
		// When unwrapEnabled is false, no automatic deeplink event is queued at all.
		if (!unwrapEnabled) {
			return;
		}

		try
		{
			// Builds a DEEPLINK event flagged _auto with the original URL and resolved
			// destination, and queues it as a separate EventJob.
			final EventBuilder event = EventBuilderImpl.createWithType(EventType.DEEPLINK);
			event.setUriString(originalUrl);
			event.setCustomBoolValue("_auto", true);
			event.setCustomStringValue("destination", destination);
			final JSONObject eventDataObject = event.getData();
			final JsonObjectMap eventMap = new JsonObjectMap(eventDataObject);

			queueJob(EventJob.create(eventMap));
		}
		catch (final Throwable ignore)
		{
			// Any failure while building or queuing the event is only logged, so the listener is
			// still notified afterwards.
			logger.error("queueAutomaticDeeplinkEvent", ignore);
		}
	}

	private boolean shouldUnwrap(final JobContext jobContext, final String unsafePath)
	{
		final Uri parsedUri = Uri.parse(unsafePath);

		// An override that coerces to a Boolean decides on its own, even for a registered host.
		// For example, kva_unwrap=false on a registered host still prevents unwrapping.
		final String unwrapOverride = parsedUri.getQueryParameter("kva_unwrap");
		final Boolean unwrapOverrideEnabled = ValueCoercion.asBoolean(unwrapOverride);
		if (unwrapOverrideEnabled != null) {
			logger.trace("Unwrap override " + (unwrapOverrideEnabled ? "enabled" : "disabled"));
			return unwrapOverrideEnabled;
		}

		final String domain = parsedUri.getHost();
		// URIs without a host, such as relative paths, are never unwrapped unless the override
		// enables it.
		if (StringUtils.isBlank(domain)) {
			logger.trace("Unwrap unable to determine domain");
			return false;
		}

		final boolean domainEnabled = jobContext.datapoints.hasWrapperDomain(domain);
		logger.trace("Unwrap domain " + (domainEnabled ? "enabled" : "disabled"));
		return domainEnabled;
	}

	// Returns (true, location) only for a successful response with a non-blank location header;
	// every other case returns (false, unchanged path), which ends the unwrap loop in doAction.
	private Pair<Boolean, String> unwrapPath(final JobContext jobContext, final String unsafePath)
	{
		if (StringUtils.isBlank(unsafePath)) {
			logger.trace("Unwrap invalid path");
			return new Pair<>(false, unsafePath);
		}
		if (!shouldUnwrap(jobContext, unsafePath)) {
			return new Pair<>(false, unsafePath);
		}

		final Fetcher fetcher = HttpFetcher.createFetcher(jobContext.session.getContext(), Uri.parse(unsafePath));
		fetcher.setFollowRedirects(false);

		// Redirects are not followed so the wrapped target can be read from the "location" header.
		final FetchResponse response = fetcher.fetchDefault(1, (attempt, head, data) -> buildUnwrapTask(attempt, head, data));

		logger.debug(response.getMessage());
		if (!response.isSuccess())
		{
			logger.trace("Unwrap network request failed");
			logger.info("Deeplink " + unsafePath + " unwrap did not succeed");
			return new Pair<>(false, unsafePath);
		}

		final String redirect = response.getHeaders().getString("location", "");
		if (StringUtils.isBlank(redirect)) {
			logger.trace("Unwrap unable to resolve path location from response");
			logger.info("Deeplink " + unsafePath + " unwrap did not succeed");
			return new Pair<>(false, unsafePath);
		}

		return new Pair<>(true, redirect);
	}

	@Override
	@Callback
	@SuppressLint("ThreadConstraint")
	public @NonNull JobResult<DeeplinkResult> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		// Both early exits complete with the original URL as the destination, and doPostAction
		// still notifies the listener with it.
		if (jobContext.store.getInstallState().getResponse().getGeneral().isSdkDisabled()) {
			logger.trace("SDK disabled, aborting");
			return JobResults.completeWithData(new DeeplinkResult(originalUrl,
			                                             Destinations.of(null, originalUrl),
			                                             "ignored because the sdk is disabled"));
		}

		if (!jobContext.datapoints.isTypeAllowed(PayloadType.Smartlink))
		{
			logger.trace("Payload disabled, aborting");
			return JobResults.completeWithData(new DeeplinkResult(originalUrl,
			                                             Destinations.of(null, originalUrl),
			                                             "ignored because the feature is disabled"));
		}

		// On a retry after unwrapping, currentPath already differs from originalUrl, so
		// original_path is still sent even though the loop is skipped.
		String originalPath = originalUrl.equals(currentPath) ? null : originalUrl;

		if (!unwrapped)
		{
			// Follow wrapped links a limited number of times before querying the smartlink service.
			final int maxRetries = 5;

			// Example: A redirects to B, B redirects to C, and C fails to unwrap, giving three
			// fetches with currentPath C. After five successful hops the loop stops even if the
			// last path is still wrapped.
			for (int i = 0; i < maxRetries; i++)
			{
				final Pair<Boolean, String> result = unwrapPath(jobContext, currentPath);

				// If the job stopped running during the fetch, it completes without data, and
				// doPostAction falls back to originalUrl for a null result.
				if (!isRunning()) {
					return JobResults.complete();
				}

				if (result.first)
				{
					logger.info("Deeplink " + currentPath + " unwrapped successfully to " + result.second);

					originalPath = originalUrl;
					currentPath = result.second;
				}
				else
				{
					break;
				}
			}

			// Set even when the loop broke on its first fetch, so later retries skip unwrapping.
			unwrapped = true;
		}

		logger.trace("Has path, querying deeplinks API");

		final Uri url = buildSmartlinkUri(currentPath, originalPath);

		final Payload payload =
			Payloads.create(PayloadType.Smartlink,
			                      jobContext.session.getStartTime(),
			                      jobContext.store.getIdentity().getStartCount(),
			                      DurationUtils.currentTimeMillis(),
			                      url);
		final FetchResponse response = jobContext.queue.send(jobContext.session.getStartTime(), payload,
		                                                     jobContext.session.getContext(),
		                                                     attemptCount);

		if (!isRunning()) {
			return JobResults.complete();
		}

		if (!response.isSuccess())
		{
			// A retryable failure returns retryAfter with the response's delay and leaves
			// unwrapped and currentPath as they are for the next run.
			if (response.isToRetry())
			{
				if (response.getRetryDelayMillis() != -1) {
					attemptCount++;
				}
				return JobResults.retryAfter(response.getRetryDelayMillis());
			}

			// A non-retryable failure falls back to currentPath, which may already be an unwrapped
			// path rather than the original URL.
			return JobResults.completeWithData(new DeeplinkResult(currentPath,
			                                             Destinations.of(null, currentPath),
			                                             "unavailable because the network request failed"));
		}

		final JsonMap root = response.getData().asMap();

		final JsonMap appLinkObj = root.getMap("app_link", true);
		final String clickUrl = getClickUrl(appLinkObj);

		// The click payload is queued before the Destination is built, and only on a successful
		// response.
		queueClickEvent(jobContext, clickUrl);

		final JsonMap deeplinkObj = root.getMap("deeplink", true);
		// Destinations.of receives both the deeplink map and currentPath, matching the null-map
		// form used on every fallback path.
		return JobResults.completeWithData(new DeeplinkResult(currentPath,
		                                             Destinations.of(deeplinkObj, currentPath),
		                                             "from the smartlink service"));
	}

	@Override
	@Callback
	public void doPreAction(@NonNull final JobContext jobContext)
	{
		attemptCount = 1;
	}

	@Override
	@Callback
	public @NonNull JobConfig initialize(@NonNull final JobContext jobContext)
	{
		final long floor = jobContext.store.getInstallState().getResponse().getDeeplinks().getTimeoutMinimumMillis();
		final long ceiling = jobContext.store.getInstallState().getResponse().getDeeplinks().getTimeoutMaximumMillis();
		// Example: a requested 500 ms with bounds 1000 and 10000 becomes 1000 ms, which is logged
		// as "1.0 seconds".
		final long timeout = MathUtils.clampLong(timeoutMillis, floor, ceiling);
		logger.info("Processing a standard deeplink with a timeout of " + (timeout / 1000.0) + " seconds");
		return JobConfig.withTimeout(timeout);
	}

	@Override
	@Callback
	public boolean isActionComplete(@NonNull final JobContext jobContext)
	{
		return false;
	}

	private void notifyListener(final Destination link)
	{
		callback.onDestination(link);
	}

	@Override
	@Callback
	public void doPostAction(@NonNull final JobContext jobContext,
	                             @Nullable final DeeplinkResult jobResult,
	                             final boolean executeFinished,
	                             final boolean timedOut)
	{
		// A null result, as from a job stopped mid-request, falls back to the original URL with an
		// empty reason.
		final String url = jobResult != null ? jobResult.path : originalUrl;
		final Destination link = jobResult != null ? jobResult.link : Destinations.of(null, url);
		String reason = jobResult != null ? jobResult.reason : "";

		// A timeout replaces only the reason; the link already chosen is still delivered.
		if (timedOut)
		{
			logger.trace("Deeplink process timed out, aborting");
			reason = "unavailable because the process request timed out";
		}

		final double duration = DurationUtils.secondsSince(startTimeMillis);
		final double currentTime = elapsedSeconds();
		// Compares against the result's path, which may be the unwrapped path; an empty
		// destination URL also counts as the original.
		final boolean matchesOriginal = url.equals(link.getUrl()) || link.getUrl().isEmpty();

		logger.info("Completed processing a standard deeplink at " + currentTime + " seconds with a duration of " + duration + " seconds");
		logger.info("Deeplink result was " + (matchesOriginal ? "the original" : "an enhanced") + " destination");
		logger.info("Deeplink result was " + reason);

		final String destination = link.getUrl();
		queueAutomaticDeeplinkEvent(destination);

		logger.trace("Process deeplink completed, notifying listener");
		// The listener runs on the UI thread, after the automatic event has been queued.
		jobContext.session.getState().runOnUiThread(() -> notifyListener(link));
	}
}
