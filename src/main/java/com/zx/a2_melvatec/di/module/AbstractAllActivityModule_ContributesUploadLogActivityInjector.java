/*
 * Adds UploadLogActivity to the activity-class-keyed injector factory map. The bound value is the
 * builder of a subcomponent declared here, and injecting that activity looks up its class to get
 * the builder and create the injector.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.UploadLogActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesUploadLogActivityInjector.UploadLogActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesUploadLogActivityInjector {
  private AbstractAllActivityModule_ContributesUploadLogActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(UploadLogActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      UploadLogActivitySubcomponent.Builder builder);

  /**
   * Bindings from UploadLogActivityModule are visible only inside this subcomponent.
   */
  @Subcomponent(modules = UploadLogActivityModule.class)
  public interface UploadLogActivitySubcomponent extends AndroidInjector<UploadLogActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UploadLogActivity> {}
  }
}
