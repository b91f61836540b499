package app.jobs;

import groupjob.BaseJob;
import annotation.Keep;

/**
 * Adds the group-job contract over JobContext to JobContract.
 */
@Keep
public interface GroupJobContract
        extends BaseJob<JobContext>, JobContract
{
}
