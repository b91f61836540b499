/*
 * Adds Hilt member injection to SpeedGameV2Activity. The constructor registers a context listener.
 * When the activity receives its context, inject() gets the component from a lazily built
 * ActivityComponentManager, casts it to SpeedGameV2ActivityInjector and passes this activity in.
 * The manager is shared state, built once under componentLock, and the injected flag turns any
 * later callback into a no-op.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt generated base class for {@link SpeedGameV2Activity}.
 */
abstract class Hilt_SpeedGameV2Activity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public Hilt_SpeedGameV2Activity() {
    setupInjection();
  }

  private void setupInjection() {
    // Injection waits for this callback because the constructor runs before the activity has a
    // context.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The null check is repeated under the lock so two threads that both saw null still create
        // only one manager. The volatile field makes the finished reference visible to other
        // threads.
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

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      SpeedGameV2ActivityInjector speedGameV2ActivityInjector = ((SpeedGameV2ActivityInjector) generatedComponent());
      SpeedGameV2Activity unsafeCasted = ((SpeedGameV2Activity) this);
      speedGameV2ActivityInjector.inject(unsafeCasted);
    }
  }

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
