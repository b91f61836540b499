/*
 * Records an app-level choice to limit ad tracking as a one-shot job on the worker queue. doAction
 * compares the requested flag with the stored one and, only when they differ, sets the
 * "app_limit_tracking" data point, then stores the new value and the time of the change. The pre-
 * and post-action hooks do nothing, and initialize returns a default config.
 */
package app.tracking;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import org.jetbrains.annotations.Contract;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;
import com.kochava.core.util.internal.DurationUtils;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.log.internal.LogManager;
import com.kochava.core.annotation.Flag;
import com.kochava.core.annotation.Internal;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Receives ad tracking limit and applies it to the system.
 */
@Keep
public final class AppLimitAdTrackingJob
		extends TypedJobHost<Void> {
	@NonNull
	public static final      String JOB_NAME = JobNames.setAppLimitAdTrackingJob;
	public static final      Logger LOGGER   = LogManager.getInstance().buildLogger("Base", JOB_NAME);
	/**
	 * Value this job applies; it is fixed at construction and read only in doAction.
	 */
	@Flag public final       boolean limitAdTracking;
	public AppLimitAdTrackingJob(final boolean limitAdTracking) {
		super("Base", JobNames.publicApiPriority2, JOB_NAME, "", Arrays.asList(JobNames.groupPublicApiPriority2Start), JobType.OneShot, TaskQueue.Worker, LOGGER, 0);
		this.limitAdTracking = limitAdTracking;
	}
	@Contract("_ -> new")
	@NonNull public static TypedJobContract newInstance(final boolean limitAdTracking) {
		return new AppLimitAdTrackingJob(limitAdTracking);
	}
	@Override
	@NonNull
	@Internal public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction jobAction) {
		// Confirm we are changing the tracking value before proceeding.
		if (jobContext.store.getStore().getLimitTracking() == limitAdTracking) {
			// Repeating a request with the stored value is a no-op: if true is stored and true is
			// requested, the data point and timestamp stay unchanged.
			LOGGER.trace("App Limit Ad Tracking value did not change, ignoring");
			return JobResults.complete();
		}
		// Update the data points.
		jobContext.datapoints.getDataHandler().setFlag("app_limit_tracking", limitAdTracking);
		// Store change.
		jobContext.store.getStore().setLimitTracking(limitAdTracking);
		// The timestamp is taken only after the value is stored, so it marks the last real change,
		// not the last request.
		jobContext.store.getStore().setLimitTrackingTime(DurationUtils.currentTimeMillis()) ;
		return JobResults.complete();
	}
	@Override
	@Internal public void doPostAction(@NonNull final JobContext jobContext, @Nullable final Void result, final boolean isSuccess, final boolean isCancelled) {
	}
	@Override
	@Internal public void doPreAction(@NonNull final JobContext jobContext) {
	}
	@Override
	@NonNull
	@Internal public JobConfig initialize(@NonNull final JobContext jobContext) {
		return JobConfig.build();
	}
	@Override
	@Internal public boolean isActionComplete(@NonNull final JobContext jobContext) {
		// Returns false for every context, whatever the stored state.
		return false;
	}
}
