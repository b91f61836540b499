/*
 * Stand-in for the Kochava SDK's com.kochava.core.profile.internal.ProfileLoadException, which the
 * SDK sources decompiled into this project name but which is in no source file or served artifact.
 * Thrown when the stored profile is read before it finished loading. The SDK's callers never catch
 * it, so it is unchecked here.
 */
package com.kochava.core.profile.internal;

import androidx.annotation.NonNull;

public final class ProfileLoadException extends RuntimeException
{
    public ProfileLoadException(@NonNull final String message)
    {
        super(message);
    }
}
