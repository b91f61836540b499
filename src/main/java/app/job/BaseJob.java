package app.job;

import jobresult.ActionResult;
import jobresult.ExecuteResult;
import jobresult.ExecuteResults;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import app.payload.status.PayloadQueue;
import app.payload.status.QueueListener;
import app.payload.status.QueueProcessor;

import logging.Logger;
import logfactory.CacheHolder;

import annotation.Keep;
import annotation.NonNull;
import annotation.Nullable;
import annotation.VisibleForTesting;
import annotation.WorkerThread;

import java.util.Arrays;

/**
 * Persistent job that processes the event queue on the IO task queue.
 */
@Keep
public final class BaseJob
	extends TypedJobHost<Void>
	implements QueueListener
{
	@NonNull
	public static final String TAG = JobNames.payloadQueueEventsJob;
	
	public static final Logger logger = CacheHolder.Holder.instance.createLogger("Base", TAG);
	
	@VisibleForTesting
	public int attempts = 1;
	
	@contracts.Contract("-> new")
	@NonNull
	public static TypedJobContract create()
	{
		return new BaseJob();
	}
	
	private BaseJob()
	{
		super("Base",
			  JobNames.queues,
			  TAG,
			  "",
			  Arrays.asList(JobNames.dependencyClickTrackingWait,
							JobNames.dependencyIdentityLinkTrackingWait,
							JobNames.payloadQueueClicksJob,
							JobNames.payloadQueueIdentityLinksJob,
							JobNames.groupQueuesBase),
			  JobType.Persistent,
			  TaskQueue.IO,
			  logger,
			  0);
	}
	
	@WorkerThread
	@NonNull
	@Override
	public ActionResult<Void> performAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		// The current count is passed in before it is incremented, so the next run sees the larger
		// value. The second element becomes this run's result.
		final var results = QueueProcessor.process(logger, attempts, jobContext, jobContext.store.eventQueue());
		if(results.first)
		{
			attempts++;
		}
		
		return results.second;
	}
	
	@WorkerThread
	@Override
	public void onResult(@NonNull final JobContext jobContext,
						 @Nullable final Void result,
						 final boolean didStartAsync,
						 final boolean didSucceed)
	{
	}
	
	@WorkerThread
	@Override
	public void resetAttempts(@NonNull final JobContext jobContext)
	{
		attempts = 1;
	}
	
	@WorkerThread
	@NonNull
	@Override
	public ExecuteResult execute(@NonNull final JobContext jobContext)
	{
		// Add self as a listener of the queue.
		jobContext.store.eventQueue().addListener(this);
		
		return ExecuteResults.proceed();
	}
	
	@WorkerThread
	@Override
	public boolean isSkipped(@NonNull final JobContext jobContext)
	{
		// Reports the job as skipped whenever the event queue is empty.
		return jobContext.store.eventQueue().length() == 0;
	}
	
	@WorkerThread
	@Override
	public void onChanged(@NonNull final PayloadQueue sender,
						  @NonNull final StorageQueueChangedAction action)
	{
		// Only react to additions.
		if(action != StorageQueueChangedAction.Add)
		{
			return;
		}
		
		// Called once per added payload, so a burst of additions calls trigger once per add.
		trigger();
	}
}
