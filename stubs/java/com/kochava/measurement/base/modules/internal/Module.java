/*
 * Stand-in for the Kochava Measurement SDK's module base class, which the decompiled
 * com/kochava/measurement/base/Measurement extends (as com.kochava.measurement.base.modules
 * .internal.Module) but which is in no source file or served artifact. Jobs a module enqueues
 * before it has a controller wait, in order, and go to the controller once one is set; a new
 * controller first gets the module's own jobs from registerJobs.
 */
package com.kochava.measurement.base.modules.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.Logger;

import java.util.ArrayList;
import java.util.List;

import app.jobs.JobContract;
import sdk.core.SdkApi;

public abstract class Module
{
    public final Object lock = new Object();
    @NonNull
    public final Logger moduleLogger;
    @Nullable
    private SdkApi controller = null;
    private final List<JobContract> pendingJobs = new ArrayList<>();

    protected Module(@NonNull final Logger moduleLogger)
    {
        this.moduleLogger = moduleLogger;
    }

    /**
     * Enqueues the jobs the module runs for the whole life of a controller.
     */
    public abstract void registerJobs(@NonNull Context context);

    @Nullable
    public final SdkApi getController()
    {
        synchronized (lock) {
            return controller;
        }
    }

    /**
     * A new controller receives registerJobs' jobs and then the waiting ones; null detaches the
     * module, and later jobs wait for the next controller.
     */
    public final void setController(@Nullable final SdkApi controller)
    {
        synchronized (lock) {
            if (this.controller == controller) {
                return;
            }
            this.controller = controller;
            if (controller == null) {
                return;
            }
            final List<JobContract> waiting = new ArrayList<>(pendingJobs);
            pendingJobs.clear();
            registerJobs(controller.getContext());
            for (final JobContract job : waiting) {
                controller.enqueue(job);
            }
        }
    }

    public final void enqueue(@NonNull final JobContract jobContract)
    {
        synchronized (lock) {
            if (controller != null) {
                controller.enqueue(jobContract);
            } else {
                pendingJobs.add(jobContract);
            }
        }
    }
}
