package app.jobs;

import annotation.Keep;
import dependentjob.DependentJob;

/**
 * Adds the dependent-job contract over JobContext to JobContract.
 */
@Keep
public interface HostJobContract
        extends DependentJob<JobContext>, JobContract
{
}
