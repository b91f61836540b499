/*
 * Stand-in for the Kochava SDK's group job node, which the SDK sources decompiled into this
 * project (basejob.BaseJob, groupjob.BaseJob) name but which is in no source file or served
 * artifact. A group is complete when every job it lists is complete.
 */
package com.kochava.core.job.internal;

public interface BaseJob<P> extends JobNode<P>
{
}
