/*
 * Job dependency that is not met while privacy sleep is on, because isDependencyMet checks
 * job.events.isSleep() each time it runs. initialize subscribes this job to job.events. After
 * that, each onStateChanged calls requestUpdate, so the dependency is checked again once rules or
 * sleep flags change.
 */
package app.privacy;

import com.kochava.core.job.internal.DependencyConfig;
import com.kochava.core.job.internal.DependencyResults;
import com.kochava.core.job.internal.DependencyResult;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import com.kochava.core.log.internal.Logger;

import com.kochava.core.log.internal.LogManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;


@Keep
public final class PrivacySleepJob
	extends BaseJobHost
	implements PrivacyObserver
{
	@NonNull public static final String jobName = JobNames.dependencyPrivacyProfileSleep;
	public static final Logger jobInfo = LogManager.getInstance().buildLogger("Base", jobName);

	private PrivacySleepJob() { super("Base", JobNames.sleep, jobName, jobInfo, 0); }

	@NonNull
	public static HostJobContract create() {
		return new PrivacySleepJob();
	}

	@Override
	public void onDependencyChanged(@NonNull final JobContext job, final boolean boundaryFound) {
		// A true boundaryFound records a PrivacySleepDisabled timing; false records nothing.
		if (boundaryFound) {
			job.datapoints.recordTiming(SdkTimingAction.PrivacySleepDisabled);
		}
	}

	@Override
	@NonNull
	public DependencyResult isDependencyMet(@NonNull final JobContext job) {
		if (job.events.isSleep()) {
			return DependencyResults.notMet();
		}

		return DependencyResults.met();
	}

	@Override
	public void onStateChanged() { requestUpdate(); }

	@NonNull
	@Override
	public DependencyConfig initialize(@NonNull final JobContext job) {
		// Registering here is what routes later state changes to onStateChanged.
		job.events.addListener(this);
		return DependencyConfig.build();
	}
}
