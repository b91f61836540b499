package com.zx.a2_melvatec.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Generated-style Hilt base of MelvaTecApplication. The component manager builds the singleton
 * component (DaggerAppComponent) on first use, and onCreate injects the application through
 * MelvaTecApplication_GeneratedInjector before the subclass body runs.
 */
public abstract class Hilt_MelvaTecApplication extends Application implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
          .setApplicationContextModule(new ApplicationContextModule(Hilt_MelvaTecApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // The component must implement MelvaTecApplication_GeneratedInjector, otherwise this cast throws.
      ((MelvaTecApplication_GeneratedInjector) generatedComponent()).inject((MelvaTecApplication) this);
    }
  }
}
