/*
 * Stand-in for the Kochava SDK's triggered job node, which the SDK sources decompiled into this
 * project (cancelablejob.CancelableJob, triggeredjob.CancelableJob) name but which is in no source
 * file or served artifact. It reacts to triggers until cancelled and takes no part in the graph.
 */
package com.kochava.core.job.internal;

public interface CancelableJob<P> extends JobNode<P>
{
}
