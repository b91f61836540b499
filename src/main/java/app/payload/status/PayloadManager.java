/*
 * Picks the destination URL for each payload from an ordered list of URL groups, sends it, and
 * records per-host working or failing times in the profile's attribution store so later picks
 * favour hosts that work. The three setters store the pending, failed and ready group lists and
 * rebuild the combined `payloads` list in that order; addPayload puts a group in front of every
 * pending one. resolveUrl takes the first matching group or falls back to the endpoint's default
 * URL, and send then decides between an immediate retry on another host and the result's own retry
 * delay. After shutdown, the setters and addPayload ignore input and send returns a failure
 * without sending.
 */
package app.payload.status;

import org.jetbrains.annotations.Contract;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.kochava.measurement.base.payload.internal.PayloadType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.AnyThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.LogManager;
import com.kochava.measurement.base.payload.internal.UrlGroup;
import com.kochava.core.log.internal.Logger;
import app.payload.Profile;
import app.privacy.PrivacyController;
import app.net.fetch.FetchResponse;
import app.net.fetch.FetchResult;
import com.kochava.core.util.internal.DurationUtils;
import app.util2.StringUtils;
import json.JsonObjectMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chooses the URL each payload is sent to, based on the configured URL groups
 * and the recorded status of each host.
 */
@AnyThread
public final class PayloadManager implements PayloadSender {
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", "PayloadManager");

    /**
     * Combined lookup order used by resolveUrl: pending groups, then failed, then ready. It is
     * cleared and refilled on every setter call, so an earlier list wins when two groups share an
     * endpoint key.
     */
    public final List<UrlGroup> payloads = new ArrayList<>();

    public final Profile sdkContext;

    public final PrivacyController urlPolicy;

    /**
     * Each source list is stored as passed in and may be null, in which case it adds nothing to
     * `payloads`.
     */
    @Nullable
    @VisibleForTesting
    public List<UrlGroup> pendingPayloads = null;

    @Nullable
    @VisibleForTesting
    public List<UrlGroup> failedPayloads = null;

    @Nullable
    @VisibleForTesting
    public List<UrlGroup> readyPayloads = null;

    /**
     * Set only by shutdown and never reset here, so a shut-down instance stays inert.
     */
    public boolean isShutdown = false;

    /**
     * Creates a new instance.
     *
     * @param sdkContext the sdk context.
     * @param urlPolicy  The URL policy.
     * @return a new instance.
     */
    @Contract(pure = true, value = "_, _ -> new")
    @NonNull
    public static PayloadSender create(@NonNull final Profile sdkContext, @NonNull final PrivacyController urlPolicy) {
        return new PayloadManager(sdkContext, urlPolicy);
    }

    public PayloadManager(final Profile sdkContext, final PrivacyController urlPolicy) {
        this.sdkContext = sdkContext;
        this.urlPolicy = urlPolicy;
    }

    @Override
    public synchronized void setPendingPayloads(@Nullable final List<UrlGroup> groups) {
        if (isShutdown) {
            return;
        }

        this.pendingPayloads = groups;
        rebuildPayloads();
    }

    @Override
    public synchronized void setFailedPayloads(@Nullable final List<UrlGroup> groups) {
        if (isShutdown) {
            return;
        }

        this.failedPayloads = groups;
        rebuildPayloads();
    }

    @Override
    public synchronized void setReadyPayloads(@Nullable final List<UrlGroup> groups) {
        if (isShutdown) {
            return;
        }

        this.readyPayloads = groups;
        rebuildPayloads();
    }

    @Override
    public synchronized void addPayload(@NonNull final UrlGroup group) {
        if (isShutdown) {
            return;
        }

        if (pendingPayloads == null) {
            pendingPayloads = new ArrayList<>();
        }

        // Index 0 makes the newest group match before all earlier pending, failed and ready
        // groups.
        pendingPayloads.add(0, group);
        rebuildPayloads();
    }

