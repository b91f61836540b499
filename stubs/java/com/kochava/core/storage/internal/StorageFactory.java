/*
 * Stand-in for the Kochava SDK's storage factory, which the SDK sources decompiled into this
 * project (app.storage.StorageFactory) name but which is in no source file or served artifact.
 */
package com.kochava.core.storage.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.task.internal.ServiceType;

public final class StorageFactory
{
    private StorageFactory()
    {
    }

    @NonNull
    public static Storage create(@NonNull final Context context, @NonNull final ServiceType serviceType, @NonNull final String name)
    {
        return new Storage(context, serviceType, name);
    }
}
