/*
 * Acts as a dependency that holds back work until identity link entries have been sent and an
 * attribution wait has passed. If identity is not running, it is met at once. Otherwise it stays
 * not met while the identity link queue holds entries. After that it is delayed until the wait,
 * counted from the stored install-sent time, has run out.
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
public final class ResponseDelayJob
	extends BaseJobHost
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.dependencyIdentityLinkTrackingWait;

	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", ResponseDelayJob.jobName );
	// endregion

	// region Constructor
	private ResponseDelayJob()
	{
		// A dependency host under the queues job, with no task queue or group passed.
		super( "Base", JobNames.queues, jobName, logger, 0 );
	}

	@NonNull
	public static HostJobContract create()
	{
		return new ResponseDelayJob();
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull DependencyResult isDependencyMet( final @NonNull JobContext jobContext )
	{
		if( !jobContext.identity.isRunning() ) {
			// When identity is not running, no wait applies at all.
			return DependencyResults.met();
		}

		// Not met while the queue still holds entries.
		if( jobContext.store.getIdentityLinkQueue().length() > 0 ) {
			return DependencyResults.notMet();
		}

		// Delay until the configured wait time after the queue start time has passed.
		final long trackingStart = jobContext.store.getStore().getInstallSentTime();
		// The wait length comes from the attribution settings in the install response.
		final long delayDuration = jobContext.store.getInstallState().getResponse().getAttribution().getWaitMillis();
		// For example, install sent at 10000 ms with a 3000 ms wait gives an end of 13000. At
		// 11500 the result is delayed 1500 ms, and from 13000 on it is met.
		final long delayEnd = trackingStart + delayDuration;
		if( DurationUtils.currentTimeMillis() < delayEnd ) {
			// The current time is read again here, so the reported remaining delay is measured
			// just after the comparison above.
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
