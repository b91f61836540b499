/*
 * Declares the job host contract: a start, refresh and shutdown lifecycle, and registration of
 * each kind of job node either directly or through submit. It also covers cancellation by id or of
 * everything, plus a DOT rendering of the dependency graph. JobGraphHost implements it.
 */
package job.graph;

import com.kochava.core.job.internal.JobNode;
import com.kochava.core.job.internal.Job;
import com.kochava.core.job.internal.CancelableJob;
import com.kochava.core.job.internal.BaseJob;
import com.kochava.core.job.internal.DependentJob;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

@SuppressWarnings("WeakerAccess")
@AnyThread
public interface JobHost<JobHostParametersType>
{
    void start();

    void shutdown();

    void refresh();

    void addJob(@NonNull final Job<JobHostParametersType> job);

    void cancelJob(@NonNull final String id);

    void addBaseJob(@NonNull final BaseJob<JobHostParametersType> baseJob);

    void submit(@NonNull final JobNode<JobHostParametersType> jobNode);

    void addDependentJob(@NonNull final DependentJob<JobHostParametersType> dependentJob);

    void addCancelableJob(@NonNull final CancelableJob<JobHostParametersType> cancelableJob);

    void cancelAll();

    @NonNull String toDot();
}
