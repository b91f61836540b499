/*
 * Stand-in for the Kochava SDK's dependency node, which the SDK sources decompiled into this
 * project (dependentjob.DependentJob) name but which is in no source file or served artifact. It
 * runs no action; it is complete while its condition is met.
 */
package com.kochava.core.job.internal;

public interface DependentJob<P> extends JobNode<P>
{
}