    @WorkerThread
    @NonNull
    @Override
    public FetchResponse send(long timeoutMillis, @NonNull final Payload payload, @NonNull final Context context, final int maxAttempts) {
        if (isShutdown) {
            // No URL is resolved and no host status is touched; the result carries no retry, a
            // zero delay, empty stats and status code 499.
            return FetchResult.createFailure(false, timeoutMillis, 0, false, 0, JsonObjectMap.empty(), 499);
        }

        final PayloadType endpoint = payload.getType();
        // first is the chosen URL with the payload's query parameters merged in; second is the
        // matched group's full URL list, empty when the default URL was used.
        final Pair<Uri, List<Uri>> endpointPair = resolveUrl(endpoint, payload.getUrl());
        logger.trace("Sending " + endpoint.getKey()
                + " at " + DurationUtils.millisToSeconds(timeoutMillis)
                + " seconds to " + endpointPair.first);

        final FetchResponse result = payload.send(context, endpointPair.first, maxAttempts,
                sdkContext.getInstallState().getResponse().getNetworking().getRetryDelays());

        logger.trace("Completed " + endpoint.getKey()
                + " at " + DurationUtils.millisToSeconds(timeoutMillis)
                + " seconds with a network duration of " + result.getDurationMillis() / 1000.0 + " seconds");

        // A shutdown during the network call returns the raw result without recording host status
        // or recomputing retry.
        if (isShutdown) {
            return result;
        }

        if (result.isSuccess()) {
            recordSuccess(endpointPair.first);
            return result;
        }

        // Recorded before the rotation check below, so that check already sees this attempt's
        // failure.
        recordFailure(endpointPair.first);

        // If we had a transient issue, but there was more than 1 option, and at least one host was failing,
        // then we can try again instantly with a different host.
        final boolean shouldRotateUrl = endpointPair.second.size() > 1 && hasRetryableUrl(endpointPair.second);
        // Rotation needs at least two URLs in the group; a default URL gives an empty list and
        // never rotates. Example: with a group of A and B, where A just failed and B has no
        // recorded time, hasRetryableUrl is true, so the payload is retried at once with delay -1.
        final boolean shouldRetry = shouldRotateUrl || result.isToRetry();

        final long shouldRetryExpiresMillis;
        if (shouldRotateUrl) {
            // -1 stands for an immediate retry on another host rather than a wait.
            shouldRetryExpiresMillis = -1;
        } else {
            // Used even when no retry follows.
            shouldRetryExpiresMillis = result.getRetryDelayMillis();
        }

        if (shouldRetry) {
            if (shouldRotateUrl) {
                logger.debug("Transmit failed, retrying immediately with rotated URL");
            } else {
                logger.debug("Transmit failed, retrying after " + shouldRetryExpiresMillis / 1000.0 + " seconds");
            }
        } else {
            logger.debug("Transmit failed, out of attempts after " + maxAttempts + " attempts");
        }

        // Keeps the original success flag, timing, stats and status code, but replaces the retry
        // flag and delay with the values decided above.
        return FetchResult.createFailure(result.isSuccess(), result.getStartTimeMillis(), result.getDurationMillis(),
                shouldRetry, shouldRetryExpiresMillis, result.getStats(), result.getStatusCode());
    }

    /**
     * Appends every value of every query parameter in queryUrl to baseUrl and keeps baseUrl's own
     * parameters, so a repeated key appears twice. Example: base ?a=1 plus query ?a=2&b=3 gives
     * ?a=1&a=2&b=3. An empty base returns queryUrl whole, including its scheme and path.
     */
    public final Uri mergeQueryParameters(Uri baseUrl, final Uri queryUrl) {
        // If there are no query parameters, use existing url
        if (queryUrl == null || Uri.EMPTY.equals(queryUrl)) {
            return baseUrl;
        }

        // If there is no default url, use query parameters
        if (Uri.EMPTY.equals(baseUrl)) {
            return queryUrl;
        }

        Uri.Builder builder = baseUrl.buildUpon();
        for (String queryKey : queryUrl.getQueryParameterNames()) {
            for (String value : queryUrl.getQueryParameters(queryKey)) {
                builder.appendQueryParameter(queryKey, value);
            }
        }
        return builder.build();
    }

    /**
     * Uses three passes in list order: the first host whose state is working, then the first host
     * with no recorded time, then the host with the smallest getMaxTimeMillis. The sort is stable,
     * so ties keep list order. An empty list throws IndexOutOfBoundsException at get(0).
     */
    public final Uri selectBestUrl(final List<Uri> urls) {
        final List<Pair<Uri, HostState>> hosts = pairUrlsWithStatus(urls);
        for (final Pair<Uri, HostState> host : hosts) {
            if (host.second.isWorking()) {
                return host.first;
            }
        }

        for (final Pair<Uri, HostState> host : hosts) {
            if (host.second.hasRecordedTime()) {
                continue;
            }
            return host.first;
        }

        List<Pair<Uri, HostState>> copyOfHosts = new ArrayList<>(hosts);
        Collections.sort(copyOfHosts, new PairComparator());

        return copyOfHosts.get(0).first;
    }

    /**
     * Sorts ascending; Long.compare avoids the overflow a subtraction of two longs could cause.
     */
    public static int compareUrls(final Pair<Uri, HostState> first, final Pair<Uri, HostState> second) {
        final long higherFirst = first.second.getMaxTimeMillis();
        final long higherSecond = second.second.getMaxTimeMillis();

        return Long.compare(higherFirst, higherSecond);
    }

