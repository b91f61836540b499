/*
 * Stand-in for the Kochava SDK's stored queue entry resolver, which the SDK sources decompiled
 * into this project (app/payload/status/StorageQueue) pass as a lambda but which is in no source
 * file or served artifact. It returns the entry to keep in place of the given one, or null to drop
 * it.
 */
package com.kochava.core.storage.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StorageLookup
{
    @Nullable
    String resolve(@NonNull String entry);
}
