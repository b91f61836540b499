package app.jobs;

import triggeredjob.CancelableJob;
import annotation.Keep;

/**
 * Adds the cancelable-job contract over JobContext to JobContract.
 */
@Keep
public interface TriggeredJobContract
        extends CancelableJob<JobContext>, JobContract
{
}
