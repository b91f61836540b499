/*
 * Stand-in for the Kochava SDK's com.kochava.core.job.job.internal.JobAction, which the SDK sources
 * decompiled into this project name but which is in no source file or served artifact. It tells a
 * job's action whether this is the first attempt of a run or a retry after a delay.
 */
package com.kochava.core.job.job.internal;

public enum JobAction
{
    Start,
    Retry
}
