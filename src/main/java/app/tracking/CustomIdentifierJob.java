package app.tracking;

import annotation.Keep;
import annotation.NonNull;
import annotation.Nullable;
import annotation.WorkerState;
import annotation.WorkerThread;

import cache.CacheHolder;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import contract.Contract;

import java.util.Arrays;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import json.JsonElement2;
import json.JsonMap;

import log.Logger;

import results.InitResult;
import results.InitResults;
import results.JobResult;
import results.JobResults;

/**
 * One-shot job that sets or clears a single custom device identifier in the stored profile.
 * handleResult then copies the profile's identifiers into the datapoints.
 */
@Keep
public final class CustomIdentifierJob
	extends TypedJobHost<Void>
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.registerCustomIdentifierJob;

	public static final Logger logger = CacheHolder.Singleton.instance.buildLogger( "Base", CustomIdentifierJob.jobName );
	// endregion

	// region Fields
	public final @NonNull @WorkerState String identifierName;
	/**
	 * A null value means the named identifier is removed rather than stored.
	 */
	public final @Nullable @WorkerState JsonElement2 identifierValue;
	// endregion

	// region Constructor
	public CustomIdentifierJob( final @NonNull String identifierName, final @Nullable JsonElement2 identifierValue )
	{
		// One-shot, on the worker task queue, in the groupPublicApiPriority2Start group.
		super( "Base", JobNames.configJob, jobName, "", Arrays.asList( JobNames.groupPublicApiPriority2Start ), JobType.OneShot, TaskQueue.Worker, logger, 0 );

		this.identifierName = identifierName;
		this.identifierValue = identifierValue;
	}

	@Contract( "_, _ -> new" )
	@NonNull
	public static TypedJobContract create( final @NonNull String identifierName, final @Nullable JsonElement2 identifierValue )
	{
		return new CustomIdentifierJob( identifierName, identifierValue );
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull JobResult<Void> runAction( final @NonNull JobContext jobContext, @SuppressWarnings( "unused" ) final @NonNull JobAction jobAction )
	{
		// Under consent restriction the profile is left untouched, but the job still reports done.
		if( jobContext.store.isConsentRestricted() ) {
			logger.trace( "Consent restricted, ignoring" );
			return JobResults.done();
		}

		// The map is changed and then written back in full through setCustomDeviceIdentifiers.
		final JsonMap identifiers = jobContext.store.profile().customDeviceIdentifiers();
		if( identifierValue != null ) {
			logger.trace( "Set custom device identifier with name " + identifierName );
			identifiers.putValue( identifierName, identifierValue );
		} else {
			logger.trace( "Cleared custom device identifier with name " + identifierName );
			identifiers.remove( identifierName );
		}
		jobContext.store.profile().setCustomDeviceIdentifiers( identifiers );
		return JobResults.done();
	}

	@Override
	public @WorkerThread void handleResult( final @NonNull JobContext jobContext, @Nullable final Void result, final boolean didTimeout, final boolean isStillRunning )
	{
		// The datapoints are read from the stored profile, not from this job's fields. They mirror
		// whatever the profile holds, even when consent restriction skipped the write.
		jobContext.datapoints.identifiers().setCustomDeviceIdentifiers( jobContext.store.profile().customDeviceIdentifiers() );
	}

	@Override
	public @WorkerThread void reset( final @NonNull JobContext jobContext ) {}

	@Override
	public @NonNull @WorkerThread InitResult initialize( final @NonNull JobContext jobContext )
	{
		return InitResults.ready();
	}

	@Override
	public @WorkerThread boolean isComplete( final @NonNull JobContext jobContext )
	{
		// Never reports complete before running.
		return false;
	}

	public @WorkerThread void onReset( final @NonNull JobContext jobContext ) {}

	public @NonNull @WorkerThread InitResult onInitialize( final @NonNull JobContext jobContext )
	{
		return InitResults.ready();
	}

	public @WorkerThread boolean checkComplete( final @NonNull JobContext jobContext )
	{
		return false;
	}
	// endregion
}
