package app.jobs;

import job.graph.JobNode;

/**
 * Makes every job kind here a graph node over JobContext.
 */
public interface JobContract extends JobNode<JobContext>
{
}
