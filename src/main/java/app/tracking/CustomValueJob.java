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
 * One-shot job that sets or clears a single custom value in the stored profile. handleResult then
 * copies the profile's values into the datapoints.
 */
@Keep
public final class CustomValueJob
	extends TypedJobHost<Void>
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.registerCustomValueJob;

	public static final Logger logger = CacheHolder.Singleton.instance.buildLogger( "Base", CustomValueJob.jobName );
	// endregion

	// region Fields
	public final @NonNull @WorkerState String valueName;
	/**
	 * A null value means the named entry is removed rather than stored.
	 */
	public final @Nullable @WorkerState JsonElement2 valueData;
	// endregion

	// region Constructor
	public CustomValueJob( final @NonNull String valueName, final @Nullable JsonElement2 valueData )
	{
		// One-shot, on the worker task queue, in the groupPublicApiPriority2Start group.
		super( "Base", JobNames.configJob, jobName, "", Arrays.asList( JobNames.groupPublicApiPriority2Start ), JobType.OneShot, TaskQueue.Worker, logger, 0 );

		this.valueName = valueName;
		this.valueData = valueData;
	}

	@Contract( "_, _ -> new" )
	@NonNull
	public static TypedJobContract create( final @NonNull String valueName, final @Nullable JsonElement2 valueData )
	{
		return new CustomValueJob( valueName, valueData );
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull JobResult<Void> runAction( final @NonNull JobContext jobContext, @SuppressWarnings( "unused" ) final @NonNull JobAction jobAction )
	{
		// Unlike CustomIdentifierJob there is no consent check, so the value is written in every
		// case. The map is changed and then written back in full through setCustomValues.
		final JsonMap values = jobContext.store.profile().customValues();
		if( valueData != null ) {
			logger.trace( "Set custom value with name " + valueName );
			values.putValue( valueName, valueData );
		} else {
			logger.trace( "Cleared custom value with name " + valueName );
			values.remove( valueName );
		}
		jobContext.store.profile().setCustomValues( values );
		return JobResults.done();
	}

	@Override
	public @WorkerThread void handleResult( final @NonNull JobContext jobContext, @Nullable final Void result, final boolean didTimeout, final boolean isStillRunning )
	{
		// The datapoints are read from the stored profile, not from this job's fields, so they
		// mirror what the profile holds.
		jobContext.datapoints.values().setCustomValues( jobContext.store.profile().customValues() );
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
