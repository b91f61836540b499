/*
 * Stand-in for the Kochava SDK's uncaught exception listener, which the SDK sources decompiled into
 * this project (crash.UncaughtExceptionListener, implemented by sdk/core/SdkController) name but
 * which is in no source file or served artifact.
 */
package com.kochava.core.crash.internal;

import androidx.annotation.NonNull;

public interface UncaughtExceptionListener
{
    void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable);
}
