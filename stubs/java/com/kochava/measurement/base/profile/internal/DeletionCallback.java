/*
 * Stand-in for the Kochava Measurement SDK's asynchronous deletion callback, which the SDK sources decompiled
 * into this project (deletion.DeletionCallback, used by com/kochava/measurement/base/Measurement) name but which is in no source file or served artifact.
 */
package com.kochava.measurement.base.profile.internal;

public interface DeletionCallback
{
    void onDeletionComplete();
}
