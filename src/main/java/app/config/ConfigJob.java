/*
 * Fetches the remote config and applies it to stored state, as a job set up with
 * JobType.Persistent and TaskQueue.IO. The host's untyped callbacks cast their parameters to
 * JobContext and forward to typed versions. doPreAction resets the attempt count and records a
 * start timing. doAction builds and sends a Config payload and turns the response into a complete,
 * retry or complete-with-data result. doPostAction stores the parsed config, applies its side
 * effects and refreshes payload data. isActionComplete is true only while the stored config is
 * inside its staleness window and was fetched during the current session, and attemptCount is the
 * only mutable field.
 */
package app.config;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import androidx.annotation.AnyThread;
import org.jetbrains.annotations.Contract;
import android.annotation.SuppressLint;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import com.kochava.core.log.internal.LogManager;
import com.kochava.core.job.internal.JobHostParameters;
import app.net.fetch.FetchResponse;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import com.kochava.core.log.internal.Logger;
import app.net.fetch.FetchResponse;
import app.payload.status.Payload;
import com.kochava.measurement.base.payload.internal.Payloads;
import com.kochava.core.util.internal.DurationUtils;
import app.util2.StringUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Collections;

@AnyThread
public final class ConfigJob
        extends TypedJobHost
{
    @NonNull
    public static final String jobId = JobNames.configJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", ConfigJob.jobId);

    /**
     * Attempt number passed to queue.send. doPreAction resets it to 1, and it rises after each
     * failed send whose retry delay is not -1, so the try after a failure with a 5000 ms delay is
     * sent as attempt 2.
     */
    public int attemptCount = 1;

    /**
     * Private, so instances come only from create().
     */
    private ConfigJob()
    {
        super("Base",
                JobNames.config,
                jobId,
                "",
                Collections.singletonList(JobNames.groupConfigStart),
                JobType.Persistent,
                TaskQueue.IO,
                logger,
                0
        );
    }

    /**
     * Each call returns a new job whose attemptCount starts at 1.
     */
    @Contract(" -> new")
    public static @NonNull TypedJobContract create()
    {
        return new ConfigJob();
    }

    @Override
    @SuppressLint("ThreadConstraint")
    @WorkerThread
    public @NonNull JobResult doAction(final @NonNull JobHostParameters jobParameters,
                                         final @NonNull JobAction jobAction)
    {
        // These casts assume the host always passes a JobContext; any other JobHostParameters throws
        // ClassCastException.
        return doAction((JobContext) jobParameters, jobAction);
    }

    @Override
    @WorkerThread
    public void doPostAction(final @NonNull JobHostParameters jobParameters,
                               @Nullable final Object response,
                               final boolean jobStartedTime,
                               final boolean jobFailedHostBlacklisted)
    {
        // A null response passes the cast and reaches the typed doPostAction, which then stores
        // nothing.
        doPostAction((JobContext) jobParameters, (FetchResponse) response, jobStartedTime, jobFailedHostBlacklisted);
    }

    @Override
    @WorkerThread
    public void doPreAction(final @NonNull JobHostParameters jobParameters)
    {
        doPreAction((JobContext) jobParameters);
    }

    @Override
    @WorkerThread
    public @NonNull JobConfig initialize(final @NonNull JobHostParameters jobParameters)
    {
        // The parameters are not read; a fresh default JobConfig is built on each call.
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(final @NonNull JobHostParameters jobParameters)
    {
        return isActionComplete((JobContext) jobParameters);
    }

    @SuppressLint("ThreadConstraint")
    @WorkerThread
    public @NonNull JobResult<FetchResponse> doAction(final @NonNull JobContext jobContext,
                                                        @SuppressWarnings("unused") final @NonNull JobAction jobAction)
    {
        // Built again on every attempt, so each retry's payload carries the time of that attempt
        // rather than of the first one.
        final Payload payload = Payloads.create(PayloadType.Config,
                jobContext.session.getStartTime(),
                jobContext.store.getIdentity().getDeviceId(),
                DurationUtils.currentTimeMillis(),
                jobContext.identity.getElapsed(),
                jobContext.identity.isRunning(),
                jobContext.identity.getCount());
        payload.prepare(jobContext.session.getContext(), jobContext.datapoints);

        // attemptCount is 1 on the first try and afterwards counts earlier failures that had a
        // real retry delay.
        final FetchResponse response = jobContext.queue.send(jobContext.session.getStartTime(),
                payload,
                jobContext.session.getContext(),
                attemptCount);

        // Stop here if the job is no longer running.
        if (!isRunning()) {
            // Completes without attaching the response, so its data is not handed on even when the
            // send succeeded.
            return JobResults.complete();
        }

        if (!response.isSuccess()) {
            // A retry delay of -1 is not counted as an attempt.
            if (response.getRetryDelayMillis() != -1) {
                ++attemptCount;
            }

            // The delay is passed on exactly as the response gives it, -1 included; only the
            // attempt counter treats -1 specially.
            return JobResults.retryAfter(response.getRetryDelayMillis());
        }

        // The successful response is attached as the result's data.
        return JobResults.completeWithData(response);
    }

    @WorkerThread
    public void doPreAction(final @NonNull JobContext jobContext)
    {
        // Reset here so every new run counts its attempts from 1, whatever an earlier run reached.
        attemptCount = 1;

        jobContext.datapoints.recordTiming(SdkTimingAction.ConfigStarted);
    }

    @WorkerThread
    public void doPostAction(final @NonNull JobContext jobContext,
                               @Nullable final FetchResponse response,
                               @SuppressWarnings("unused") final boolean jobStartedTime,
                               @SuppressWarnings("unused") final boolean jobFailedHostBlacklisted)
    {
        // With no response nothing is stored or applied, so lastUpdate and the stored config keep
        // their values and isActionComplete gives its earlier answer.
        if (response == null) {
            logger.trace("Completed without response data");
            return;
        }

        // Read before setResponse replaces it, because applyConfigChanges compares the previous
        // config with the new one.
        final RemoteConfig oldResponse = jobContext.store.getInstallState().getResponse();
        // Parsed from the response's data map, with each section read by its key as
        // ConfigResponseImpl.fromPayload does.
        final RemoteConfig newResponse = ConfigResponseImpl.fromPayload(response.getData().asMap());

        // Response, fetch time and completion are all stored before the changes are
        // applied. Code called afterwards therefore reads the new config from the profile.
        jobContext.store.getInstallState().setResponse(newResponse);
        jobContext.store.getInstallState().setLastUpdate(DurationUtils.currentTimeMillis());
        jobContext.store.getInstallState().setPersisted(true);

        // Runs after the new config is stored and before populatePayload, so payload data is
        // rebuilt after any install reset or identity override made here.
        applyConfigChanges(jobContext, oldResponse, newResponse);

        jobContext.store.populatePayload(jobContext.session,
                jobContext.datapoints,
                jobContext.events,
                jobContext.queue,
                jobContext.attribution);

        logger.trace("Config");
        logger.trace(newResponse.toPayload());

        jobContext.datapoints.recordTiming(SdkTimingAction.ConfigCompleted);

        // The two flags are logged separately: gdprEnabled true with gdprApplies false gives
        // "Enabled and does not apply".
        final Privacy privacy = newResponse.getPrivacy();
        final String icAppliesLog = privacy.getIntelligentConsent().isGdprEnabled() ? "Enabled" : "Disabled";
        final String icGdprLog = privacy.getIntelligentConsent().isGdprApplies() ? "applies" : "does not apply";
        logger.info("Intelligent Consent is " + icAppliesLog + " and " + icGdprLog + " to this user");

        // The consent state key is traced only when the feature is enabled.
        if (privacy.getIntelligentConsent().isGdprEnabled()) {
            logger.trace("Intelligent Consent status is " + jobContext.store.getConsent().getState().key);
        }

        final String installLog = jobContext.store.getStore().isInstallSent() ? "has already" : "has not yet";
        logger.info("The install " + installLog + " been sent");
    }

    @NonNull
    @WorkerThread
    public JobConfig buildCompletedResult(final @NonNull JobContext jobContext)
    {
        // Ignores the context and returns a fresh default JobConfig.
        return JobConfig.build();
    }

    /**
     * The config is current when it was fetched since the start time and is not yet stale.
     *
     * @param jobContext The JobContext.
     * @return True when no new fetch is needed.
     */
    @WorkerThread
    public boolean isActionComplete(final @NonNull JobContext jobContext)
    {
        final RemoteConfig response = jobContext.store.getInstallState().getResponse();
        final long lastFetch = jobContext.store.getInstallState().getLastUpdate();
        final long configTime = response.getConfig().getStalenessMillis();

        final long now = DurationUtils.currentTimeMillis();

        final boolean fetchedSinceStart = lastFetch >= jobContext.session.getStartTime();

        // Example: lastFetch 1000, staleness 60000, now 50000 and session start 500 give 61000 >
        // 50000 and 1000 >= 500, so the result is true. With a session start of 2000 the config
        // comes from an earlier session and the result is false.
        return lastFetch + configTime > now && fetchedSinceStart;
    }

    /**
     * Applies the side effects of a config change to the store; doPostAction calls it after the
     * new config is stored. Because it compares old and new sections, passing the same config
     * twice causes no consent or resend action, though non-blank overrides are written again.
     */
    public final void applyConfigChanges(final @NonNull JobContext jobContext,
                                         final @NonNull RemoteConfig oldResponse,
                                         final @NonNull RemoteConfig newResponse)
    {
        // Only a declined consent state reacts to a change in gdprApplies; any other state ignores
        // it.
        if (jobContext.store.getConsent().getState() == ConsentState.DECLINED) {
            final boolean oldApplies = oldResponse.getPrivacy().getIntelligentConsent().isGdprApplies();
            final boolean newApplies = newResponse.getPrivacy().getIntelligentConsent().isGdprApplies();

            // A flip in either direction refreshes payload data; only a change from true to false
            // also records ConsentUnrestricted.
            if (oldApplies != newApplies) {
                jobContext.store.populatePayload(jobContext.session,
                        jobContext.datapoints,
                        jobContext.events,
                        jobContext.queue,
                        jobContext.attribution);

                if (!newApplies) {
                    // If it no longer applies, record that consent is unrestricted.
                    jobContext.datapoints.recordTiming(SdkTimingAction.ConsentUnrestricted);
                }
            }
        }

        // Check if the Install Resend ID is present and different than the one
        // we previously used. If different, trigger a resend of the Install.
        final String resendId = newResponse.getInstall().getResendId();
        // A blank new ID never triggers a resend, even when the old one was set. Old "a" to new
        // "b" resets the install; old "a" to new "a" does not.
        if (!StringUtils.isBlank(resendId)
                && !resendId.equals(oldResponse.getInstall().getResendId())) {
            logger.trace("Install Resend ID changed");
            jobContext.store.resetInstall();
        }

        final String appGuid = newResponse.getGeneral().getAppIdOverride();
        // A blank override is skipped rather than clearing an earlier one, so this method leaves
        // the stored GUID unchanged in that case.
        if (!StringUtils.isBlank(appGuid)) {
            logger.trace("Applying App GUID override");
            jobContext.store.getIdentity().setGuid(appGuid);
        }

        final String installId = newResponse.getGeneral().getDeviceIdOverride();
        // Same rule as the GUID override: only a non-blank value is written.
        if (!StringUtils.isBlank(installId)) {
            logger.trace("Applying Install ID override");
            jobContext.store.getIdentity().setDeviceIdOverride(installId);
        }
    }
}
