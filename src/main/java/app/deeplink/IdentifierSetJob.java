/*
 * Registers one identifier as a wrapper domain in the shared datapoints, which StandardDeeplinkJob
 * checks through hasWrapperDomain before unwrapping a link's host. The static factory captures the
 * identifier, and the one-shot job writes it when its action runs.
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
public final class IdentifierSetJob
	extends TypedJobHost<Void>
{
	public static final @NonNull String JOB_NAME = JobNames.registerDeeplinkWrapperDomainJob;
	private static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

	// Host name to register, stored exactly as given; StandardDeeplinkJob compares it against a
	// link's host.
	private final @Internal @NonNull String identifier;

	public static @Contract("_ -> new") @NonNull TypedJobContract createJob(@NonNull final String pluginIdentifier) {
		return new IdentifierSetJob(pluginIdentifier);
	}

	private IdentifierSetJob(final String pluginIdentifier) {
		// Runs as a one-shot job on the worker task queue, under the priority-2 public API name
		// and start group.
		super("Base",
		      JobNames.publicApiPriority2,
		      JOB_NAME,
		      "",
		      Arrays.asList(JobNames.groupPublicApiPriority2Start),
		      JobType.OneShot,
		      TaskQueue.Worker,
		      logger,
		      0);

		identifier = pluginIdentifier;
	}

	@Override
	public @NonNull JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action) {
		// Only a link whose host was registered before its StandardDeeplinkJob reaches
		// shouldUnwrap is unwrapped by domain; registering later does not affect a job already
		// past that check.
		jobContext.datapoints.addWrapperDomain(identifier);
		// Completes right away with no result data, so the empty doPostAction has nothing to
		// handle.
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
