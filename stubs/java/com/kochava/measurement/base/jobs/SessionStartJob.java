/*
 * Stand-in for the Kochava Measurement SDK's session tracker, which the SDK sources decompiled
 * into this project (app.tracking.SessionStartJob, registered by Measurement.registerJobs) name
 * but which is in no source file or served artifact. It follows the app's active state: when the
 * app becomes active after at least the config's session minimum since the last session ended, a
 * session begin is queued; when it stops being active, a session end with the duration. Nothing
 * is queued while the remote config turns sessions off.
 */
package com.kochava.measurement.base.jobs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.LogManager;
import com.kochava.core.log.internal.Logger;
import com.kochava.core.util.internal.DurationUtils;
import com.kochava.measurement.base.payload.internal.PayloadType;
import com.kochava.measurement.base.payload.internal.Payloads;
import com.kochava.measurement.base.profile.internal.SessionState;

import app.config.Sessions;
import app.jobs.JobContext;
import app.jobs.JobNames;
import app.jobs.TriggeredJobContract;
import app.jobs.TriggeredJobHost;
import json.JsonMap;
import json.JsonObjectMap;

public final class SessionStartJob extends TriggeredJobHost<Boolean>
{
    @NonNull
    public static final String JOB_NAME = "JobSessionStart";
    public static final Logger logger = LogManager.getInstance().buildLogger("Base", JOB_NAME);

    private SessionStartJob()
    {
        super("Base", JobNames.queues, JOB_NAME, logger, 0);
    }

    @NonNull
    public static TriggeredJobContract create()
    {
        return new SessionStartJob();
    }

    @Override
    public boolean handleEvent(@NonNull final JobContext jobContext, @Nullable final Boolean active)
    {
        final Sessions sessions = jobContext.store.getInstallState().getResponse().getSessions();
        if (active == null || !sessions.isEnabled()) {
            return false;
        }
        final SessionState state = jobContext.store.getSessionState();
        final long now = DurationUtils.currentTimeMillis();
        final JsonMap data = JsonObjectMap.empty();
        if (active) {
            if (state.getBeginTime() > state.getEndTime() || now - state.getEndTime() < sessions.getMinimumMillis()) {
                return false;
            }
            state.setCount(state.getCount() + 1);
            state.setBeginTime(now);
            data.putInt("session_count", state.getCount());
            jobContext.store.getSessionQueue().addPayload(Payloads.create(PayloadType.SessionBegin, jobContext.session.getStartTime(), now, data));
            logger.debug("Queued session begin " + state.getCount());
        } else {
            if (state.getBeginTime() <= state.getEndTime()) {
                return false;
            }
            state.setEndTime(now);
            data.putInt("session_count", state.getCount());
            data.putDouble("duration", DurationUtils.millisToSeconds(now - state.getBeginTime()));
            jobContext.store.getSessionQueue().addPayload(Payloads.create(PayloadType.SessionEnd, jobContext.session.getStartTime(), now, data));
            logger.debug("Queued session end " + state.getCount());
        }
        return false;
    }

    @Override
    public void startMonitoring(@NonNull final JobContext jobContext)
    {
        jobContext.identity.addListener(this::trigger);
        if (jobContext.identity.isRunning()) {
            trigger(true);
        }
    }

    /**
     * The activity tracker keeps its listeners; trigger ignores them once monitoring stopped.
     */
    @Override
    public void stopMonitoring()
    {
    }
}