    /**
     * A non-blank kva_host query parameter overrides the URL's own host as the status key. A URL
     * with no host maps to "", so all such URLs share one status entry.
     */
    public final String getUrlHost(Uri url) {
        String kvaHost = url.getQueryParameter("kva_host");
        if (!StringUtils.isBlank(kvaHost)) {
            return kvaHost;
        }

        final String host = url.getHost();
        if (host != null) {
            return host;
        } else {
            return "";
        }
    }

    /**
     * Called from the synchronized setters, addPayload and shutdown paths so that `payloads`
     * always mirrors the three source lists.
     */
    public final void rebuildPayloads() {
        payloads.clear();
        if (pendingPayloads != null) {
            payloads.addAll(pendingPayloads);
        }
        if (failedPayloads != null) {
            payloads.addAll(failedPayloads);
        }
        if (readyPayloads != null) {
            payloads.addAll(readyPayloads);
        }
    }

    /**
     * Looks up each URL's state by its getUrlHost key, so URLs with the same key share one state.
     */
    public final List<Pair<Uri, HostState>> pairUrlsWithStatus(final List<Uri> url) {
        final List<Pair<Uri, HostState>> list = new ArrayList<>();

        for (final Uri current : url) {
            final String host = getUrlHost(current);
            final HostState status = sdkContext.getAttribution().getHostState(host);
            list.add(new Pair<>(current, status));
        }

        return list;
    }

    /**
     * Replaces the host's status with the working time set to now and the previous failing time
     * kept; recordFailure below does the reverse.
     */
    public final synchronized void recordSuccess(final Uri url) {
        final String host = getUrlHost(url);
        final HostState status = sdkContext.getAttribution().getHostState(host);
        sdkContext.getAttribution().setHostStatus(new HostStatus(
                status.getHost(),
                DurationUtils.currentTimeMillis(),
                status.getFailingTimeMillis()));
    }

    public final synchronized void recordFailure(final Uri url) {
        final String host = getUrlHost(url);
        final HostState status = sdkContext.getAttribution().getHostState(host);
        sdkContext.getAttribution().setHostStatus(new HostStatus(
                status.getHost(),
                status.getWorkingTimeMillis(),
                DurationUtils.currentTimeMillis()));
    }

    /**
     * Returns true as soon as any host in the list is working or has never been recorded, and
     * false for an empty list.
     */
    public final synchronized boolean hasRetryableUrl(final List<Uri> url) {
        final List<Pair<Uri, HostState>> pairs = pairUrlsWithStatus(url);
        for (final Pair<Uri, HostState> current : pairs) {
            // If did fail, and it hasn't been recorded yet, then there is a possibility of something
            // working.
            if (current.second.isWorking() || !current.second.hasRecordedTime()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks `payloads` in order and returns the first group that is valid, lists the endpoint's
     * key, and whose named privacy rule, if any, the policy has. The URL is picked from that
     * group's hosts with selectBestUrl.
     */
    @NonNull
    @VisibleForTesting
    public synchronized Pair<Uri, List<Uri>> resolveUrl(@NonNull PayloadEndpoint endpoint, @Nullable Uri queryParameter) {
        for (final UrlGroup item : this.payloads) {
            if (!item.isValid()) {
                continue;
            }

            if (!item.getIds().contains(endpoint.getKey())) {
                continue;
            }

            final String privacyRuleName = item.getPrivacyRuleName();

            // A group that names a privacy rule is only used while the URL policy has that rule.
            if (!StringUtils.isBlank(privacyRuleName) && !urlPolicy.hasRule(privacyRuleName)) {
                continue;
            }

            final List<Uri> internalUrls = item.getUrls();
            return new Pair<>(mergeQueryParameters(selectBestUrl(internalUrls), queryParameter), internalUrls);
        }

        // When no group matches, the endpoint's default URL is used with an empty list, so send
        // can only retry through the result's own retry flag.
        return new Pair<>(mergeQueryParameters(endpoint.getDefaultUrl(), queryParameter), Collections.<Uri>emptyList());
    }

    /**
     * Drops all groups and sets isShutdown, so later calls to the setters, addPayload and send do
     * nothing.
     */
    @Override
    public synchronized void shutdown() {
        isShutdown = true;

        pendingPayloads = null;
        failedPayloads = null;
        readyPayloads = null;
        payloads.clear();
    }

    /**
     * Orders host pairs by compareUrls for the last pass of selectBestUrl.
     */
    private static final class PairComparator implements Comparator<Pair<Uri, HostState>> {

        @Override
        public int compare(@NonNull final Pair<Uri, HostState> o1, @NonNull final Pair<Uri, HostState> o2) {
            return compareUrls(o1, o2);
        }
    }
}
