/*
 * Base presenter fragment that wires Hilt injection in by hand. On attach it wraps the host
 * context once, verifies that a re-attach uses the same activity, and injects once through a
 * lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand out the Hilt
 * context wrapper, so lookups and inflated views reach the fragment's component.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltBaseFragment<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {

    /**
     * volatile works with the double-checked lock in componentManager, so a manager built on one
     * thread is fully visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    public boolean hiltContextDisabled;
    /**
     * Set before the injector call, so the two onAttach overloads inject only once between them.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; a different
        // activity fails the check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Checked both outside and inside the lock, so only one thread creates the manager and
        // later calls skip locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the {@link FragmentComponentManager} used by {@link #componentManager()}.
     *
     * <p>Override this method to customize the {@link FragmentComponentManager}.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void ensureContextWrapper() {
        // Built once; later calls keep the first wrapper and the first reading of the context-fix
        // flag.
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(), this);
            hiltContextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        // The injector call casts this to SpeedIngFragment2, so injection expects that subclass.
        if (!injected) {
            injected = true;
            ((SpeedIngFragmentInjector) generatedComponent()).injectSpeedIngFragment2((SpeedIngFragment2) this );
        }
    }

    @Override
    public Context getContext() {
        // Make sure we provide the ContextWrapper if there is a context.
        if (super.getContext() == null && !hiltContextDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels are created through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so views it inflates can reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
