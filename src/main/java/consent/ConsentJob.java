/*
 * A one-shot job, built with the worker task queue, that stores a new consent state and reacts to
 * the transition when the stored install response has GDPR enabled. Each host callback casts its
 * parameters to JobContext and forwards to a typed method. initialize gives a default config,
 * doPreAction does nothing, and doAction completes at once. The state change happens in
 * doPostAction through applyConsent, with every read and write going through context.store. The
 * consent value is fixed at construction.
 */
package consent;


import com.kochava.core.job.internal.JobConfig;
import com.kochava.core.job.internal.JobResults;
import com.kochava.core.job.internal.JobResult;
import com.kochava.core.util.internal.DurationUtils;

import com.kochava.core.job.job.internal.JobAction;
import com.kochava.core.job.job.internal.JobType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.datapoint.internal.SdkTimingAction;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TypedJobContract;
import app.jobs.TypedJobHost;

import com.kochava.core.job.internal.JobHostParameters;

import com.kochava.core.log.internal.Logger;

import com.kochava.core.log.internal.LogManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Keep;
import com.kochava.core.annotation.Internal;
import com.kochava.core.annotation.Scoped;

import org.jetbrains.annotations.Contract;

import java.util.Arrays;

@Keep
public final class ConsentJob extends TypedJobHost {

    @NonNull
    public final static String JOB_NAME = JobNames.setConsentStateJob;

    @NonNull
    @Internal
    public final ConsentState consent;

    /**
     * Registers under JOB_NAME with public-API priority 1 as a one-shot job, listing the
     * advanced-instruction job's name.
     */
    public ConsentJob(ConsentState consent) {
        super("Base",
              JobNames.publicApiPriority1,
              JOB_NAME,
              "",
              Arrays.asList(JobNames.executeAdvancedInstructionJob),
              JobType.OneShot,
              TaskQueue.Worker,
              LOG,
              0);

        this.consent = consent;
    }

    /**
     * Static fields initialize in textual order, so JOB_NAME is already set when this logger is
     * built.
     */
    public static final Logger LOG = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    @Contract("_ -> new")
    @NonNull
    public static TypedJobContract create(@NonNull final ConsentState consentState) {
        return new ConsentJob(consentState);
    }

    @Scoped
    @NonNull
    @Override
    public JobResult doAction(@NonNull final JobHostParameters parameters,
                              @NonNull final JobAction action) {
        // Any JobHostParameters that is not a JobContext throws ClassCastException here.
        return buildResult((JobContext)parameters, action);
    }

    @Scoped
    @Override
    public void doPostAction(@NonNull final JobHostParameters parameters,
                           @Nullable final Object result,
                           final boolean isInit,
                           final boolean sessionChanged) {
        // Casting to Void succeeds only when result is null.
        applyConsent((JobContext)parameters, (Void)result, isInit, sessionChanged);
    }

    @Scoped
    @Override
    public boolean isActionComplete(@NonNull final JobHostParameters parameters) {
        // Returns shouldDefer's value, which here is always false.
        return shouldDefer((JobContext)parameters);
    }

    @Scoped
    @Override
    public void doPreAction(@NonNull final JobHostParameters parameters) {
        onWorkIdle((JobContext)parameters);
    }

    @Scoped
    @NonNull
    @Override
    public JobConfig initialize(@NonNull final JobHostParameters parameters) {
        return getPending((JobContext)parameters);
    }

    @Scoped
    @NonNull
    public JobResult<Void> buildResult(@NonNull final JobContext context,
                                       @NonNull final JobAction action) {
        return JobResults.complete();
    }

    @Scoped
    public boolean shouldDefer(@NonNull final JobContext context) {
        return false;
    }

    @Scoped
    public void onWorkIdle(@NonNull final JobContext context) {

    }

    @Scoped
    @NonNull
    public JobConfig getPending(
            @NonNull final JobContext context) {
        return JobConfig.build();
    }

    @Scoped
    public void applyConsent(final @NonNull JobContext context,
                             final @Nullable Void unused,
                             final boolean isInit,
                             final boolean sessionChanged) {
        // When the stored state is already this consent, nothing below runs.
        if (context.store.getConsent().getState() != consent) {
            LOG.trace("Setting new consent state " + consent);
            // Read before setState overwrites it, since the transition checks depend on the old
            // value.
            final ConsentState oldConsentState = context.store.getConsent().getState();
            // With this flag off, only the state, answer time and payload are updated.
            final boolean shouldSend = context.store.getInstallState().getResponse().getPrivacy().getIntelligentConsent().isGdprEnabled();
            context.store.getConsent().setState(consent);
            context.store.getConsent().setAnsweredTime(DurationUtils.currentTimeMillis());
            context.store.populatePayload(context.session, context.datapoints, context.events, context.queue, context.attribution);

            if (shouldSend) {
                final boolean changeFromDeclinedToGranted = oldConsentState == ConsentState.DECLINED && consent == ConsentState.GRANTED;
                final boolean changeFromGrantedToDeclined = oldConsentState == ConsentState.GRANTED && consent == ConsentState.DECLINED;
                final boolean changeFromNotAnsweredToDeclined = oldConsentState == ConsentState.NOT_ANSWERED && consent == ConsentState.DECLINED;
                final boolean changeFromNotAnsweredToGranted = oldConsentState == ConsentState.NOT_ANSWERED && consent == ConsentState.GRANTED;

                // Declined to granted, granted to declined and not-answered to declined reset the
                // install id; not-answered to granted does not. After a reset, every name in
                // JobNames.allJobNames is passed to refreshJob.
                if (changeFromDeclinedToGranted || changeFromGrantedToDeclined || changeFromNotAnsweredToDeclined) {
                    context.store.resetInstallId(context.session, context.datapoints, context.events, context.queue,
                            context.attribution);
                    for (final String jobName : JobNames.allJobNames) {
                        refreshJob(jobName);
                    }
                }

                // Consent became granted: record the unrestricted timing point
                if (changeFromDeclinedToGranted || changeFromNotAnsweredToGranted) {
                    // Declined to granted triggers both the reset above and this record.
                    context.datapoints.recordTiming(SdkTimingAction.ConsentUnrestricted);
                }
            }
        }
    }
}
