/*
 * Stand-in for the Kochava Measurement SDK's session state store, which the SDK sources decompiled
 * into this project (SessionStateImpl, created by app/payload/ProfileManager) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

import androidx.annotation.NonNull;

import com.kochava.core.storage.internal.Storage;

public final class SessionStateImpl extends BaseStore implements SessionState
{
    private int count = 0;
    private long beginTime = 0L;
    private long endTime = 0L;

    public SessionStateImpl(@NonNull final Storage storage)
    {
        super(storage);
    }

    @Override
    public synchronized void onLoad()
    {
        count = storage.getInt("session.count", 0);
        beginTime = storage.getLong("session.begin_time", 0L);
        endTime = storage.getLong("session.end_time", 0L);
    }

    @Override
    public synchronized void onShutdown(final boolean deleteData)
    {
        if (deleteData) {
            count = 0;
            beginTime = 0L;
            endTime = 0L;
        }
    }

    @Override
    public synchronized int getCount()
    {
        return count;
    }

    @Override
    public synchronized void setCount(final int count)
    {
        this.count = count;
        storage.putInt("session.count", count);
    }

    @Override
    public synchronized long getBeginTime()
    {
        return beginTime;
    }

    @Override
    public synchronized void setBeginTime(final long beginTimeMillis)
    {
        beginTime = beginTimeMillis;
        storage.putLong("session.begin_time", beginTimeMillis);
    }

    @Override
    public synchronized long getEndTime()
    {
        return endTime;
    }

    @Override
    public synchronized void setEndTime(final long endTimeMillis)
    {
        endTime = endTimeMillis;
        storage.putLong("session.end_time", endTimeMillis);
    }
}
