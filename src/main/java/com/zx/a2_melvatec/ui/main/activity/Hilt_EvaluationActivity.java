/*
 * Performs Hilt field injection for EvaluationActivity when its context becomes available. The
 * listener set up in the constructor calls inject. inject reaches the component through
 * generatedComponent and componentManager and hands this activity to EvaluationActivityInjector.
 * The manager is created lazily under componentLock and cached in a volatile field, and the
 * injected flag prevents a second injection.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.zx.a2_melvatec.base.activity.BaseActivity;

/**
 * Base class that injects EvaluationActivity once the activity has a context. Only EvaluationActivity
 * may extend it, because inject casts this.
 */
abstract class Hilt_EvaluationActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Starts null; componentManager() fills it on first use and returns the same instance
   * afterwards.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Dedicated lock object for creating the manager, kept apart from the activity instance itself.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_EvaluationActivity() {
    this.registerInjectionListener();
  }

  /**
   * Registers the injection listener for subclasses.
   */
  public final void registerInjectionListener() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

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

  public void inject() {
    // A second call, such as a callback firing again, finds the flag set and does nothing.
    if (!injected) {
      injected = true;
      // The component must implement EvaluationActivityInjector, otherwise this cast throws.
      EvaluationActivityInjector injector = (EvaluationActivityInjector)
        generatedComponent();
      com.zx.a2_melvatec.ui.main.activity.EvaluationActivity _evaluationActivity = (com.zx.a2_melvatec.ui.main.activity.EvaluationActivity) this;
      injector.inject(_evaluationActivity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the framework a factory that tries Hilt ViewModels first and falls back on the one the
    // superclass returns.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
