package app.jobs;

import logging.Logger;
import annotation.Keep;
import annotation.NonNull;
import dependentjob.BaseDependentJob;

@Keep
public abstract class BaseJobHost
        extends BaseDependentJob<JobContext>
        implements HostJobContract
{
    public BaseJobHost(
        @NonNull final String jobName,
        @NonNull final String jobGroup,
        @NonNull final String jobId,
        @NonNull final Logger logger)
    {
        super(jobName, jobGroup, jobId, logger);
    }
}
