/*
 * Common JobNode type over JobContext that each of the four contract interfaces here extends.
 */
package app.jobs;

import com.kochava.core.job.internal.JobNode;

public interface JobContract extends JobNode<JobContext>
{
}
