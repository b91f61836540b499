package app.tracking;

import annotation.Keep;
import annotation.NonNull;

import cache.CacheHolder;

import com.kochava.measurement.base.payload.internal.PayloadType;

import dependency.DependencyAction;
import dependency.DependencyActions;
import dependency.DependencyResult;
import dependency.DependencyResults;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import log.Logger;

/**
 * Dependency met once config is ready and the profile is initialized. When the profile requires a
 * wait, it also needs the install response loaded or an install payload already tracked.
 */
@Keep
public final class InstallReadyJob
	extends BaseJobHost
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.dependencyInstallCompleted;

	public static final Logger logger = CacheHolder.Singleton.instance.buildLogger( "Base", InstallReadyJob.jobName );
	// endregion

	// region Constructor
	private InstallReadyJob()
	{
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
	public @NonNull DependencyResult checkRunnable( final @NonNull JobContext jobContext )
	{
		// Checks run in order: config, then profile, then the wait condition. The first one that
		// fails returns notMet.
		if( !jobContext.store.config().isReady() ) {
			return DependencyResults.notMet();
		}

		if( !jobContext.store.profile().isInitialized() ) {
			return DependencyResults.notMet();
		}

		if( jobContext.store.profile().isWaitRequired() ) {
			// Not met until the response is loaded or an install payload has already been tracked.
			final boolean isResponseLoaded = jobContext.store.config().getResponse().install().isLoaded();
			final boolean isInstallTracked =
				jobContext.events.payloadTypes().contains( PayloadType.Install );
			if( !isResponseLoaded && !isInstallTracked ) {
				return DependencyResults.notMet();
			}
		}

		return DependencyResults.met();
	}

	@Override
	public DependencyAction prepareAction( final @NonNull JobContext jobContext )
	{
		// This dependency reports the alternate action, unlike the delay jobs, which report
		// standard.
		return DependencyActions.alternate();
	}

	public DependencyAction prepareJob( final @NonNull JobContext jobContext )
	{
		return DependencyActions.alternate();
	}
	// endregion
}
