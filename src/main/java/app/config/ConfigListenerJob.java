/*
 * Tells an optional ConfigCompletedListener that config has completed, as a job set up with
 * JobType.Persistent and TaskQueue.IO. Its constructor passes a list holding ConfigJob's job name
 * to TypedJobHost. doAction does no work; the notification happens in doPostAction, which posts an
 * event built from the stored config and then records the time in lastConfigTime. isActionComplete
 * compares that time with the stored config's lastUpdate, so each newly stored config makes the
 * job incomplete until it notifies again.
 */
package app.config;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import org.jetbrains.annotations.Contract;
import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import com.kochava.core.log.internal.LogManager;
import com.kochava.core.job.internal.JobHostParameters;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import com.kochava.measurement.base.config.ConfigCompletedEvent;
import com.kochava.measurement.base.config.ConfigCompletedEventImpl;
import com.kochava.measurement.base.config.ConfigCompletedListener;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.task.internal.ServiceType;
import com.kochava.core.util.internal.DurationUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.Arrays;

public final class ConfigListenerJob
        extends TypedJobHost
{
    @NonNull
    public static final String jobId = JobNames.configNotifyCompletedJob;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", ConfigListenerJob.jobId);

    /**
     * May be null, in which case notifyListenerIfNeeded returns before building an event.
     */
    @Nullable
    @VisibleForTesting
    public final ConfigCompletedListener listener;
    /**
     * Wall-clock time of the last notification. It is 0 until the first one, so isActionComplete
     * stays false for any lastUpdate of 0 or later.
     */
    public long lastConfigTime = 0L;

    public ConfigListenerJob(final ConfigCompletedListener listener)
    {
        super("Base",
                JobNames.config,
                jobId,
                "",
                Arrays.asList(JobNames.configJob),
                JobType.Persistent,
                TaskQueue.IO,
                logger,
                0
        );

        this.listener = listener;
    }

    @Contract("_ -> new")
    public static @NonNull TypedJobContract create(@Nullable final ConfigCompletedListener listener)
    {
        return new ConfigListenerJob(listener);
    }

    @Override
    public @NonNull JobResult doAction(@NonNull final JobHostParameters jobParameters, final @NonNull JobAction jobAction)
    {
        // Completes at once with no data; the notification waits for doPostAction.
        return JobResults.complete();
    }

    @Override
    @WorkerThread
    public void doPostAction(@NonNull final JobHostParameters jobParameters,
                               @Nullable final Object response,
                               final boolean shouldRetry,
                               final boolean hasNewerConfig)
    {
        // Only null can be cast to Void, so any non-null response throws ClassCastException here.
        doPostAction((JobContext) jobParameters, (Void) response, shouldRetry, hasNewerConfig);
    }

    @Override
    @WorkerThread
    public void doPreAction(@NonNull final JobHostParameters jobParameters)
    {
    }

    @Override
    @WorkerThread
    public @NonNull JobConfig initialize(@NonNull final JobHostParameters jobParameters)
    {
        return JobConfig.build();
    }

    @Override
    @WorkerThread
    public boolean isActionComplete(@NonNull final JobHostParameters jobParameters)
    {
        return isActionComplete((JobContext) jobParameters);
    }

    /**
     * Gives the same empty complete result as doAction.
     */
    public @NonNull JobResult<Void> buildActionResult(@NonNull final JobContext jobContext, final @NonNull JobAction jobAction)
    {
        return JobResults.complete();
    }

    @WorkerThread
    public void prepareStart(@NonNull final JobContext jobContext) {
        // no-op
    }

    @WorkerThread
    public boolean isActionComplete(@NonNull final JobContext jobContext) {
        // Example: a notification at 5000 after a config stored at 4000 gives 5000 > 4000, so the
        // job is complete. A later config stored at 6000 makes it incomplete again.
        final long currentConfigTime = jobContext.store.getInstallState().getLastUpdate();
        return lastConfigTime > currentConfigTime;
    }

    @WorkerThread
    public void doPostAction(@NonNull final JobContext jobContext,
                               @Nullable final Void response,
                               final boolean shouldRetry,
                               final boolean hasNewerConfig) {
        // Unless the third flag is true, nothing is posted and lastConfigTime keeps its old value.
        if (!shouldRetry) {
            return;
        }

        notifyListenerIfNeeded(jobContext.session.getState(), jobContext.store.getInstallState().getResponse());

        // Recorded even when the listener is null, so the stored config still counts as handled.
        lastConfigTime = DurationUtils.currentTimeMillis();
    }

    @NonNull
    @WorkerThread
    public JobConfig buildCompletedResult(@NonNull final JobContext jobContext) {
        return JobConfig.build();
    }

    /**
     * This is run after the config completes to run the listener on its completion.
     *
     * @param response The config response
     */
    public final void notifyListenerIfNeeded(final ServiceType serviceType,
                                             final RemoteConfig response)
    {
        if (listener == null) {
            return;
        }

        // The event is built from the stored config's gdprApplies; gdprEnabled is not consulted.
        final boolean isDisabled =
                response.getPrivacy().getIntelligentConsent().isGdprApplies();

        final ConfigCompletedEvent configEvent = new ConfigCompletedEventImpl(isDisabled);

        // The listener call is handed to the ServiceType's runOnUiThread instead of being made on
        // this worker thread.
        serviceType.runOnUiThread(() -> notifyListener(configEvent));
    }

    /**
     * Notifies the listener; posted so it runs on the task manager's thread.
     *
     * @param configEvent The ConfigCompleted event.
     */
    public final void notifyListener(final ConfigCompletedEvent configEvent)
    {
        // Relies on listener being non-null, which notifyListenerIfNeeded checks before posting.
        logger.trace("Notifying the config completed listener");
        listener.onConfigCompleted(configEvent);
    }
}
