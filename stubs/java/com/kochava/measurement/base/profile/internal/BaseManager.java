/*
 * Stand-in for the Kochava Measurement SDK's profile manager base class, which the SDK sources decompiled
 * into this project (app.base.BaseManager, extended by app/payload/ProfileManager) name but which is in no source file or served artifact. Loading runs
 * initialize on the IO queue; readers wait for it with waitForInit.
 */
package com.kochava.measurement.base.profile.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.profile.internal.ProfileLoadException;
import com.kochava.core.task.internal.ServiceType;
import com.kochava.core.task.internal.TaskQueue;
import com.kochava.measurement.base.modules.internal.Controller;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BaseManager implements Manager, AsyncDeletion
{
    @NonNull
    public final Context context;
    @NonNull
    public final ServiceType serviceType;
    private final CountDownLatch loaded = new CountDownLatch(1);

    protected BaseManager(@NonNull final Context context, @NonNull final ServiceType serviceType)
    {
        this.context = context;
        this.serviceType = serviceType;
    }

    /**
     * Opens storage and loads every store.
     */
    public abstract void initialize();

    @Override
    public final void load(@NonNull final Controller controller)
    {
        serviceType.execute(TaskQueue.IO, () -> {
            initialize();
            loaded.countDown();
            controller.initialize();
        });
    }

    /**
     * Waits up to the timeout for loading to finish.
     *
     * @throws ProfileLoadException when it has not finished by then
     */
    public final void waitForInit(final long timeoutMillis)
    {
        try {
            if (loaded.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                return;
            }
        } catch (final InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        }
        throw new ProfileLoadException("The profile did not load within " + timeoutMillis + " ms");
    }

    @Override
    public final void shutdown(final boolean deleteData)
    {
        setEnabled(deleteData);
    }

    /**
     * Loads the stores when nothing loaded them yet, removes their data, then calls back.
     */
    @Override
    public final void deleteAsync(@NonNull final DeletionCallback callback)
    {
        serviceType.execute(TaskQueue.IO, () -> {
            if (loaded.getCount() > 0) {
                initialize();
                loaded.countDown();
            }
            setEnabled(true);
            callback.onDeletionComplete();
        });
    }
}
