package app.jobs;

import triggeredjob.BaseTriggeredJob;
import annotation.Keep;
import annotation.NonNull;
import logging.Logger;

/**
 * Triggered-job base bound to JobContext; the trigger data type is left open.
 */
@Keep
public abstract class TriggeredJobHost<TriggerDataType>
        extends BaseTriggeredJob<JobContext, TriggerDataType>
        implements TriggeredJobContract
{
    public TriggeredJobHost(
            @NonNull final String jobName,
            @NonNull final String jobGroup,
            @NonNull final String jobId,
            @NonNull final Logger logger)
    {
        super(jobName, jobGroup, jobId, logger);
    }
}
