/*
 * Stand-in for the Kochava Measurement SDK's com.kochava.measurement.base.privacy.consent.internal
 * .ConsentState, which the SDK sources decompiled into this project name but which is in no source
 * file or served artifact. The user's answer to intelligent consent, stored by key.
 */
package com.kochava.measurement.base.privacy.consent.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum ConsentState
{
    GRANTED("granted"),
    DECLINED("declined"),
    NOT_ANSWERED("not_answered");

    @NonNull
    public final String key;

    ConsentState(@NonNull final String key)
    {
        this.key = key;
    }

    /**
     * An unknown or null key reads as not answered.
     */
    @NonNull
    public static ConsentState fromKey(@Nullable final String key)
    {
        for (final ConsentState value : values()) {
            if (value.key.equals(key)) {
                return value;
            }
        }
        return NOT_ANSWERED;
    }
}
