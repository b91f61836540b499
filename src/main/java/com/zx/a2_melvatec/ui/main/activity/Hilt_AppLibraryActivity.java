/*
 * Hilt base class for AppLibraryActivity: it injects the activity once when its context is
 * available and builds its component manager on first request. It also offers two
 * acceleration-state hooks for the screen to use: one that the screen overrides, and one that
 * marks a view as selected.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.zx.a2_melvatec.base.activity.BaseActivity;

abstract class Hilt_AppLibraryActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Written once under componentLock; volatile makes that write visible to the unlocked read.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Makes inject() a no-op after its first run.
   */
  public boolean injected = false;

  public Hilt_AppLibraryActivity() {
    // The listener has to be in place before the context becomes available, so it is added during
    // construction.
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
    // The lock is taken only while the manager is still null; the second test covers a thread that
    // lost the race.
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
      injected = true;
      // Uses this activity's own injectAppLibraryActivity method rather than inject.
      AppLibraryActivityInjector injector = (AppLibraryActivityInjector)
        generatedComponent();
      com.zx.a2_melvatec.ui.main.activity.AppLibraryActivity _appLibraryActivity = (com.zx.a2_melvatec.ui.main.activity.AppLibraryActivity) this;
      injector.injectAppLibraryActivity(_appLibraryActivity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Hook for the acceleration speed and state; the screen overrides it to show the state. */
  public void onSpeedUpdated(int speed, int status) {
  }

  /** Marks view as selected while the acceleration state is non-zero. */
  public void updateStatusView(android.view.View view, int status) {
    // Any non-zero status selects the view, for example 2 or -1; only 0 clears it.
    view.setSelected(status != 0);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory handles Hilt view models and passes other requests to the superclass's
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
