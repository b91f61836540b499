/*
 * Stand-in for the Kochava Measurement SDK's consent store, which the SDK sources decompiled
 * into this project (ConsentStore, ConsentStoreImpl, used by app/payload/ProfileManager) name but which is in no source file or served artifact. It keeps the
 * intelligent consent answer and when it was given.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

public interface ConsentStore extends Stateful
{
    @NonNull
    ConsentState getState();

    void setState(@NonNull ConsentState state);

    long getAnsweredTime();

    void setAnsweredTime(long answeredTimeMillis);
}
