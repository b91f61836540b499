package app.deeplink;

import app.jobresult.Defaults;
import app.jobresult.JobResult;
import app.jobresult.JobResults;
import app.jobresult.JobTimeout;

import app.log.Logger;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.annotation.Callback;
import app.annotation.Internal;
import app.annotation.Keep;
import app.annotation.NonNull;
import app.annotation.Nullable;

import app.cache.CacheHolder;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

/**
 * One-shot job that records a key/value augmentation on the instance data. It runs on the Worker
 * queue at priority 2 with no timeout and no result.
 */
@Keep
@SuppressWarnings({"WeakerAccess", "unused"})
public final class StoreValueJob
	extends TypedJobHost<Void>
{
	public static final @NonNull String JOB_NAME = JobNames.registerDeeplinksAugmentationJob;
	private static final Logger logger = CacheHolder.LoggerHolder.base.getLogger("Base", JOB_NAME);

	private final @Internal @NonNull String key;
	// May be null; it is passed through to setAugmentation unchanged.
	private final @Internal @Nullable String value;

	public static @Contract("_, _ -> new") @NonNull TypedJobContract createJob(@NonNull final String pluginKey,
	                                                                           @Nullable final String pluginValue) {
		return new StoreValueJob(pluginKey, pluginValue);
	}

	private StoreValueJob(final String pluginKey,
	                      final String pluginValue) {
		super("Base",
		      JobNames.publicApiPriority2,
		      JOB_NAME,
		      "",
		      Arrays.asList(JobNames.groupPublicApiPriority2Start),
		      JobType.OneShot,
		      TaskQueue.Worker,
		      logger,
		      0);

		key = pluginKey;
		value = pluginValue;
	}

	@Override
	public @NonNull JobResult<Void> execute(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		// Under consent restriction the pair is dropped, not stored, and the job still finishes
		// with no result.
		if (jobContext.store.isConsentRestricted())
		{
			logger.trace("Consent restricted, ignoring");
			return JobResults.none();
		}

		// Storing a key again passes the new value, which may be null, to setAugmentation.
		jobContext.datapoints.getInstanceData().setAugmentation(key, value);
		return JobResults.none();
	}

	@Override
	@Callback
	public void finishProcessing(@NonNull final JobContext jobContext,
	                             @Nullable final Void jobResult,
	                             final boolean executeFinished,
	                             final boolean timedOut) {
	}

	@Override
	@Callback
	public void resetAttempts(@NonNull final JobContext jobContext) {
	}

	@Override
	@Callback
	public @NonNull JobTimeout processDeeplinkTimeout(@NonNull final JobContext jobContext) {
		return Defaults.withoutTimeout();
	}

	@Override
	@Callback
	public boolean canRun(@NonNull final JobContext jobContext) {
		return false;
	}
}
