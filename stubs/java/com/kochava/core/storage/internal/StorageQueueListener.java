/*
 * Stand-in for the Kochava SDK's stored queue listener, which the SDK sources decompiled into this
 * project (app.storage.StorageQueueListener, implemented by app/payload/status/StorageQueue) name
 * but which is in no source file or served artifact.
 */
package com.kochava.core.storage.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.queue.internal.StorageQueueChangedAction;

public interface StorageQueueListener
{
    void onQueueChanged(@NonNull StorageBackend queue, @NonNull StorageQueueChangedAction action);
}
