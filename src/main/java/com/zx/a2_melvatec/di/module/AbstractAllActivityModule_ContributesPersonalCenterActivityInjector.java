/*
 * Wires the injector for PersonalCenterActivity. It declares a subcomponent with
 * PersonalCenterActivityModule and binds that subcomponent's builder into the factory map, keyed
 * by the activity class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.PersonalCenterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPersonalCenterActivityInjector.PersonalCenterActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPersonalCenterActivityInjector {
  private AbstractAllActivityModule_ContributesPersonalCenterActivityInjector() {}

  /**
   * The builder is the factory value; a lookup by class returns it, and it creates the
   * subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(PersonalCenterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PersonalCenterActivitySubcomponent.Builder builder);

  @Subcomponent(modules = PersonalCenterActivityModule.class)
  public interface PersonalCenterActivitySubcomponent extends AndroidInjector<PersonalCenterActivity> {
    /**
     * The builder takes the PersonalCenterActivity instance and then builds the graph that injects
     * it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PersonalCenterActivity> {}
  }
}
