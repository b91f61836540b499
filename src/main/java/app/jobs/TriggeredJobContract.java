/*
 * Joins the library's cancelable-job type over JobContext with JobContract, as TriggeredJobHost
 * implements.
 */
package app.jobs;

import com.kochava.core.job.internal.CancelableJob;
import androidx.annotation.Keep;

@Keep
public interface TriggeredJobContract
        extends CancelableJob<JobContext>, JobContract
{
}
