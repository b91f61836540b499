/*
 * Registers VerificationCodeActivity for injection. Under that activity's class key, the module
 * binds the builder of a subcomponent that includes VerificationCodeActivityModule. Activity
 * injection finds this factory by class and uses it to inject the activity instance.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.VerificationCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesVerificationCodeActivityInjector.VerificationCodeActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesVerificationCodeActivityInjector {
  private AbstractAllActivityModule_ContributesVerificationCodeActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(VerificationCodeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      VerificationCodeActivitySubcomponent.Builder builder);

  @Subcomponent(modules = VerificationCodeActivityModule.class)
  public interface VerificationCodeActivitySubcomponent extends AndroidInjector<VerificationCodeActivity> {
    /**
     * The builder is abstract; Dagger supplies its implementation, which seeds the activity
     * instance and then builds the subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VerificationCodeActivity> {}
  }
}
