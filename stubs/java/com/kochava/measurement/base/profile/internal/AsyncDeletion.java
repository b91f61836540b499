/*
 * Stand-in for the Kochava Measurement SDK's asynchronous deletion interface, which the SDK sources decompiled
 * into this project (deletion.AsyncDeletion, used by com/kochava/measurement/base/Measurement) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

public interface AsyncDeletion
{
    /**
     * Deletes the stored data off the calling thread, then calls the callback.
     */
    void deleteAsync(@NonNull DeletionCallback callback);
}
