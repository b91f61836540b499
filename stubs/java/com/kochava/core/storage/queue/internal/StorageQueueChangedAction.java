/*
 * Stand-in for the Kochava SDK's com.kochava.core.storage.queue.internal.StorageQueueChangedAction,
 * which the SDK sources decompiled into this project name but which is in no source file or served
 * artifact. What changed in a stored queue.
 */
package com.kochava.core.storage.queue.internal;

public enum StorageQueueChangedAction
{
    Add,
    Remove,
    RemoveAll
}
