/*
 * Joins the library's Job type over JobContext with JobContract, as TypedJobHost implements.
 */
package app.jobs;

import com.kochava.core.job.internal.Job;
import androidx.annotation.Keep;

@Keep
public interface TypedJobContract
        extends Job<JobContext>, JobContract
{
}
