/*
 * Drains the identity link payload queue as a persistent job on the IO task queue. initialize
 * registers the job as a listener on that queue, and each Add notification calls requestRun. Every
 * doAction delegates one pass to QueueProcessor with the current runCount and returns that
 * processor's result. runCount restarts at 1 in doPreAction and grows each time the processor's
 * first flag is true. isActionComplete reports done once the queue is empty.
 */
package app.tracking;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResult;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.core.annotation.WorkerState;
import androidx.annotation.WorkerThread;

import com.kochava.core.log.internal.LogManager;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import com.kochava.core.log.internal.Logger;

import app.payload.status.PayloadQueue;
import app.payload.status.QueueListener;
import com.kochava.measurement.base.payload.internal.QueueProcessor;


@Keep
public final class PayloadQueueJob
	extends TypedJobHost<Void>
	implements QueueListener
{
	// region Static Fields
	@NonNull
	public static final String jobName = JobNames.payloadQueueIdentityLinksJob;

	public static final Logger logger = LogManager.getInstance().buildLogger( "Base", PayloadQueueJob.jobName );
	// endregion

	// region Fields
	public @WorkerState int runCount = 1;
	// endregion

	// region Constructor
	private PayloadQueueJob()
	{

		super( "Base", JobNames.queues, jobName, "", Arrays.asList( JobNames.groupQueuesBase ), JobType.Persistent, TaskQueue.IO, logger, 0 );
	}

	@Contract( "-> new" )
	@NonNull
	public static TypedJobContract create()
	{
		return new PayloadQueueJob();
	}
	// endregion

	// region Overrides
	@Override
	public @WorkerThread void doPreAction( final @NonNull JobContext jobContext )
	{
		// Resets the counter so each new run starts counting from 1 again.
		runCount = 1;
	}

	@Override
	public @WorkerThread @NonNull JobResult<Void> doAction( final @NonNull JobContext jobContext, @SuppressWarnings( "unused" ) final @NonNull JobAction jobAction )
	{
		final Pair<Boolean, JobResult<Void>> result = QueueProcessor.process( logger, runCount, jobContext, jobContext.store.getIdentityLinkQueue() );
		// For example, the first pass uses runCount 1. If the processor returns true, the next
		// doAction passes 2. If it returns false, the next pass reuses 1.
		if( result.first ) {
			runCount++;
		}

		return result.second;
	}

	@Override
	public @WorkerThread void doPostAction( final @NonNull JobContext jobContext, @Nullable final Void result, final boolean didTimeout, final boolean isStillRunning ) {}

	public @WorkerThread void onResult( final @NonNull JobContext jobContext, @Nullable final Void result, final boolean didTimeout, final boolean isStillRunning ) {}

	@Override
	public @WorkerThread void onChanged( @NonNull final PayloadQueue queue, @NonNull final StorageQueueChangedAction action )
	{
		// Only additions to the queue wake the job. Every other change action is ignored.
		if( action != StorageQueueChangedAction.Add ) {
			return;
		}
		requestRun();
	}

	@Override
	public @WorkerThread boolean isActionComplete( @NonNull final JobContext jobContext )
	{
		// Done exactly when the identity link queue has no entries left.
		return 0 == jobContext.store.getIdentityLinkQueue().length();
	}

	/**
	 * The same reset as doPreAction, callable on its own.
	 */
	public @WorkerThread void resetRunCount( @NonNull final JobContext jobContext )
	{
		runCount = 1;
	}

	@Override
	public @NonNull @WorkerThread JobConfig initialize( @NonNull final JobContext jobContext )
	{
		// Add notifications reach onChanged only after this registration, so changes to the queue
		// before initialize do not call requestRun.
		jobContext.store.getIdentityLinkQueue().addListener( this );
		return JobConfig.build();
	}
	// endregion
}
