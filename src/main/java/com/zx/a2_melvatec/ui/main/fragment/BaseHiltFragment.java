/*
 * Attaches a Hilt fragment component to a presenter fragment and injects its fields. Attaching
 * wraps the host context, then injects members through a component that is built lazily and only
 * once. getContext and the layout inflater then hand out wrapped contexts, so lookups from the
 * fragment or its views reach that component. Injected fields are usable only after onAttach has
 * run.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.annotation.CallSuper;
import java.lang.Deprecated;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.lifecycle.ViewModelProvider;

/**
 * Only FuliPagerFragment can extend this, since injectFragment casts this to it; any other
 * subclass fails with ClassCastException on attach.
 */
public abstract class BaseHiltFragment<T extends base.BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in componentManager sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean injectionDone = false;
    public boolean isActivityAttached;
    public final Object componentLock = new Object();

    /**
     * Built once and never reset, so later calls and later attaches reuse the first wrapper; the
     * flag is read at the same moment.
     */
    private void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isActivityAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // internal.ComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // internal.ComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while no manager exists, and the inner check stops two racing
        // threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectFragment() {
        if (this.injectionDone) {
            return;
        }
        // androidx's onAttach(Context) calls the deprecated onAttach(Activity) when the host is an
        // activity, so this is reached twice per attach; setting the flag first makes the second
        // call return at once.
        this.injectionDone = true;
        ((FuliPagerFragmentInjector) generatedComponent()).injectFuliPagerFragment((FuliPagerFragment) this);
    }

    @Override
    @CallSuper
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On a repeat attach the stored wrapper must belong to this same activity; a fragment kept
        // across activities fails here with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With no host context and the flag false, this returns null as the platform would;
        // otherwise it returns the wrapper, which after a detach is the one from the last attach.
        if (super.getContext() == null && !this.isActivityAttached) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context wraps the inflater's context together with this fragment, so views
        // inflated for it can find the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform's default factory is passed in as the fallback for view models that Hilt
        // does not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
