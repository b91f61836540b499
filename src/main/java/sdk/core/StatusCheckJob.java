/*
 * Dependency job that holds back dependent work until attribution reports itself complete.
 * initialize and createFallback both return a default configuration. All decisions happen in
 * isDependencyMet, which reads the shared attribution component on each call.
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

import com.kochava.measurement.base.attribution.internal.AttributionStatus;


import com.kochava.core.job.internal.JobHostParameters;

import com.kochava.core.log.internal.Logger;

import com.kochava.core.log.internal.LogManager;

import androidx.annotation.NonNull;

@AnyThread
public final class StatusCheckJob extends BaseJobHost {
    @NonNull
    public static final String jobName = JobNames.dependencyRateLimit;
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", jobName);

    public static @NonNull HostJobContract create() {
        return new StatusCheckJob();
    }

    private StatusCheckJob() {
        super("Base", JobNames.rateLimiting, jobName, logger, 0);
    }

    @Override
    public DependencyConfig initialize(@NonNull JobContext parameters) {
        return DependencyConfig.build();
    }

    public DependencyConfig createFallback(@NonNull JobContext api) {
        return DependencyConfig.build();
    }

    @Override
    public @NonNull DependencyResult isDependencyMet(@NonNull JobContext api) {
        // A disabled attribution never blocks: the dependency counts as met whatever the status.
        if (api.attribution.isDisabled()) {
            return DependencyResults.met();
        }
        final AttributionStatus state = api.attribution.status();
        // Example: an incomplete status with delayed set yields a delayed result carrying its
        // delay, an incomplete status without it is not met, and a complete status is met.
        if (!state.complete) {
            if (state.delayed) {
                return DependencyResults.delayed(state.delay);
            } else {
                return DependencyResults.notMet();
            }
        }
        return DependencyResults.met();
    }
}
