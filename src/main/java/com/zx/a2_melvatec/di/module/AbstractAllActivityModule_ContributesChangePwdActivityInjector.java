/*
 * Connects ChangePwdActivity to injection through a subcomponent that includes
 * ChangePwdActivityModule. The subcomponent's builder goes into the factory map under the
 * ChangePwdActivity class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.ChangePwdActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * Listing the subcomponent here makes it a child of the component that installs this module.
 */
@Module(subcomponents = AbstractAllActivityModule_ContributesChangePwdActivityInjector.ChangePwdActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesChangePwdActivityInjector {
  /**
   * Private, so the class serves only as a binding declaration.
   */
  private AbstractAllActivityModule_ContributesChangePwdActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(ChangePwdActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChangePwdActivitySubcomponent.Builder builder);

  @Subcomponent(modules = ChangePwdActivityModule.class)
  public interface ChangePwdActivitySubcomponent extends AndroidInjector<ChangePwdActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChangePwdActivity> {}
  }
}
