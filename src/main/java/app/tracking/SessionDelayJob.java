/*
 * Acts as a dependency that waits out the attribution wait, counted from the install time. If
 * identity is not running, it is met immediately. Otherwise it reports delayed, with the remaining
 * milliseconds, until install time plus the attribution wait has passed. Unlike the response
 * delay, it does not look at the identity link queue.
 */
package app.tracking;

import com.kochava.core.job.internal.DependencyConfig;
import com.kochava.core.job.internal.DependencyResults;
import com.kochava.core.job.internal.DependencyResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.LogManager;


import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import com.kochava.core.log.internal.Logger;

import com.kochava.core.util.internal.DurationUtils;

@Keep
public final class SessionDelayJob
	extends BaseJobHost
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.dependencyInstallTrackingWait;

	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", SessionDelayJob.jobName );
	// endregion

	// region Constructor
	private SessionDelayJob()
	{
		// A dependency host under the queues job, with no task queue or group passed.
		super( "Base", JobNames.queues, jobName, logger, 0 );
	}

	@NonNull
	public static HostJobContract create()
	{
		return new SessionDelayJob();
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull DependencyResult isDependencyMet( final @NonNull JobContext jobContext )
	{
		if( !jobContext.identity.isRunning() ) {
			return DependencyResults.met();
		}

		// Delay until the configured wait time after the start time has passed.
		final long trackingStart = jobContext.store.getInstallState().getInstallTime();
		final long delayDuration = jobContext.store.getInstallState().getResponse().getAttribution().getWaitMillis();
		// For example, install time 5000 ms plus a 2000 ms wait gives 7000. At 6200 the result is
		// delayed 800 ms, and at 7000 or later it is met.
		final long delayEnd = trackingStart + delayDuration;
		if( DurationUtils.currentTimeMillis() < delayEnd ) {
			return DependencyResults.delayed( delayEnd - DurationUtils.currentTimeMillis() );
		}

		// The delay timer has expired.
		return DependencyResults.met();
	}

	@Override
	public DependencyConfig initialize( final @NonNull JobContext jobContext )
	{
		return DependencyConfig.build();
	}

	public DependencyConfig prepareJob( final @NonNull JobContext jobContext )
	{
		return DependencyConfig.build();
	}
	// endregion
}
