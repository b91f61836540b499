/*
 * Hilt base class for ApplyGameActivity. It injects the activity through ApplyGameActivityInjector
 * once its context is available and creates the component manager on first use. It also wraps the
 * default ViewModel factory with Hilt's.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.zx.a2_melvatec.base.activity.BaseActivity;

abstract class Hilt_ApplyGameActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile is required by the double-checked creation in componentManager().
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set on the first inject() so later calls do nothing.
   */
  public boolean injected = false;

  public Hilt_ApplyGameActivity() {
    this.registerInjectionListener();
  }

  /**
   * Registers the injection listener for subclasses.
   */
  private void registerInjectionListener() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Only the first caller, or callers racing it, take the lock; after that the unlocked read
    // returns the stored manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Flagged before the injector runs, so a repeat call cannot inject again.
      injected = true;
      ApplyGameActivityInjector injector = (ApplyGameActivityInjector)
        generatedComponent();
      // This cast succeeds only when the running activity is an ApplyGameActivity.
      com.zx.a2_melvatec.ui.main.activity.ApplyGameActivity _applyGameActivity = (com.zx.a2_melvatec.ui.main.activity.ApplyGameActivity) this;
      injector.inject(_applyGameActivity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt create annotated view models, and falls back to the superclass's factory for the
    // others.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
