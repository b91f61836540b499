package app.privacy;

import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import logging.Logger;

import cache.CacheHolder;

import annotation.Keep;
import annotation.NonNull;

import state.JobResult;
import state.JobResults;
import state.JobState;
import state.JobStates;

@Keep
public final class PrivacySleepJob
	extends BaseJobHost
	implements PrivacyObserver
{
	@NonNull public static final String jobName = JobNames.dependencyPrivacyProfileSleep;
	public static final Logger jobInfo = CacheHolder.instance.prefs.buildLogger("Base", jobName);

	private PrivacySleepJob() { super("Base", JobNames.sleep, jobName, jobInfo, 0); }

	@NonNull
	public static HostJobContract create() {
		return new PrivacySleepJob();
	}

	@Override
	public void onCompleted(@NonNull final JobContext job, final boolean boundaryFound) {
		if (boundaryFound) {
			job.datapoints.addSdkTimingAction(SdkTimingAction.PrivacySleepDisabled);
		}
	}

	@Override
	@NonNull
	public JobState onCheck(@NonNull final JobContext job) {
		// Holding keeps the job parked for as long as privacy sleep is on.
		if (job.events.isSleep()) {
			return JobStates.hold();
		}

		return JobStates.proceed();
	}

	@Override
	public void onStateChanged() { requestUpdate(); }

	@NonNull
	@Override
	public JobResult onRun(@NonNull final JobContext job) {
		job.events.addListener(this);
		return JobResults.pending();
	}
}
