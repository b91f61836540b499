/*
 * Concrete group job over JobContext whose constructor takes only names, an id and a dependency id
 * list. It builds its own logger from the fixed tag "Base" and its job id, so each instance logs
 * under its id.
 */
package app.jobs;

import com.kochava.core.job.internal.BaseGroupJob;
import androidx.annotation.NonNull;
import com.kochava.core.log.internal.LogManager;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class GroupJob
        extends BaseGroupJob<JobContext>
        implements GroupJobContract
{
    public GroupJob(@NonNull final String jobName,
                    @NonNull final String jobGroup,
                    @NonNull final String jobId,
                    @NonNull final List<String> dependencies)
    {
        super(jobName, jobGroup, jobId, dependencies, LogManager.getInstance().buildLogger("Base", jobId));
    }
}
