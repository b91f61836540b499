/*
 * Stand-in for the Kochava SDK's job graph node, which the SDK sources decompiled into this
 * project (job.graph.JobNode) name but which is in no source file or served artifact. The members
 * are the ones job/graph/JobGraphHost calls on every kind of node.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;

import java.util.List;

import job.graph.JobHostContext;

public interface JobNode<P>
{
    @NonNull
    String getId();

    @NonNull
    String getCategory();

    @NonNull
    String getSubcategory();

    @NonNull
    List<String> getDependencies();

    void initialize(@NonNull JobHostContext<P> context);

    boolean isCompleted();

    void setCompleted(boolean completed);

    void cancel();

    void reset();
}
