/*
 * Immutable bundle of the eight shared collaborators that every job host and group here is typed
 * on, plus a start time read from the SdkConfig. Jobs reach the same objects through one context,
 * including the LongHolder used as shared mutable state.
 */
package app.jobs;

import app.payload.Profile;
import app.payload.status.PayloadSender;
import app.privacy.PrivacyController;
import com.kochava.measurement.base.datapoint.internal.DataPointCollector;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import jobs.JobScheduler;
import com.kochava.core.job.internal.JobHostParameters;
import com.kochava.measurement.base.attribution.internal.Attribution;
import sdk.core.SdkConfig;

@Keep
public final class JobContext
        extends JobHostParameters
{
    /**
     * Every field is final and set once in the constructor; only the references are fixed, not the
     * state of the objects they point to.
     */
    @NonNull
    public final Profile store;
    @NonNull
    public final SdkConfig session;
    @NonNull
    public final DataPointCollector datapoints;
    @NonNull
    public final JobScheduler identity;
    @NonNull
    public final PrivacyController events;
    @NonNull
    public final PayloadSender queue;
    @NonNull
    public final Attribution attribution;
    @NonNull
    public final LongHolder valueHolder;

    public JobContext(
            @NonNull final Profile store,
            @NonNull final SdkConfig session,
            @NonNull final DataPointCollector datapoints,
            @NonNull final JobScheduler identity,
            @NonNull final PrivacyController events,
            @NonNull final PayloadSender queue,
            @NonNull final Attribution attribution,
            @NonNull final LongHolder valueHolder)
    {
        // The base is given session.getStartTime() before any field is assigned, so session must
        // be non-null or construction fails here.
        super(session.getStartTime());

        this.store = store;
        this.session = session;
        this.datapoints = datapoints;
        this.identity = identity;
        this.events = events;
        this.queue = queue;
        this.attribution = attribution;
        this.valueHolder = valueHolder;
    }

    /**
     * Static factory that calls the constructor with the same argument order and adds no checks;
     * each parameter has a distinct type, so a swapped argument fails to compile.
     */
    @NonNull
    public static JobContext create(
            @NonNull final Profile State,
            @NonNull final SdkConfig Session,
            @NonNull final DataPointCollector Datapoints,
            @NonNull final JobScheduler Identity,
            @NonNull final PrivacyController Events,
            @NonNull final PayloadSender Queue,
            @NonNull final Attribution Attribution,
            @NonNull final LongHolder valueHolder)
    {
        return new JobContext(State, Session, Datapoints, Identity, Events, Queue, Attribution, valueHolder);
    }
}
