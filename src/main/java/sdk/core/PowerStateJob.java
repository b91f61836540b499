package sdk.core;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;

import dependency.DependencyResult;
import dependency.DependencyResultImpl;
import dependency.Preflight;
import dependency.PreflightImpl;

import logging.Logger;

import sdklog.SdkLog;

import h.N_2;
import h.j0_2;

/**
 * Dependency that stays pending while host sleep is allowed; when sleep is disallowed it completes
 * at once.
 */
@h.d_2
public final class PowerStateJob extends BaseJobHost {
    @N_2
    public static final String jobName = JobNames.dependencyHostSleep;
    public static final Logger logger = SdkLog.Holder.instance.buildClassLogger("Base", jobName);

    @N_2
    public static HostJobContract create(final boolean isSleepAllowed) {
        return new PowerStateJob(isSleepAllowed);
    }

    @j0_2 public final boolean sleepAllowed;

    public PowerStateJob(final boolean isSleepAllowed) {
        super("Base", JobNames.sleep, jobName, logger, 0);
        sleepAllowed = isSleepAllowed;
    }

    @Override
    public Preflight createPreflight(@N_2 JobContext api) {
        // Preflight and result must agree: both pending when sleep is allowed, both complete
        // otherwise.
        if (sleepAllowed) {
            return PreflightImpl.pending();
        } else {
            // The timing action is recorded only on the disallowed path, once per preflight call.
            api.datapoints.addTimingAction(SdkTimingAction.HostSleepDisabled);
            return PreflightImpl.complete();
        }
    }

    @Override
    public @N_2 DependencyResult createResult(@N_2 JobContext api) {
        if (sleepAllowed) {
            return DependencyResultImpl.pending();
        } else {
            return DependencyResultImpl.complete();
        }
    }
}
