/*
 * Registers RedemptionCodeActivity for injection. A subcomponent builder is bound into the map
 * from activity class to injector factory. When that activity is injected, its class selects this
 * builder, which builds a subcomponent and injects the activity through it.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.RedemptionCodeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector.RedemptionCodeActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector {
  private AbstractAllActivityModule_ContributesRedemptionCodeActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(RedemptionCodeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RedemptionCodeActivitySubcomponent.Builder builder);

  /**
   * The subcomponent adds the bindings of RedemptionCodeActivityModule to everything the parent
   * component already provides.
   */
  @Subcomponent(modules = RedemptionCodeActivityModule.class)
  public interface RedemptionCodeActivitySubcomponent extends AndroidInjector<RedemptionCodeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RedemptionCodeActivity> {}
  }
}
