/*
 * Provides injection for ChangeUsernameActivity. A subcomponent carrying
 * ChangeUsernameActivityModule is declared, and its builder is stored in the activity-keyed
 * factory map.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.ChangeUsernameActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesChangeUsernameActivityInjector.ChangeUsernameActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesChangeUsernameActivityInjector {
  private AbstractAllActivityModule_ContributesChangeUsernameActivityInjector() {}

  /**
   * The binding is typed to the wildcard factory, so entries for every activity fit one map type.
   */
  @Binds
  @IntoMap
  @ActivityKey(ChangeUsernameActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChangeUsernameActivitySubcomponent.Builder builder);

  /**
   * ChangeUsernameActivityModule supplies the bindings for this screen; the rest come from the
   * parent graph.
   */
  @Subcomponent(modules = ChangeUsernameActivityModule.class)
  public interface ChangeUsernameActivitySubcomponent extends AndroidInjector<ChangeUsernameActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangeUsernameActivity> {}
  }
}
