/*
 * Registers SetPasswordActivity with the activity injector map. The class key points to this
 * file's subcomponent builder. Injecting the activity builds the subcomponent, seeds it with the
 * activity, and fills the activity's injected members.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.SetPasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesSetPasswordActivityInjector.SetPasswordActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesSetPasswordActivityInjector {
  private AbstractAllActivityModule_ContributesSetPasswordActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(SetPasswordActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SetPasswordActivitySubcomponent.Builder builder);

  /**
   * SetPasswordActivityModule is installed only in this subcomponent, not in the parent, so its
   * bindings stay local to SetPasswordActivity.
   */
  @Subcomponent(modules = SetPasswordActivityModule.class)
  public interface SetPasswordActivitySubcomponent extends AndroidInjector<SetPasswordActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SetPasswordActivity> {}
  }
}
