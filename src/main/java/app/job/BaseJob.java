/*
 * Runs a persistent job on the IO task queue that drains the events payload queue through
 * QueueProcessor. initialize registers the job as a listener on that queue, so each addition calls
 * requestRun. doPreAction resets the attempt counter to 1. doAction passes the counter to the
 * processor and increments it when the processor's first flag is true. isActionComplete reports
 * done once the queue is empty.
 */
package app.job;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResult;
import org.jetbrains.annotations.Contract;

import android.util.Pair;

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
import com.kochava.measurement.base.payload.internal.QueueProcessor;

import com.kochava.core.log.internal.Logger;
import com.kochava.core.log.internal.LogManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.Arrays;

@Keep
public final class BaseJob
	extends TypedJobHost<Void>
	implements QueueListener
{
	@NonNull
	public static final String TAG = JobNames.payloadQueueEventsJob;
	
	public static final Logger logger = LogManager.getInstance().buildLogger("Base", TAG);
	
	/**
	 * Attempt count passed to QueueProcessor. It restarts at 1 on every run through doPreAction
	 * and grows only while the processor signals a retry.
	 */
	@VisibleForTesting
	public int attempts = 1;
	
	@Contract("-> new")
	@NonNull
	public static TypedJobContract create()
	{
		return new BaseJob();
	}
	
	/**
	 * Private, so instances come only from create().
	 */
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
	public JobResult<Void> doAction(@NonNull final JobContext jobContext, @NonNull final JobAction action)
	{
		// The first element of the pair decides whether the attempt counter advances; the second
		// is the job result returned as is.
		final Pair<Boolean, JobResult<Void>> results = QueueProcessor.process(logger, attempts, jobContext, jobContext.store.getEventsQueue());
		if(results.first)
		{
			attempts++;
		}
		
		return results.second;
	}
	
	@WorkerThread
	@Override
	public void doPostAction(@NonNull final JobContext jobContext,
						 @Nullable final Void result,
						 final boolean didStartAsync,
						 final boolean didSucceed)
	{
	}
	
	@WorkerThread
	@Override
	public void doPreAction(@NonNull final JobContext jobContext)
	{
		attempts = 1;
	}
	
	@WorkerThread
	@NonNull
	@Override
	public JobConfig initialize(@NonNull final JobContext jobContext)
	{
		// Add self as a listener of the queue.
		jobContext.store.getEventsQueue().addListener(this);
		
		return JobConfig.build();
	}
	
	@WorkerThread
	@Override
	public boolean isActionComplete(@NonNull final JobContext jobContext)
	{
		// The events queue being empty is the only condition for completion.
		return jobContext.store.getEventsQueue().length() == 0;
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
		
		requestRun();
	}
}
