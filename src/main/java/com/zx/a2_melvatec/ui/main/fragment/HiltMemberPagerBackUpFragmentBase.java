/*
 * Supplies Hilt support for the MemberPagerFragmentBackUp subclass on top of
 * BasePresenterFragment. On attach it wraps the host context so Hilt can reach the fragment
 * component, then injects the subclass once through that lazily built component. getContext and
 * the layout inflater both hand out wrapped contexts, and the default ViewModel factory goes
 * through Hilt. Views and ViewModels created from this fragment therefore resolve against the same
 * component.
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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class HiltMemberPagerBackUpFragmentBase<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach and reused afterwards; onAttach(Activity) rejects reattaching to a
   * different activity.
   */
  public ContextWrapper contextWrapper;
  public boolean contextInjected;
  /**
   * Being volatile, together with componentLock, makes the lazy creation in componentManager()
   * double-checked, so concurrent callers share one manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Stores the getContext fix flag read from the host context. getContext uses it to decide
      // whether to return null after detach.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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

  public void injectIfNeeded() {
    // The flag is set before injecting. The framework's onAttach(Context) also calls
    // onAttach(Activity), so both overrides run on one attach, and the second injection is
    // skipped.
    if (!injected) {
      injected = true;
      ((MemberPagerFragmentBackUpInjector) generatedComponent()).injectMemberPagerFragmentBackUp((MemberPagerFragmentBackUp) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // After detach super.getContext() is null. Null is then returned unless the flag is set, in
    // which case the existing wrapper is returned.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a wrapped context, so Hilt-injected views inside
    // the fragment can find its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
