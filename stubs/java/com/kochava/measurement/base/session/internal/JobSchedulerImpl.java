/*
 * Stand-in for the Kochava Measurement SDK's app activity tracker, which the SDK sources decompiled
 * into this project (jobs.JobSchedulerImpl, for the decompiled jobs.JobScheduler interface; JobContext
 * carries it as "identity") name but which is in no source file or served artifact. Once started
 * it follows the app's started activities: the app is active while one is started. The host can also
 * set the state (the "state_active" advanced instruction). Listeners hear each change.
 */
package com.kochava.measurement.base.session.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.measurement.base.datapoint.internal.DataPointCollector;

import java.util.ArrayList;
import java.util.List;

import app.payload.Profile;
import app.util2.AppUtils;
import jobs.JobCallback;
import jobs.JobScheduler;
import sdk.core.SdkConfig;

public final class JobSchedulerImpl implements JobScheduler, Application.ActivityLifecycleCallbacks
{
    @NonNull
    public final Profile profile;
    @NonNull
    public final SdkConfig config;
    @NonNull
    public final DataPointCollector dataPoints;
    private final List<JobCallback> listeners = new ArrayList<>();
    private boolean started = false;
    private boolean active = false;
    private int startedActivities = 0;
    private int activeCount = 0;
    private long startElapsed = 0L;
    private long changedTime = 0L;

    private JobSchedulerImpl(@NonNull final Profile profile, @NonNull final SdkConfig config, @NonNull final DataPointCollector dataPoints)
    {
        this.profile = profile;
        this.config = config;
        this.dataPoints = dataPoints;
    }

    @NonNull
    public static JobScheduler create(@NonNull final Profile profile, @NonNull final SdkConfig config, @NonNull final DataPointCollector dataPoints)
    {
        return new JobSchedulerImpl(profile, config, dataPoints);
    }

    /**
     * Sets whether the app counts as active.
     */
    @Override
    public void setPaused(final boolean isEnabled)
    {
        changeState(isEnabled);
    }

    private void changeState(final boolean newActive)
    {
        final List<JobCallback> copy;
        synchronized (this) {
            if (!started || active == newActive) {
                return;
            }
            active = newActive;
            changedTime = System.currentTimeMillis();
            if (newActive) {
                activeCount++;
            }
            copy = new ArrayList<>(listeners);
        }
        for (final JobCallback listener : copy) {
            listener.onStateChanged(newActive);
        }
    }

    @Override
    public synchronized void addListener(@NonNull final JobCallback listener)
    {
        listeners.remove(listener);
        listeners.add(listener);
    }

    @Override
    public synchronized boolean isEnabled()
    {
        return started;
    }

    @Override
    public synchronized boolean isRunning()
    {
        return active;
    }

    @Override
    public synchronized int getCount()
    {
        return activeCount;
    }

    @Override
    public synchronized long getElapsed()
    {
        return started ? SystemClock.elapsedRealtime() - startElapsed : 0L;
    }

    @Override
    public synchronized long getTimestamp()
    {
        return changedTime;
    }

    @Override
    public void start()
    {
        final Context context = config.getContext();
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            startElapsed = SystemClock.elapsedRealtime();
            changedTime = System.currentTimeMillis();
            active = AppUtils.isAppInForeground(context);
            if (active) {
                activeCount++;
            }
        }
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void shutdown()
    {
        final Context context = config.getContext();
        synchronized (this) {
            if (!started) {
                return;
            }
            started = false;
            listeners.clear();
        }
        if (context instanceof Application) {
            ((Application) context).unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity)
    {
        final boolean becameActive;
        synchronized (this) {
            startedActivities++;
            becameActive = startedActivities == 1;
        }
        if (becameActive) {
            changeState(true);
        }
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity)
    {
        final boolean becameInactive;
        synchronized (this) {
            startedActivities = Math.max(0, startedActivities - 1);
            becameInactive = startedActivities == 0;
        }
        if (becameInactive) {
            changeState(false);
        }
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity)
    {
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity)
    {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity)
    {
    }
}
