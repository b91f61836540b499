package sdk.core;

import app.jobs.BaseJobHost;
import app.jobs.HostJobContract;
import app.jobs.JobContext;
import app.jobs.JobNames;

import attribution.AttributionStatus;

import dependency.DependencyResult;
import dependency.DependencyResultImpl;
import dependency.Preflight;
import dependency.PreflightImpl;

import job.graph.JobHostParameters;

import logging.Logger;

import sdklog.SdkLog;

import h.N_2;

/**
 * Rate-limiting dependency whose result follows the attribution status; preflight always
 * completes.
 */
@h.d_2
public final class StatusCheckJob extends BaseJobHost {
    @N_2
    public static final String jobName = JobNames.dependencyRateLimit;
    public static final Logger logger = SdkLog.Holder.instance.buildClassLogger("Base", jobName);

    public static @N_2 HostJobContract create() {
        return new StatusCheckJob();
    }

    private StatusCheckJob() {
        super("Base", JobNames.rateLimiting, jobName, logger, 0);
    }

    @Override
    public Preflight createPreflight(@N_2 JobHostParameters parameters) {
        return PreflightImpl.complete();
    }

    /**
     * Not an override; always reports complete.
     */
    public Preflight createFallback(@N_2 JobContext api) {
        return PreflightImpl.complete();
    }

    @Override
    public @N_2 DependencyResult createResult(@N_2 JobContext api) {
        // Disabled attribution never holds back dependent jobs.
        if (api.attribution.isDisabled()) {
            return DependencyResultImpl.complete();
        }
        final AttributionStatus state = api.attribution.status();
        // Incomplete status stays pending, using the status delay only when it is flagged as
        // delayed.
        if (!state.complete) {
            if (state.delayed) {
                return DependencyResultImpl.pendingWithDelay(state.delay);
            } else {
                return DependencyResultImpl.pending();
            }
        }
        return DependencyResultImpl.complete();
    }
}
