/*
 * Makes PickerCountryActivity injectable. The subcomponent declared here becomes a child of
 * whatever component installs this module, so it can use the parent's bindings. Its builder is
 * entered into the activity-keyed factory map that per-activity injection consults.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.PickerCountryActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPickerCountryActivityInjector.PickerCountryActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPickerCountryActivityInjector {
  private AbstractAllActivityModule_ContributesPickerCountryActivityInjector() {}

  /**
   * Binding the builder works because AndroidInjector.Builder is itself an
   * AndroidInjector.Factory; each create call seeds a new subcomponent with one activity instance.
   */
  @Binds
  @IntoMap
  @ActivityKey(PickerCountryActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PickerCountryActivitySubcomponent.Builder builder);

  @Subcomponent(modules = PickerCountryActivityModule.class)
  public interface PickerCountryActivitySubcomponent extends AndroidInjector<PickerCountryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PickerCountryActivity> {}
  }
}
