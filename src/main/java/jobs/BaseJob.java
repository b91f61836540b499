/*
 * Drains the session payload queue as a persistent job on the IO task queue. initialize subscribes
 * the job to that queue, and onChanged then asks for a run whenever an entry is added. Before a
 * run, doPreAction resets runCount to 1. Each doAction hands stats, runCount and the queue to
 * QueueProcessor.process and may advance the counter. The run is complete once isActionComplete
 * finds the queue empty.
 */
package jobs;

import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResult;
import org.jetbrains.annotations.Contract;

import com.kochava.core.log.internal.Logger;

import android.util.Pair;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import app.payload.status.PayloadQueue;
import com.kochava.measurement.base.payload.internal.QueueProcessor;
import app.payload.status.QueueListener;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.kochava.core.annotation.Range;
import com.kochava.core.annotation.Worker;

import com.kochava.core.log.internal.LogManager;

import java.util.Arrays;

@Keep
final public class BaseJob
		extends TypedJobHost<Void>
		implements QueueListener
{
	private BaseJob() {
		// Passes the host its name, tag, the dependency job names, Persistent type, IO queue and
		// logger.
		super(
				"Base",
				JobNames.queues,
				TAG,
				"",
				Arrays.asList(
						JobNames.dependencyClickTrackingWait,
						JobNames.dependencyIdentityLinkTrackingWait,
						JobNames.payloadQueueClicksJob,
						JobNames.payloadQueueIdentityLinksJob,
						JobNames.groupQueuesBase
				),
				JobType.Persistent,
				TaskQueue.IO,
				stats,
				0
		);
	}

	@Contract("-> new")
	@NonNull
	public static TypedJobContract create() {
		return new BaseJob();
	}

	@NonNull
	@Worker
	@Override
	public JobResult<Void> doAction(@NonNull final JobContext host, @NonNull final JobAction action) {
		// The Boolean of the pair decides whether runCount advances, and the JobResult is returned
		// as is.
		final Pair<Boolean, JobResult<Void>> pair =
				QueueProcessor.process(
						stats,
						runCount,
						host,
						host.store.getSessionQueue()
				);

		// Starting from 1 after doPreAction, two calls whose flag is true leave runCount at 3 for
		// the next call.
		if (pair.first) {
			runCount++;
		}

		return pair.second;
	}

	@Worker
	@Override
	public void doPostAction(@NonNull final JobContext host, @Nullable final Void result, final boolean wasSuccessful, final boolean wasRescheduled) {
	}

	@Worker
	@Override
	public void doPreAction(@NonNull final JobContext host) {
		// Restarts the count so the first doAction after this hook passes 1.
		runCount = 1;
	}

	@NonNull
	@Worker
	@Override
	public JobConfig initialize(@NonNull final JobContext host) {
		// Ties onChanged to the same session queue that doAction processes and isActionComplete
		// checks.
		host.store.getSessionQueue().addListener(this);
		return JobConfig.build();
	}

	@Worker
	@Override
	public boolean isActionComplete(@NonNull final JobContext host) {
		// Any entry left in the queue keeps the action incomplete.
		return host.store.getSessionQueue().length() == 0;
	}

	// Only additions to the queue trigger a new run.
	@Worker
	@Override
	public void onChanged(@NonNull final PayloadQueue queue, @NonNull final StorageQueueChangedAction type) {
		if (type != StorageQueueChangedAction.Add) {
			return;
		}

		requestRun();
	}

	@NonNull
	public static final String TAG = JobNames.payloadQueueSessionsJob;
	/**
	 * Static, so every instance shares this logger, and each doAction passes it to QueueProcessor.
	 */
	public static final Logger stats = LogManager.getInstance().buildLogger("Base", TAG);
	@Range
	public int runCount = 1;
}
