/*
 * Abstract base for dependent jobs that run against a shared JobContext; its constructor passes
 * the name, group, id, logger and start delay unchanged to the library's dependent-job base.
 */
package app.jobs;

import com.kochava.core.log.internal.Logger;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.kochava.core.job.internal.BaseDependentJob;

@Keep
public abstract class BaseJobHost
        extends BaseDependentJob<JobContext>
        implements HostJobContract
{
    public BaseJobHost(
        @NonNull final String jobName,
        @NonNull final String jobGroup,
        @NonNull final String jobId,
        @NonNull final Logger logger,
        final long startDelayMillis)
    {
        super(jobName, jobGroup, jobId, logger, startDelayMillis);
    }
}
