/*
 * Stand-in for the Kochava Measurement SDK's consent store, which the SDK sources decompiled
 * into this project (ConsentStoreImpl, created by app/payload/ProfileManager) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.Storage;
import com.kochava.measurement.base.privacy.consent.internal.ConsentState;

public final class ConsentStoreImpl extends BaseStore implements ConsentStore
{
    public final long startTimeMillis;
    @NonNull
    private ConsentState state = ConsentState.NOT_ANSWERED;
    private long answeredTime = 0L;

    public ConsentStoreImpl(@NonNull final Storage storage, final long startTimeMillis)
    {
        super(storage);
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public synchronized void onLoad()
    {
        state = ConsentState.fromKey(storage.getString("consent.state", ConsentState.NOT_ANSWERED.key));
        answeredTime = storage.getLong("consent.answered_time", 0L);
    }

    @Override
    public synchronized void onShutdown(final boolean deleteData)
    {
        if (deleteData) {
            state = ConsentState.NOT_ANSWERED;
            answeredTime = 0L;
        }
    }

    @NonNull
    @Override
    public synchronized ConsentState getState()
    {
        return state;
    }

    @Override
    public synchronized void setState(@NonNull final ConsentState state)
    {
        this.state = state;
        storage.putString("consent.state", state.key);
    }

    @Override
    public synchronized long getAnsweredTime()
    {
        return answeredTime;
    }

    @Override
    public synchronized void setAnsweredTime(final long answeredTimeMillis)
    {
        answeredTime = answeredTimeMillis;
        storage.putLong("consent.answered_time", answeredTimeMillis);
    }
}
