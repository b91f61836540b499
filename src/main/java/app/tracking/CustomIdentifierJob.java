/*
 * Adds or removes one named custom device identifier in the persisted store, then hands the whole
 * stored identifier map to the datapoint data handler. Each instance carries one request: a name
 * plus an optional value, where a null value means remove. doAction runs once on the worker queue
 * and makes no change when consent is still needed. doPostAction then reads the map back from the
 * store and sets it as the data handler's extras.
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
public final class CustomIdentifierJob
	extends TypedJobHost<Void>
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.registerCustomIdentifierJob;

	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", CustomIdentifierJob.jobName );
	// endregion

	// region Fields
	public final @NonNull @WorkerState String identifierName;
	/**
	 * Null selects the removal branch in doAction. Any non-null element is stored under
	 * identifierName.
	 */
	public final @Nullable @WorkerState JsonElement identifierValue;
	// endregion

	// region Constructor
	public CustomIdentifierJob( final @NonNull String identifierName, final @Nullable JsonElement identifierValue )
	{
		// Registered as a one-shot job on the worker task queue, in the
		// groupPublicApiPriority2Start group.
		super( "Base", JobNames.configJob, jobName, "", Arrays.asList( JobNames.groupPublicApiPriority2Start ), JobType.OneShot, TaskQueue.Worker, logger, 0 );

		this.identifierName = identifierName;
		this.identifierValue = identifierValue;
	}

	@Contract( "_, _ -> new" )
	@NonNull
	public static TypedJobContract create( final @NonNull String identifierName, final @Nullable JsonElement identifierValue )
	{
		return new CustomIdentifierJob( identifierName, identifierValue );
	}
	// endregion

	// region Overrides
	@Override
	public @NonNull JobResult<Void> doAction( final @NonNull JobContext jobContext, @SuppressWarnings( "unused" ) final @NonNull JobAction jobAction )
	{
		// With consent pending, the store is left untouched and the job still reports complete, so
		// the request is dropped rather than retried.
		if( jobContext.store.needsConsent() ) {
			logger.trace( "Consent restricted, ignoring" );
			return JobResults.complete();
		}

		// Read-modify-write: the map is fetched, changed for this single name, and passed back
		// through setCustomDeviceIdentifiers below. Entries under other names stay as they were.
		final JsonMap identifiers = jobContext.store.getStore().getCustomDeviceIdentifiers();
		if( identifierValue != null ) {
			logger.trace( "Set custom device identifier with name " + identifierName );
			// For example, name "a" with a non-null value puts that value under key "a". Calling
			// again with null for "a" takes the else branch and removes the key.
			identifiers.putValue( identifierName, identifierValue );
		} else {
			logger.trace( "Cleared custom device identifier with name " + identifierName );
			identifiers.remove( identifierName );
		}
		jobContext.store.getStore().setCustomDeviceIdentifiers( identifiers );
		return JobResults.complete();
	}

	@Override
	public @WorkerThread void doPostAction( final @NonNull JobContext jobContext, @Nullable final Void result, final boolean didTimeout, final boolean isStillRunning )
	{
		// Sends the full stored identifier map, not only the entry changed here, as the data
		// handler's extras.
		jobContext.datapoints.getDataHandler().setExtras( jobContext.store.getStore().getCustomDeviceIdentifiers() );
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
		// Always false. No stored state marks this job as already done.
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
