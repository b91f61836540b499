/*
 * Connects RegisteredActivity to injection. A subcomponent scoped to that one activity type is
 * declared, and its builder is bound into the activity-class-keyed factory map. Injecting the
 * activity looks up this entry and runs the resulting injector.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.RegisteredActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesRegisteredActivityInjector.RegisteredActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRegisteredActivityInjector {
  private AbstractAllActivityModule_ContributesRegisteredActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(RegisteredActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RegisteredActivitySubcomponent.Builder builder);

  @Subcomponent(modules = RegisteredActivityModule.class)
  public interface RegisteredActivitySubcomponent extends AndroidInjector<RegisteredActivity> {
    /**
     * seedInstance, inherited from AndroidInjector.Builder, takes the RegisteredActivity being
     * injected and makes it a binding inside this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisteredActivity> {}
  }
}
