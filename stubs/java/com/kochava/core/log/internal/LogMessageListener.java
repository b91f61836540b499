/*
 * Stand-in for the Kochava SDK's log message listener, which the SDK sources decompiled into this
 * project (sdk/core/WrapperDispatcher) pass as a lambda but which is in no source file or served
 * artifact.
 */
package com.kochava.core.log.internal;

import androidx.annotation.NonNull;

public interface LogMessageListener
{
    void onLogMessagePrinted(@NonNull LogMessage message);
}
