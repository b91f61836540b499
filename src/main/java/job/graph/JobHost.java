package job.graph;

import job.Job;
import cancelablejob.CancelableJob;
import basejob.BaseJob;
import dependentjob.DependentJob;

import h.N_2;
import h.d_2;

/**
 * Operations for registering job nodes with a host, running and stopping them, and exporting the
 * graph as DOT.
 */
@SuppressWarnings("WeakerAccess")
@d_2
public interface JobHost<JobHostParametersType>
{
    void start();

    void shutdown();

    void refresh();

    void addJob(@N_2 final Job<JobHostParametersType> job);

    void cancelJob(@N_2 final String id);

    void addBaseJob(@N_2 final BaseJob<JobHostParametersType> baseJob);

    void submit(@N_2 final JobNode<JobHostParametersType> jobNode);

    void addDependentJob(@N_2 final DependentJob<JobHostParametersType> dependentJob);

    void addCancelableJob(@N_2 final CancelableJob<JobHostParametersType> cancelableJob);

    void cancelAll();

    @N_2 String toDot();
}
