/*
 * Common part of the stand-ins for the Kochava SDK's job base classes (TypedJob, BaseGroupJob,
 * BaseDependentJob, BaseTriggeredJob), which the SDK sources decompiled into this project extend
 * but which are in no source file or served artifact.
 */
package com.kochava.core.job.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kochava.core.log.internal.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import job.graph.JobHostContext;

public abstract class AbstractJobNode<P extends JobHostParameters> implements JobNode<P>
{
    @NonNull
    public final String subcategory;
    @NonNull
    public final String category;
    @NonNull
    public final String id;
    @NonNull
    public final List<String> dependencies;
    @NonNull
    public final Logger logger;

    /**
     * Set by the host while it resolves the graph.
     */
    public volatile boolean completed = false;
    @Nullable
    public volatile JobHostContext<P> context = null;

    protected AbstractJobNode(@NonNull final String subcategory,
                              @NonNull final String category,
                              @NonNull final String id,
                              @NonNull final List<String> dependencies,
                              @NonNull final Logger logger)
    {
        this.subcategory = subcategory;
        this.category = category;
        this.id = id;
        this.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
        this.logger = logger;
    }

    @NonNull
    @Override
    public final String getId()
    {
        return id;
    }

    @NonNull
    @Override
    public final String getCategory()
    {
        return category;
    }

    @NonNull
    @Override
    public final String getSubcategory()
    {
        return subcategory;
    }

    @NonNull
    @Override
    public final List<String> getDependencies()
    {
        return dependencies;
    }

    @Override
    public void setCompleted(final boolean completed)
    {
        this.completed = completed;
    }

    @Override
    public void initialize(@NonNull final JobHostContext<P> context)
    {
        this.context = context;
    }

    /**
     * Asks the host to resolve the graph again and start what became ready.
     */
    protected final void refreshHost()
    {
        final JobHostContext<P> current = context;
        if (current != null) {
            current.listener.refresh();
        }
    }
}
