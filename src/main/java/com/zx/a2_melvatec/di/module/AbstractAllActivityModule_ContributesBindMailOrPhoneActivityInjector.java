/*
 * Supplies the injector for BindMailOrPhoneActivity. It declares a subcomponent with
 * BindMailOrPhoneActivityModule and binds the subcomponent's builder into the factory map, keyed
 * by that activity class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.BindMailOrPhoneActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector.BindMailOrPhoneActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector {
  private AbstractAllActivityModule_ContributesBindMailOrPhoneActivityInjector() {}

  /**
   * The ActivityKey value must match the runtime class of the injected instance, or the lookup
   * misses this entry.
   */
  @Binds
  @IntoMap
  @ActivityKey(BindMailOrPhoneActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BindMailOrPhoneActivitySubcomponent.Builder builder);

  @Subcomponent(modules = BindMailOrPhoneActivityModule.class)
  public interface BindMailOrPhoneActivitySubcomponent extends AndroidInjector<BindMailOrPhoneActivity> {
    /**
     * AndroidInjector.Builder already supplies the create path, so no extra methods are declared.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BindMailOrPhoneActivity> {}
  }
}
