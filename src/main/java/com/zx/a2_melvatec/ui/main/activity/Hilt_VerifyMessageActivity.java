/*
 * Hooks Hilt member injection into VerifyMessageActivity's creation. A context listener registered
 * in the constructor triggers inject(). inject() obtains the component through the lazily built
 * ActivityComponentManager, casts it to VerifyMessageActivity_MembersInjector and calls
 * injectVerifyMessageActivity with this activity. componentManager, componentLock and injected are
 * the state these steps share, and ViewModels are created through Hilt's activity factory.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt generated base class for {@link VerifyMessageActivity}.
 */
abstract class Hilt_VerifyMessageActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public Hilt_VerifyMessageActivity() {
    setupInjection();
  }

  private void setupInjection() {
    // Deferring to this callback means inject() runs only once the activity has a context, never
    // from the constructor itself.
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
    if (!injected) {
      injected = true;
      VerifyMessageActivity_MembersInjector verifyMessageActivity_MembersInjector = ((VerifyMessageActivity_MembersInjector) generatedComponent());
      // This cast throws ClassCastException unless the runtime object is a VerifyMessageActivity
      // or a subclass of it.
      VerifyMessageActivity unsafeCasted = ((VerifyMessageActivity) this);
      verifyMessageActivity_MembersInjector.injectVerifyMessageActivity(unsafeCasted);
    }
  }

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves the ViewModels it knows and hands all other requests to the inherited
    // factory passed here.
    return DefaultViewModelFactories.getActivityFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
