/*
 * Stand-in for the Kochava SDK's com.kochava.core.task.internal.TaskQueue, which the SDK sources
 * decompiled into this project name but which is in no source file or served artifact. Each queue
 * is one serial thread of the SDK's task manager (ServiceType); UI is the main thread.
 */
package com.kochava.core.task.internal;

public enum TaskQueue
{
    Primary,
    Worker,
    IO,
    UI
}
