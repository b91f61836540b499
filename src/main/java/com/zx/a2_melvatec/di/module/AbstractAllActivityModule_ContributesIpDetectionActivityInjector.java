/*
 * Declares the injector for IpDetectionActivity. A subcomponent with IpDetectionActivityModule is
 * created, and its builder is bound into the factory map under that activity's class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.IpDetectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesIpDetectionActivityInjector.IpDetectionActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesIpDetectionActivityInjector {
  private AbstractAllActivityModule_ContributesIpDetectionActivityInjector() {}

  /**
   * Removing this entry leaves IpDetectionActivity without a factory, and injecting it then fails
   * at run time.
   */
  @Binds
  @IntoMap
  @ActivityKey(IpDetectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      IpDetectionActivitySubcomponent.Builder builder);

  @Subcomponent(modules = IpDetectionActivityModule.class)
  public interface IpDetectionActivitySubcomponent extends AndroidInjector<IpDetectionActivity> {
    /**
     * The activity instance is seeded into this builder before build is called.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<IpDetectionActivity> {}
  }
}
