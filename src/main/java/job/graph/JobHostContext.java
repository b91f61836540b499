package job.graph;

import job.JobListener;
import service.ServiceType;

import h.N_2;
import h.d_2;

/**
 * Carries the dispatcher, the parameters and the listener to report back to, handed to each job on
 * initialize.
 */
@d_2
public final class JobHostContext<JobHostParametersType>
{
    public final @N_2 ServiceType dispatcher;

    public final @N_2 JobListener<JobHostParametersType> listener;

    public final @N_2 JobHostParametersType parameters;

    public JobHostContext(@N_2 final ServiceType dispatcher,
                          @N_2 final JobHostParametersType parameters,
                          @N_2 final JobListener<JobHostParametersType> listener)
    {
        this.dispatcher = dispatcher;
        this.parameters = parameters;
        this.listener = listener;
    }
}
