/*
 * Lets PhoneResetActivity receive its dependencies. The module declares a child subcomponent and
 * puts that subcomponent's builder into the activity-injector map. Injecting a PhoneResetActivity
 * then finds the builder by the activity's class and uses it to build a subcomponent.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.PhoneResetActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPhoneResetActivityInjector.PhoneResetActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPhoneResetActivityInjector {
  private AbstractAllActivityModule_ContributesPhoneResetActivityInjector() {}

  /**
   * The map key is the activity class, so a second binding with the same key would be rejected
   * when Dagger builds the graph.
   */
  @Binds
  @IntoMap
  @ActivityKey(PhoneResetActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PhoneResetActivitySubcomponent.Builder builder);

  @Subcomponent(modules = PhoneResetActivityModule.class)
  public interface PhoneResetActivitySubcomponent extends AndroidInjector<PhoneResetActivity> {
    /**
     * seedInstance receives the activity being injected, so the activity itself can be injected
     * inside this subcomponent.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PhoneResetActivity> {}
  }
}
