/*
 * Registers the injector for CompleteMaterialActivity. It declares a subcomponent with
 * CompleteMaterialActivityModule and maps the activity class to that subcomponent's builder.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.CompleteMaterialActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector.CompleteMaterialActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector {
  private AbstractAllActivityModule_ContributesCompleteMaterialActivityInjector() {}

  /**
   * Each activity class may be keyed only once; Dagger rejects a second entry for the same class.
   */
  @Binds
  @IntoMap
  @ActivityKey(CompleteMaterialActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CompleteMaterialActivitySubcomponent.Builder builder);

  @Subcomponent(modules = CompleteMaterialActivityModule.class)
  public interface CompleteMaterialActivitySubcomponent extends AndroidInjector<CompleteMaterialActivity> {
    /**
     * The builder binds the activity instance, so the module may inject it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CompleteMaterialActivity> {}
  }
}
