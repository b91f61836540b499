/*
 * Adds or removes one named custom value in the persisted store, then passes the full stored value
 * map to the datapoint envelope handler. Each instance holds a name and an optional payload, where
 * null means clear. doAction edits the map once on the worker queue. doPostAction reads the map
 * back from the store for the envelope handler. Unlike the identifier job, no consent check guards
 * the write.
 */
package app.tracking;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.core.annotation.WorkerState;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.LogManager;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import json.JsonElement;
import json.JsonMap;

import com.kochava.core.log.internal.Logger;


@Keep
public final class CustomValueJob
	extends TypedJobHost<Void>
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.registerCustomValueJob;

	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", CustomValueJob.jobName );
	// endregion

	// region Fields
	public final @NonNull @WorkerState String valueName;
	/**
	 * A null payload clears the entry named by valueName instead of setting it.
	 */
	public final @Nullable @WorkerState JsonElement valueData;
	// endregion

	// region Constructor
	public CustomValueJob( final @NonNull String valueName, final @Nullable JsonElement valueData )
	{
		// A one-shot job on the worker task queue, in the groupPublicApiPriority2Start group.
		super( "Base", JobNames.configJob, jobName, "", Arrays.asList( JobNames.groupPublicApiPriority2Start ), JobType.OneShot, TaskQueue.Worker, logger, 0 );

		this.valueName = valueName;
		this.valueData = valueData;
	}

	@Contract( "_, _ -> new" )
	@NonNull
	public static TypedJobContract create( final @NonNull String valueName, final @Nullable JsonElement valueData )
	{
		return new CustomValueJob( valueName, valueData );
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull JobResult<Void> doAction( final @NonNull JobContext jobContext, @SuppressWarnings( "unused" ) final @NonNull JobAction jobAction )
	{
		// The map is fetched, edited for valueName only, and written back through setCustomValues.
		// Without that write-back, the change is not handed to the store.
		final JsonMap values = jobContext.store.getStore().getCustomValues();
		if( valueData != null ) {
			logger.trace( "Set custom value with name " + valueName );
			// For example, valueName "level" with data 5 stores 5 under "level". A later job for
			// "level" with null data removes the key.
			values.putValue( valueName, valueData );
		} else {
			logger.trace( "Cleared custom value with name " + valueName );
			values.remove( valueName );
		}
		jobContext.store.getStore().setCustomValues( values );
		return JobResults.complete();
	}

	@Override
	public @WorkerThread void doPostAction( final @NonNull JobContext jobContext, @Nullable final Void result, final boolean didTimeout, final boolean isStillRunning )
	{
		// Reads the map from the store after the edit and passes the whole set, not just this
		// entry, to the envelope handler.
		jobContext.datapoints.getEnvelopeHandler().setCustomValues( jobContext.store.getStore().getCustomValues() );
	}

	@Override
	public @WorkerThread void doPreAction( final @NonNull JobContext jobContext ) {}

	@Override
	public @NonNull @WorkerThread JobConfig initialize( final @NonNull JobContext jobContext )
	{
		return JobConfig.build();
	}

	@Override
	public @WorkerThread boolean isActionComplete( final @NonNull JobContext jobContext )
	{
		// Always false. Nothing here records that this job has already run.
		return false;
	}

	public @WorkerThread void onReset( final @NonNull JobContext jobContext ) {}

	public @NonNull @WorkerThread JobConfig onInitialize( final @NonNull JobContext jobContext )
	{
		return JobConfig.build();
	}

	public @WorkerThread boolean checkComplete( final @NonNull JobContext jobContext )
	{
		return false;
	}
	// endregion
}
