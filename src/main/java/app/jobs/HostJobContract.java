/*
 * Joins the library's dependent-job type over JobContext with JobContract, as BaseJobHost
 * implements.
 */
package app.jobs;

import androidx.annotation.Keep;
import com.kochava.core.job.internal.DependentJob;

@Keep
public interface HostJobContract
        extends DependentJob<JobContext>, JobContract
{
}
