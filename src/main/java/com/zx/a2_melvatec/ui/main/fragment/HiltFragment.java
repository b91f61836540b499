/*
 * Gives a presenter fragment Hilt field injection. On attach it wraps the host context, builds a
 * single FragmentComponentManager under a lock, and injects the fields once through the generated
 * component. getContext and onGetLayoutInflater hand out the wrapped context, so inflated views
 * and lookups resolve against this fragment's component. The default ViewModel factory is also
 * routed through Hilt. Both onAttach overloads are CallSuper, so subclasses must call through;
 * otherwise the wrapper is never created and injection never runs.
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

import dagger.hilt.android.flags.FragmentGetContextFix;

import base.BasePresenter;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;

public abstract class HiltFragment<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Created at most once per instance by ensureContextWrapper and never cleared here, so a later
     * attach reuses it. onAttach(Activity) checks that such a reattach targets the same activity.
     */
    public ContextWrapper contextWrapper;
    /**
     * Copied from the FragmentGetContextFix flag when the wrapper is first created. When true,
     * getContext keeps returning the wrapper even after the base context has become null.
     */
    public boolean hasInjectedContext;
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first read in componentManager() sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call injectIfNeeded, and this flag turns the second call into a
     * no-op.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check makes sure two racing threads build only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Called only from componentManager(), inside the lock, so an override is also invoked at most
     * once.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((RegisteredPhoneFragmentInjector)this.generatedComponent()).injectRegisteredPhoneFragment((RegisteredPhoneFragment) this);
        }

    }

    @Override
    public Context getContext() {
        // After detach the base context is null; the result is null unless hasInjectedContext is
        // true, in which case the existing or newly created wrapper is returned.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that ViewModels requested from this fragment can be built
        // by Hilt with their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a component-aware wrapper, so views inflated for this
        // fragment can reach the fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails when the fragment is attached again to a different activity than the one held by
        // the existing wrapper. A first attach passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNeeded();
    }
}
