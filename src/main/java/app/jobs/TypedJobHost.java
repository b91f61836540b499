/*
 * Abstract base for typed jobs over JobContext with result type JobHostPostDataType. Unlike the
 * other hosts, it also takes a job type string, a dependency id list, a JobType and a TaskQueue.
 */
package app.jobs;

import com.kochava.core.job.internal.TypedJob;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;

import com.kochava.core.log.internal.Logger;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public abstract class TypedJobHost<JobHostPostDataType>
        extends TypedJob<JobContext, JobHostPostDataType>
        implements TypedJobContract
{
    public TypedJobHost(@NonNull final String jobName,
            @NonNull final String jobGroup,
            @NonNull final String jobId,
            @NonNull final String jobType,
            @NonNull final List<String> dependencies,
            @NonNull final JobType serialization,
            @NonNull final TaskQueue executor,
            @NonNull final Logger logger,
            final long startDelayMillis)
    {
        // Arguments go to TypedJob in declaration order. Four of them are Strings, so swapping
        // jobName, jobGroup, jobId or jobType would still compile.
        super(jobName, jobGroup, jobId, jobType, dependencies, serialization, executor, logger, startDelayMillis);
    }
}
