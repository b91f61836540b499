/*
 * Stand-in for the Kochava Measurement SDK's session state store, which the SDK sources decompiled
 * into this project (SessionState, SessionStateImpl, used by app/payload/ProfileManager) name but which is in no source file or served artifact. It holds
 * the session count and when the current or last session began and ended.
 */
package com.kochava.measurement.base.profile.internal;

public interface SessionState extends Stateful
{
    int getCount();

    void setCount(int count);

    long getBeginTime();

    void setBeginTime(long beginTimeMillis);

    long getEndTime();

    void setEndTime(long endTimeMillis);
}
