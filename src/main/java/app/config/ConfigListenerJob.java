package app.config;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.cache.CacheHolder;
import app.core.JobParameters;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import app.listener.ConfigCompletedEvent;
import app.listener.ConfigCompletedEventImpl;
import app.listener.ConfigCompletedListener;
import app.log.Logger;
import app.result.JobCompletedResult;
import app.result.JobCompletedResults;
import app.result.JobResult;
import app.result.JobResults;
import app.task.ServiceType;
import app.util2.DurationUtils;
import h.N_2;
import h.P_2;
import h.j0_2;
import h.k0_2;

import java.util.Arrays;

/**
 * Runs after ConfigJob and hands a ConfigCompletedEvent to the optional listener.
 */
public final class ConfigListenerJob
        extends TypedJobHost
{
    @N_2
    public static final String jobId = JobNames.configNotifyCompletedJob;
    public static final Logger logger = CacheHolder.Loggers.instance.buildLogger("Base", ConfigListenerJob.jobId);

    @P_2
    @j0_2
    public final ConfigCompletedListener listener;
    /**
     * Time of the last notification. It stays 0 until the first one, so any stored fetch time
     * keeps the job from counting as complete.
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

        // May be null; notifyListenerIfNeeded then posts nothing.
        this.listener = listener;
    }

    @Re.e_2("_ -> new")
    public static @N_2 TypedJobContract create(@P_2 final ConfigCompletedListener listener)
    {
        return new ConfigListenerJob(listener);
    }

    @Override
    public @N_2 JobResult executeRequest(@N_2 final JobParameters jobParameters, final @N_2 JobAction jobAction)
    {
        return JobResults.complete();
    }

    @Override
    @k0_2
    public void handleResponse(@N_2 final JobParameters jobParameters,
                               @P_2 final Object response,
                               final boolean shouldRetry,
                               final boolean hasNewerConfig)
    {
        handleResponse((JobContext) jobParameters, (Void) response, shouldRetry, hasNewerConfig);
    }

    @Override
    @k0_2
    public void onStart(@N_2 final JobParameters jobParameters)
    {
    }

    @Override
    @k0_2
    public @N_2 JobCompletedResult getCompletedResult(@N_2 final JobParameters jobParameters)
    {
        return JobCompletedResults.create();
    }

    @Override
    @k0_2
    public boolean isAlreadyComplete(@N_2 final JobParameters jobParameters)
    {
        return isAlreadyComplete((JobContext) jobParameters);
    }

    public @N_2 JobResult<Void> buildActionResult(@N_2 final JobContext jobContext, final @N_2 JobAction jobAction)
    {
        return JobResults.complete();
    }

    @k0_2
    public void prepareStart(@N_2 final JobContext jobContext) {
        // no-op
    }

    @k0_2
    public boolean isAlreadyComplete(@N_2 final JobContext jobContext) {
        // Done when the last notification is later than the last fetch. Example: notified at 5000
        // and fetched at 4000 means done; a fetch at 6000 makes the job run again.
        final long currentConfigTime = jobContext.profile.config().getLastFetchTime();
        return lastConfigTime > currentConfigTime;
    }

    @k0_2
    public void handleResponse(@N_2 final JobContext jobContext,
                               @P_2 final Void response,
                               final boolean shouldRetry,
                               final boolean hasNewerConfig) {
        // When shouldRetry is false, nothing is notified and lastConfigTime keeps its previous
        // value.
        if (!shouldRetry) {
            return;
        }

        notifyListenerIfNeeded(jobContext.instanceState.getTaskManager(), jobContext.profile.config().getResponse());

        // Set after posting, so isAlreadyComplete stays true until a later fetch time overtakes
        // it.
        lastConfigTime = DurationUtils.currentTimeMillis();
    }

    @N_2
    @k0_2
    public JobCompletedResult buildCompletedResult(@N_2 final JobContext jobContext) {
        return JobCompletedResults.create();
    }

    /**
     * This is run after the config completes to run the listener on its completion.
     *
     * @param response The config response
     */
    public final void notifyListenerIfNeeded(final ServiceType serviceType,
                                             final RemoteConfig response)
    {
        // With no listener, no event is built and nothing is posted.
        if (listener == null) {
            return;
        }

        final boolean isDisabled =
                response.getPrivacy().getIntelligentConsent().isGdprApplies();

        final ConfigCompletedEvent configEvent = new ConfigCompletedEventImpl(isDisabled);

        // The event is built now from the stored response. The listener itself runs later, through
        // serviceType.
        serviceType.run(() -> notifyListener(configEvent));
    }

    /**
     * Notifies the listener; posted so it runs on the task manager's thread.
     *
     * @param configEvent The ConfigCompleted event.
     */
    public final void notifyListener(final ConfigCompletedEvent configEvent)
    {
        logger.trace("Notifying the config completed listener");
        // listener is non-null here only because notifyListenerIfNeeded checks it first. Calling
        // this directly with no listener throws NullPointerException.
        listener.onConfigCompleted(configEvent);
    }
}
