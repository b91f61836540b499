/*
 * Gives VerificationCodeActivity Hilt member injection and a Hilt-aware ViewModel factory. The
 * constructor schedules inject() for when the activity gets its context. inject() reaches the
 * component via componentManager(), which builds one ActivityComponentManager on its first call.
 * It casts the component to VerificationCodeActivity_MembersInjector and calls
 * injectVerificationCodeActivity on this activity. The injected flag limits this to one pass.
 */
package com.zx.a2_melvatec.ui.main.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.BasePresenter;

import com.zx.a2_melvatec.base.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt generated base class for {@link VerificationCodeActivity}.
 */
abstract class Hilt_VerificationCodeActivity<T extends BasePresenter> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public Hilt_VerificationCodeActivity() {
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
    // The first read takes no lock, so once the manager exists no call waits on componentLock. The
    // second check inside the lock stops a racing thread from replacing a manager already built.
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
    // The flag is raised before the injector call, so a re-entered or repeated inject() returns at
    // once.
    if (!injected) {
      injected = true;
      VerificationCodeActivity_MembersInjector verificationCodeActivity_MembersInjector = ((VerificationCodeActivity_MembersInjector) generatedComponent());
      VerificationCodeActivity unsafeCasted = ((VerificationCodeActivity) this);
      verificationCodeActivity_MembersInjector.injectVerificationCodeActivity(unsafeCasted);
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
