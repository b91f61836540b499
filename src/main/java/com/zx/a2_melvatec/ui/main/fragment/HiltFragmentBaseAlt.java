/*
 * Gives a presenter-based fragment Hilt injection through a generated component that is created
 * lazily and guarded by a lock. The onAttach overloads, getContext and onGetLayoutInflater all
 * hand out contexts wrapped for this fragment, so lookups through them can reach the component.
 * Injection runs once, on the first attach, and casts the component to the registered-mail
 * injector and this instance to RegisteredMailFragment.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import base.BasePresenter;
import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragmentBaseAlt<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {

    public ContextWrapper contextWrapper;
    public boolean allowNullContext;
    /**
     * Published through volatile so that readers outside the lock see it once it is assigned.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        // Only the first call builds the wrapper and reads the null-context flag; later calls keep
        // both values.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            allowNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is still null; the second check inside it
        // ensures that a single manager is created.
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

    // Injects the concrete fragment's members only once.
    public void injectIfNeeded() {
        if (!injected) {
            // Marking the flag first means that a repeated onAttach, from either overload, never
            // injects twice.
            injected = true;
            ((RegisteredMailFragmentInjector) generatedComponent())
                    .injectRegisteredMailFragment((RegisteredMailFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null for a detached fragment unless the flag read at wrapper creation allowed a
        // null context.
        if (super.getContext() == null && !allowNullContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's own default factory so that Hilt can supply view models and fall
        // back to it otherwise.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned instead of changed, so the inflater returned by the superclass
        // keeps its own context.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() { return componentManager().generatedComponent(); }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or when the wrapper belongs to the same activity;
        // otherwise it stops with the message given.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

}
