/*
 * Injects SpeedSettingActivity's dependencies through Hilt once the activity has a context. A
 * listener added in the constructor calls inject(). inject() asks componentManager() for the
 * component, casts it to SpeedSettingActivityInjector and hands this activity over.
 * componentManager() creates the ActivityComponentManager at most once, and generatedComponent()
 * always goes through it.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt generated base class for {@link SpeedSettingActivity}.
 */
abstract class Hilt_SpeedSettingActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public Hilt_SpeedSettingActivity() {
    setupInjection();
  }

  private void setupInjection() {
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
    // The flag is set before the injector runs, so a repeated call returns without injecting
    // twice. If the injector throws, the flag stays set.
    if (!injected) {
      injected = true;
      SpeedSettingActivityInjector speedSettingActivityInjector = ((SpeedSettingActivityInjector) generatedComponent());
      // This cast throws ClassCastException unless the runtime object is a SpeedSettingActivity or
      // a subclass of it.
      SpeedSettingActivity unsafeCasted = ((SpeedSettingActivity) this);
      speedSettingActivityInjector.inject(unsafeCasted);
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
