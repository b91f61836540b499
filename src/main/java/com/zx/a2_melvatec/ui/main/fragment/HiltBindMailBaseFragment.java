/*
 * Supplies Hilt injection for a presenter fragment whose subclass is BindMailFragment. Either
 * attach callback wraps the host context and then runs a one-time member injection. The component
 * comes from a lazily made manager guarded by a lock. getContext, the inflater and the view-model
 * factory all route through Hilt so lookups reach this fragment's component.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import base.BasePresenter;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Only BindMailFragment may extend this: injectOnce casts this to that type and would throw
 * ClassCastException for any other subclass.
 */
public abstract class HiltBindMailBaseFragment<T extends BasePresenter> extends BasePresenterFragment<T>
        implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Guards injectOnce; once true it stays true, so reattaching the same instance never injects
     * again.
     */
    public boolean deprecatedInjected = false;
    public boolean contextFixEnabled;
    /**
     * Volatile so the lock-free read in componentManager sees a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final FragmentComponentManager componentManager() {
        // Only the first caller that finds no manager takes the lock, and the repeated check
        // inside makes sure just one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }


    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    /**
     * Runs its body only while no wrapper exists, so the wrapper and contextFixEnabled are both
     * settled on the first call.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public void injectOnce() {
        if (!deprecatedInjected) {
            // Set ahead of the inject call because one attach reaches this twice: androidx's
            // onAttach(Context) invokes onAttach(Activity) for activity hosts.
            deprecatedInjected = true;
            ((BindMailFragmentInjector) generatedComponent()).injectBindMailFragment((BindMailFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and contextFixEnabled false, this mimics the platform and returns
        // null instead of building a wrapper around nothing.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves injected view models and defers to the superclass factory for the
        // rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning with a wrapper that holds this fragment lets inflated views reach the fragment's
        // component instead of only the activity's.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must point to this activity; reuse with a different
        // activity throws IllegalStateException here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        initContextWrapper();
        injectOnce();
    }
}
