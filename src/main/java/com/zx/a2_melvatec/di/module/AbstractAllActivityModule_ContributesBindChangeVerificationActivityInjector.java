/*
 * Wires injection for BindChangeVerificationActivity. A subcomponent using
 * BindChangeVerificationActivityModule is declared, and its builder is entered in the
 * activity-keyed factory map.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.BindChangeVerificationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector.BindChangeVerificationActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector {
  private AbstractAllActivityModule_ContributesBindChangeVerificationActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(BindChangeVerificationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BindChangeVerificationActivitySubcomponent.Builder builder);

  /**
   * Modules listed here exist only in this activity's graph, on top of the parent's bindings.
   */
  @Subcomponent(modules = BindChangeVerificationActivityModule.class)
  public interface BindChangeVerificationActivitySubcomponent extends AndroidInjector<BindChangeVerificationActivity> {
    /**
     * Callers seed the activity instance into this builder before build, and the built graph then
     * injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BindChangeVerificationActivity> {}
  }
}
