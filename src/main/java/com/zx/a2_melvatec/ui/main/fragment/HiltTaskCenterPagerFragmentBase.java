/*
 * Gives a presenter fragment Hilt-managed member injection and component access. The first attach
 * wraps the host context, and injection then runs exactly once through a component manager created
 * lazily under a lock. Later context requests and inflations use wrappers that carry this
 * fragment, and the view-model factory is wrapped by Hilt.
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

/**
 * Hilt base for TaskCenterPagerFragment. It supplies the component, the wrapped context and member
 * injection. The cast in injectIfNeeded means only that subclass can extend it.
 */
public abstract class HiltTaskCenterPagerFragmentBase<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Cached after the first build; detaching does not clear it.
   */
  public ContextWrapper contextWrapper;
  /**
   * Taken from the host context when the wrapper is built; if it is false and there is no host,
   * getContext returns null.
   */
  public boolean contextInjected;
  /**
   * Volatile so a reader that skips the lock sees either null or a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Guards injectIfNeeded so that one instance is injected at most once over its lifetime.
   */
  public boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The lock is entered only while the field is null, and the re-check under the lock prevents
    // two managers when threads race.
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
    if (!injected) {
      // The flag is set before the call because an activity-hosted attach enters here twice, first
      // via onAttach(Activity) from super and then from onAttach(Context).
      injected = true;
      ((TaskCenterPagerFragmentInjector) generatedComponent()).injectTaskCenterPagerFragment((TaskCenterPagerFragment) this);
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
    // A repeat attach must reach the activity that the existing wrapper refers to; any other
    // activity triggers IllegalStateException.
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
    // Before attach, and after detach while contextInjected is false, this gives null; in all
    // other cases it builds the wrapper if needed and hands it back.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The replacement context holds this fragment, which lets views inflated through it resolve
    // bindings from the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the default superclass factory as the fallback behind Hilt's own.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
