package app.jobs;

import groupjob.BaseGroupJob;
import annotation.NonNull;
import cache.CacheHolder;

import java.util.List;

import annotation.Keep;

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
        // Stored state is fetched under "Base" and the job id, so two groups given the same id
        // share one entry.
        super(jobName, jobGroup, jobId, dependencies, CacheHolder.Store.Prefs.get("Base", jobId));
    }
}
