/*
 * Gives a presenter fragment what Hilt needs to inject it, and ties in a component scoped to the
 * fragment at attach time. Whichever onAttach overload runs first wraps the host context in a
 * context that knows the component. It then injects the fragment once through
 * SpeedModeFragmentEntryPoint and copies the injected mPresenter into the public presenter field.
 * The component manager is created lazily under a lock. getContext, the ViewModel factory and the
 * layout inflater all go through Hilt, so later lookups reach the same component. Subclasses must
 * be SpeedModeFragment, because inject casts this to that type.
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
 * SpeedModeFragment的Hilt基类
 *
 */
public abstract class HiltSpeedModeBaseFragment<T extends BasePresenter> extends BasePresenterFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Built once, on first use, from the base context and reused after that; onAttach(Activity)
   * compares its activity to catch a second attach to a different activity.
   */
  public ContextWrapper componentContext;

  /**
   * Read from Hilt's flag when the wrapper is built and false until then, so getContext returns
   * null before the first attach.
   */
  public boolean disableGetContextFix;

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully built manager that
   * another thread published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injection call, so the other onAttach overload skips injection if it runs
   * during the same attach.
   */
  public boolean injectionDone = false;

  /** The injected presenter under the name SpeedModeFragment uses; set right after injection. */
  public T presenter;

  // 首次使用时创建带有组件的Context
  private void initializeComponentContext() {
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
      injectionDone = true;

      ((SpeedModeFragmentEntryPoint) generatedComponent())
              .injectSpeedMode((SpeedModeFragment) this);
      // mPresenter was filled by the injection just above, so presenter stays null until the first
      // attach.
      presenter = mPresenter;
    }
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(componentContext == null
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
