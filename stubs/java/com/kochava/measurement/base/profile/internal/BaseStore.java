/*
 * Stand-in for the Kochava Measurement SDK's stored profile part base class, which the SDK sources decompiled
 * into this project (app.payload.BaseStore, extended by EventParametersStore) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.Storage;

public abstract class BaseStore implements Stateful
{
    @NonNull
    public final Storage storage;

    protected BaseStore(@NonNull final Storage storage)
    {
        this.storage = storage;
    }

    /**
     * Reads the part's values from storage.
     */
    public abstract void onLoad();

    /**
     * Drops the in-memory values when data is deleted.
     */
    public abstract void onShutdown(boolean deleteData);

    @Override
    public final synchronized void load()
    {
        onLoad();
    }

    @Override
    public final synchronized void shutdown(final boolean deleteData)
    {
        onShutdown(deleteData);
    }
}
