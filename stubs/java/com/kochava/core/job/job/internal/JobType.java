/*
 * Stand-in for the Kochava SDK's com.kochava.core.job.job.internal.JobType, which the SDK sources
 * decompiled into this project name but which is in no source file or served artifact. A one-shot
 * job runs once and leaves the host; a persistent job stays and runs whenever its work is not
 * complete.
 */
package com.kochava.core.job.job.internal;

public enum JobType
{
    OneShot,
    Persistent
}
