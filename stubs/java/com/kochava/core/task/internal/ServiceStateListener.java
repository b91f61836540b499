/*
 * Stand-in for the Kochava SDK's task manager state listener, which the SDK sources decompiled
 * into this project (sdk/core/SdkController, as service.ServiceStateListener) implement but which
 * is in no source file or served artifact.
 */
package com.kochava.core.task.internal;

public interface ServiceStateListener
{
    void onStateChanged(boolean newState);
}
