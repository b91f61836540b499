/*
 * Runs Hilt field injection for ThemeActivity and routes its ViewModel creation through Hilt. The
 * constructor hooks in a context listener that calls inject(). inject() reaches the component
 * through a once-built ActivityComponentManager, casts it to ThemeActivityComponent and calls
 * injectThemeActivity on this activity. The manager, its lock and the injected flag are the state
 * these steps share.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt generated base class for {@link ThemeActivity}.
 */
abstract class Hilt_ThemeActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public Hilt_ThemeActivity() {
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
    // This method is public and not final, so a subclass could supply its own manager.
    // componentManager() calls it once, under componentLock.
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ThemeActivityComponent themeActivityComponent = ((ThemeActivityComponent) generatedComponent());
      ThemeActivity unsafeCasted = ((ThemeActivity) this);
      themeActivityComponent.injectThemeActivity(unsafeCasted);
    }
  }

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory in Hilt's activity factory, which falls back to the inherited
    // one for ViewModels that Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
