/*
 * Joins the library's base job type over JobContext with JobContract, as GroupJob implements.
 */
package app.jobs;

import com.kochava.core.job.internal.BaseJob;
import androidx.annotation.Keep;

@Keep
public interface GroupJobContract
        extends BaseJob<JobContext>, JobContract
{
}
