/*
 * Base for presenter fragments that supplies a dependency component and injects into the fragment
 * once it attaches. onAttach wraps the host context, then injectIfNeeded asks generatedComponent
 * to inject, and generatedComponent builds the component manager lazily. getContext and
 * onGetLayoutInflater hand out wrapped contexts so code and inflated views can reach the
 * fragment's component.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.CallSuper;

import base.BasePresenter;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment 基类，支持 Hilt/Dagger 注入。
 *
 * @param <T> Presenter 类型
 */
public abstract class InjectableBaseFragment<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
    /**
     * Created once on first need and then reused; hasParentContext records the flag read at the
     * same time.
     */
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;

    /** 组件管理器（Hilt 注入相关） */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the volatile field lets later callers skip the lock, and the
        // second read inside the lock stops two threads from building separate managers.
        FragmentComponentManager m = componentManager;
        if (m == null) {
            synchronized (componentLock) {
                m = componentManager;
                if (m == null) {
                    m = createComponentManager();
                    componentManager = m;
                }
            }
        }
        return m;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        // Both onAttach overloads can run for one attach, and the flag limits injection to the
        // first.
        if (!injected) {
            injected = true;
            ((LoginPhoneFragmentInjector) generatedComponent()).injectLoginPhoneFragment((LoginPhoneFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While detached, the base context is null and null is returned, unless hasParentContext
        // is set, in which case the wrapper built earlier is returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Deprecated
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must point to the same activity; attaching to a
        // different one throws.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapped context so the views it inflates can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
