package app.jobs;

import typedjob.Job;
import annotation.Keep;

/**
 * Adds the typed-job contract over JobContext to JobContract.
 */
@Keep
public interface TypedJobContract
        extends Job<JobContext>, JobContract
{
}
