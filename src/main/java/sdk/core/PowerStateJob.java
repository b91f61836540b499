/*
 * Dependency job that gates dependent work on whether the host may sleep, a flag fixed at
 * construction. When sleep is allowed the dependency is reported as not met. When it is not
 * allowed, initialize records a timing datapoint and the dependency is reported as met. The flag
 * is final, so each instance gives the same answer on every check.
 */
package sdk.core;

import com.kochava.core.job.internal.DependencyConfig;
import com.kochava.core.job.internal.DependencyResults;
import com.kochava.core.job.internal.DependencyResult;
import androidx.annotation.AnyThread;
import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;


import com.kochava.core.log.internal.Logger;

import com.kochava.core.log.internal.LogManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

@AnyThread
public final class PowerStateJob extends BaseJobHost {
    @NonNull
    public static final String jobName = JobNames.dependencyHostSleep;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", jobName);

    @NonNull
    public static HostJobContract create(final boolean isSleepAllowed) {
        return new PowerStateJob(isSleepAllowed);
    }

    @VisibleForTesting public final boolean sleepAllowed;

    public PowerStateJob(final boolean isSleepAllowed) {
        super("Base", JobNames.sleep, jobName, logger, 0);
        sleepAllowed = isSleepAllowed;
    }

    @Override
    public DependencyConfig initialize(@NonNull JobContext api) {
        // DependencyConfig and result must agree: both pending when sleep is allowed, both complete
        // otherwise.
        if (sleepAllowed) {
            return DependencyConfig.build();
        } else {
            // Recorded only on the sleep-disabled path, once for each initialize call.
            api.datapoints.recordTiming(SdkTimingAction.HostSleepDisabled);
            return DependencyConfig.build();
        }
    }

    @Override
    public @NonNull DependencyResult isDependencyMet(@NonNull JobContext api) {
        // No delayed result is used here; the answer depends only on the constructor flag.
        if (sleepAllowed) {
            return DependencyResults.notMet();
        } else {
            return DependencyResults.met();
        }
    }
}
