package jobs;

import result.CipherConfig;
import result.Defaults;
import result.JobResult;

import logging.Logger;

import android.util.Pair;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import app.payload.status.PayloadQueue;
import payload.PayloadStatus;
import app.payload.status.QueueListener;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;
import com.kochava.core.task.internal.TaskQueue;

import annotation.Keep;
import annotation.NonNull;
import annotation.Nullable;
import annotation.Range;
import annotation.Worker;

import cache.CacheHolder;

import java.util.Arrays;

/**
 * Persistent job on the IO task queue; the constructor also names four job names and one group
 * name, which the host receives at construction.
 */
@Keep
final public class BaseJob
		extends TypedJobHost<JobContext, Void>
		implements QueueListener
{
	private BaseJob() {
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

	@contract.Contract("-> new")
	@NonNull
	public static TypedJobContract create() {
		return new BaseJob();
	}

	@NonNull
	@Worker
	@Override
	public JobResult<Void> execute(@NonNull final JobContext host, @NonNull final JobAction action) {
		// process receives the current runCount. pair.first decides whether this run counts, and
		// pair.second is returned unchanged.
		final Pair<Boolean, JobResult<Void>> pair =
				PayloadStatus.process(
						stats,
						runCount,
						host,
						host.store.payloadQueue()
				);

		// runCount advances only on counted runs, starting from 1. After two counted runs it is 3.
		if (pair.first) {
			runCount++;
		}

		return pair.second;
	}

	@Worker
	@Override
	public void onDone(@NonNull final JobContext host, @Nullable final Void result, final boolean wasSuccessful, final boolean wasRescheduled) {
	}

	@Worker
	@Override
	public void reset(@NonNull final JobContext host) {
		// Same value as the field initializer, so counting restarts as if no run had counted.
		runCount = 1;
	}

	@NonNull
	@Worker
	@Override
	public CipherConfig enqueue(@NonNull final JobContext host) {
		// Registers for queue changes so that added payloads reach onChanged and call requestRun.
		host.store.payloadQueue().addListener(this);
		return Defaults.create();
	}

	@Worker
	@Override
	public boolean isQueueEmpty(@NonNull final JobContext host) {
		// Empty means a length of exactly zero.
		return host.store.payloadQueue().length() == 0;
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
	public static final Logger stats = CacheHolder.Cache.instance.createLogger("Base", TAG);
	@Range
	public int runCount = 1;
}
