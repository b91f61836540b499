/*
 * Acts as a dependency under the install job that is met only after several install conditions
 * hold, checked in order. The install state must be ready, and the store must record the install
 * as sent. When the install response has attribution enabled, one more condition applies: either
 * the stored install state is non-empty, or an Install payload type appears among tracked events.
 */
package app.tracking;

import com.kochava.core.job.internal.DependencyConfig;
import com.kochava.core.job.internal.DependencyResults;
import com.kochava.core.job.internal.DependencyResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.LogManager;

import com.kochava.measurement.base.payload.internal.PayloadType;


import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import com.kochava.core.log.internal.Logger;

@Keep
public final class InstallReadyJob
	extends BaseJobHost
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.dependencyInstallCompleted;

	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", InstallReadyJob.jobName );
	// endregion

	// region Constructor
	private InstallReadyJob()
	{
		// A dependency host, so no job type, task queue or group is supplied.
		super( "Base", JobNames.install, jobName, logger, 0 );
	}

	@NonNull
	public static HostJobContract create()
	{
		return new InstallReadyJob();
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull DependencyResult isDependencyMet( final @NonNull JobContext jobContext )
	{
		// Checked first. Until the install state is ready, its response is not read below.
		if( !jobContext.store.getInstallState().isReady() ) {
			return DependencyResults.notMet();
		}

		if( !jobContext.store.getStore().isInstallSent() ) {
			return DependencyResults.notMet();
		}

		// The extra check applies only when attribution is enabled. Otherwise readiness and the
		// sent flag are enough.
		if( jobContext.store.getInstallState().getResponse().getAttribution().isEnabled() ) {
			// Not met until the response is loaded or an install payload has already been tracked.
			final boolean isResponseLoaded = jobContext.store.getStore().getInstallState().length() > 0;
			final boolean isInstallTracked =
				jobContext.events.getPayloadTypes().contains( PayloadType.Install );
			// For example, with attribution enabled, stored install state empty and no Install
			// payload, the result is not met. If either condition holds, the flow falls through to
			// met.
			if( !isResponseLoaded && !isInstallTracked ) {
				return DependencyResults.notMet();
			}
		}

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
