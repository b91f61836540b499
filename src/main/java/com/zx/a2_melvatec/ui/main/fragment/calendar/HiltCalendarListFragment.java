/*
 * Hilt base for CalendarListFragment. It wraps the fragment's context, lazily builds one
 * FragmentComponentManager, and injects fields only once. Either onAttach variant prepares the
 * context wrapper first and then calls injectIfNeeded, which injects the subclass through
 * CalendarListFragmentComponent. getContext and the layout inflater both hand out Hilt context
 * wrappers, so lookups resolve through this fragment's component.
 */
package com.zx.a2_melvatec.ui.main.fragment.calendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.fragment.BaseMvpFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.lang.Deprecated;
import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltCalendarListFragment<T extends BasePresenter> extends BaseMvpFragment<T> implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Builds the wrapper on the first call only. contextAvailable records whether the fix flag is
     * disabled, and getContext uses it to decide what to return while the fragment is detached.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking. The volatile field makes the built manager visible to other threads,
     * and the second null check inside the lock stops two threads from each creating one.
     */
    @Override
    public final FragmentComponentManager componentManager() {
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
     * injected is set before injecting, so a repeated onAttach does not inject twice. The cast
     * means this base only works under CalendarListFragment.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((CalendarListFragmentComponent) generatedComponent()).injectCalendarListFragment((CalendarListFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless contextAvailable is true. In that case the
        // existing or newly built wrapper is returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the stored wrapper and the
        // injected fields belong to the first one.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
