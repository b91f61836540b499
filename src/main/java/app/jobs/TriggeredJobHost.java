/*
 * Abstract base for triggered jobs over JobContext whose trigger data has type TriggerDataType.
 * Its constructor passes the name, group, id, logger and start delay unchanged to the library's
 * triggered-job base.
 */
package app.jobs;

import com.kochava.core.job.internal.BaseTriggeredJob;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.kochava.core.log.internal.Logger;

@Keep
public abstract class TriggeredJobHost<TriggerDataType>
        extends BaseTriggeredJob<JobContext, TriggerDataType>
        implements TriggeredJobContract
{
    public TriggeredJobHost(
            @NonNull final String jobName,
            @NonNull final String jobGroup,
            @NonNull final String jobId,
            @NonNull final Logger logger,
            final long startDelayMillis)
    {
        super(jobName, jobGroup, jobId, logger, startDelayMillis);
    }
}
