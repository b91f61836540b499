/*
 * Bundles the dispatcher, the host parameters and the listener that a host hands to every job it
 * initializes. JobGraphHost builds one with itself as the listener, so jobs can queue work and
 * report back through canRun and jobFinished.
 */
package job.graph;

import com.kochava.core.job.internal.JobListener;
import com.kochava.core.task.internal.ServiceType;

import androidx.annotation.NonNull;
import androidx.annotation.AnyThread;

@AnyThread
public final class JobHostContext<JobHostParametersType>
{
    public final @NonNull ServiceType dispatcher;

    public final @NonNull JobListener<JobHostParametersType> listener;

    public final @NonNull JobHostParametersType parameters;

    public JobHostContext(@NonNull final ServiceType dispatcher,
                          @NonNull final JobHostParametersType parameters,
                          @NonNull final JobListener<JobHostParametersType> listener)
    {
        this.dispatcher = dispatcher;
        this.parameters = parameters;
        this.listener = listener;
    }
}
