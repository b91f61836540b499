/*
 * Stand-in for the Kochava SDK's stored queue factory, which the SDK sources decompiled into this
 * project (app.storage.StorageBackendFactory) name but which is in no source file or served
 * artifact.
 */
package com.kochava.core.storage.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.kochava.core.task.internal.ServiceType;

public final class StorageBackendFactory
{
    private StorageBackendFactory()
    {
    }

    @NonNull
    public static StorageBackend create(@NonNull final Context context,
                                        @NonNull final ServiceType serviceType,
                                        @NonNull final String fileName,
                                        final int fileSize)
    {
        return new StorageBackend(context, serviceType, fileName, fileSize);
    }
}
