/*
 * Gives a presenter-based fragment Hilt injection: it holds a lazily created component manager,
 * wraps its context and layout inflater, and sends view-model creation through Hilt's fragment
 * factory. Either onAttach overload builds the context wrapper first and then injects members
 * through the generated component, which componentManager creates on first use. Null checks and
 * the injected flag make each setup step run once per instance, and onAttach(Activity) rejects
 * attaching to a different activity.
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

public abstract class HiltFragmentBase<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {

    /**
     * Built on the first initContextWrapper call and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    public boolean allowNullContext;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built instance.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            allowNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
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
        // The flag is set before injecting, so a second onAttach call skips injection instead of
        // running it again.
        if (!injected) {
            injected = true;
            ((ModeChoiceFragmentInjector) generatedComponent())
                    .injectModeChoiceFragment((ModeChoiceFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // allowNullContext stays false until initContextWrapper runs, so a fragment with no
        // context yet gets null instead of a wrapper around null.
        if (super.getContext() == null && !allowNullContext) {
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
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
        // Fails when a wrapper already exists and its activity differs from the new one, which
        // would leave injected objects tied to the old activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }

}
