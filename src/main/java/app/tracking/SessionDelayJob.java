package app.tracking;

import annotation.Keep;
import annotation.NonNull;

import cache.CacheHolder;

import dependency.DependencyAction;
import dependency.DependencyActions;
import dependency.DependencyResult;
import dependency.DependencyResults;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import log.Logger;

import app.util2.DurationUtils;

/**
 * Like ResponseDelayJob, but the delay is timed from the profile start time and no queue has to
 * drain first.
 */
@Keep
public final class SessionDelayJob
	extends BaseJobHost
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.dependencyInstallTrackingWait;

	public static final Logger logger = CacheHolder.Singleton.instance.buildLogger( "Base", SessionDelayJob.jobName );
	// endregion

	// region Constructor
	private SessionDelayJob()
	{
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
	public @NonNull DependencyResult checkRunnable( final @NonNull JobContext jobContext )
	{
		// An inactive identity meets the dependency without waiting.
		if( jobContext.identity.isInactive() ) {
			return DependencyResults.met();
		}

		// Delay until the configured wait time after the start time has passed.
		final long trackingStart = jobContext.store.profile().startTimeMillis();
		final long delayDuration = jobContext.store.config().getResponse().timing().delayMillis();
		// Example: profile start 1,000 ms plus a 30,000 ms delay ends at 31,000. Before then the
		// job is delayed by the time that remains.
		final long delayEnd = trackingStart + delayDuration;
		if( DurationUtils.currentTimeMillis() < delayEnd ) {
			return DependencyResults.delayed( delayEnd - DurationUtils.currentTimeMillis() );
		}

		// The delay timer has expired.
		return DependencyResults.met();
	}

	@Override
	public DependencyAction prepareAction( final @NonNull JobContext jobContext )
	{
		return DependencyActions.standard();
	}

	public DependencyAction prepareJob( final @NonNull JobContext jobContext )
	{
		return DependencyActions.standard();
	}
	// endregion
}
