/*
 * Supplies UploadLogActivity with Hilt injection once the activity's context exists.
 * setupInjection registers the listener, and componentManager() builds the
 * ActivityComponentManager on first use. inject() casts the component to UploadLogInjector and
 * injects this activity. The injected flag limits injection to one pass per instance, and
 * ViewModels come from Hilt's activity factory.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt generated base class for {@link UploadLogActivity}.
 */
abstract class Hilt_UploadLogActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public Hilt_UploadLogActivity() {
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
    // This unlocked check is the fast path: once the manager exists, callers return it without
    // locking. Only the earliest callers ever enter the synchronized block.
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
    // Every call after the first finds the flag true and does nothing, so members are injected
    // once per instance.
    if (!injected) {
      injected = true;
      UploadLogInjector uploadLogInjector = ((UploadLogInjector) generatedComponent());
      UploadLogActivity unsafeCasted = ((UploadLogActivity) this);
      uploadLogInjector.inject(unsafeCasted);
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
