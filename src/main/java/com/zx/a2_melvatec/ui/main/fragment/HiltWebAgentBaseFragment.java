/*
 * Connects the web-agent pager fragment to Hilt so that its fields are injected from a component
 * scoped to the fragment. At attach the host context is wrapped once in a context that knows the
 * component, and the fragment is injected a single time through WebAgentPagerFragmentInjector. The
 * component manager is created on demand with double-checked locking. getContext returns the
 * wrapper, and the ViewModel factory and layout inflater are wrapped too, so code using them
 * reaches the same component. The subclass must be WebAgentPagerFragment, since inject casts this
 * to it.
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
import androidx.annotation.MainThread;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * WebAgentPagerFragment的Hilt基类
 */
public abstract class HiltWebAgentBaseFragment<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach or getContext call after attach; after that it is fixed for the
     * life of the instance.
     */
    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    /**
     * Guards only the creation of componentManager; reads after creation go through the volatile
     * field without locking.
     */
    public final Object componentLock = new Object();

    // 是否注入完成标志
    public boolean injectionDone = false;

    // 首次使用时创建带有组件的Context
    private void initializeComponentContext() {
        // The null check makes later calls reuse the first wrapper and keeps the flag value read
        // at that moment.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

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

    public void inject() {
        if (!injectionDone) {
            // Flipped before the component call, so a second onAttach overload in the same attach
            // sees it and does not inject twice.
            injectionDone = true;
            ((WebAgentPagerFragmentInjector) generatedComponent())
                    .injectWebAgentPagerFragment((WebAgentPagerFragment) this);
        }
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment was attached before and the earlier wrapper belongs to a different
        // activity; on the first attach componentContext is null and the check passes.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the original inflater's settings, but views it inflates get a context
        // that leads back to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
