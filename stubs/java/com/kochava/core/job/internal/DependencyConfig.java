/*
 * Stand-in for the Kochava SDK's dependency configuration, which the SDK sources decompiled into
 * this project (dependency.DependencyAction, dependency.Preflight) name but which is in no source
 * file or served artifact. A dependency returns it when it is initialized; the host then checks the
 * condition itself.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

public final class DependencyConfig
{
    private DependencyConfig()
    {
    }

    @NonNull
    public static DependencyConfig build()
    {
        return new DependencyConfig();
    }
}
