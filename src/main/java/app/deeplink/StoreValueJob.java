/*
 * Stores one key/value augmentation on the shared envelope handler, unless consent is still
 * needed. The static factory captures the pair, and the one-shot job applies it when its action
 * runs, then completes with no data.
 */
package app.deeplink;


import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import com.kochava.core.log.internal.Logger;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import com.kochava.core.annotation.Callback;
import com.kochava.core.annotation.Internal;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogManager;

import java.util.Arrays;

import org.jetbrains.annotations.Contract;

@Keep
@SuppressWarnings({"WeakerAccess", "unused"})
public final class StoreValueJob
	extends TypedJobHost<Void>
{
	public static final @NonNull String JOB_NAME = JobNames.registerDeeplinksAugmentationJob;
	private static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

	// Augmentation key passed unchanged to setAugmentation.
	private final @Internal @NonNull String key;
	// May be null; it is passed to setAugmentation as is, without conversion or a default.
	private final @Internal @Nullable String value;

	public static @Contract("_, _ -> new") @NonNull TypedJobContract createJob(@NonNull final String pluginKey,
	                                                                           @Nullable final String pluginValue) {
		return new StoreValueJob(pluginKey, pluginValue);
	}

	private StoreValueJob(final String pluginKey,
	                      final String pluginValue) {
		// One-shot job on the worker task queue in the priority-2 public API start group, like
		// IdentifierSetJob.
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
	public @NonNull JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		// While consent is needed, the pair is dropped, not deferred. The job completes normally,
		// so nothing is stored, even if consent is granted later.
		if (jobContext.store.needsConsent())
		{
			logger.trace("Consent restricted, ignoring");
			return JobResults.complete();
		}

		// Runs only once consent no longer blocks it; the stored value stays on the envelope
		// handler for later payload envelopes to use.
		jobContext.datapoints.getEnvelopeHandler().setAugmentation(key, value);
		return JobResults.complete();
	}

	@Override
	@Callback
	public void doPostAction(@NonNull final JobContext jobContext,
	                             @Nullable final Void jobResult,
	                             final boolean executeFinished,
	                             final boolean timedOut) {
	}

	@Override
	@Callback
	public void doPreAction(@NonNull final JobContext jobContext) {
	}

	@Override
	@Callback
	public @NonNull JobConfig initialize(@NonNull final JobContext jobContext) {
		return JobConfig.build();
	}

	@Override
	@Callback
	public boolean isActionComplete(@NonNull final JobContext jobContext) {
		return false;
	}
}
