/*
 * Wires PosterActivity into injection by map lookup. The activity's class keys an entry whose
 * value is the builder of the subcomponent declared below. That subcomponent carries the bindings
 * of PosterActivityModule on top of those from its parent.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.PosterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesPosterActivityInjector.PosterActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesPosterActivityInjector {
  /**
   * The private constructor keeps this abstract holder from being instantiated, because Dagger
   * only reads its annotations.
   */
  private AbstractAllActivityModule_ContributesPosterActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(PosterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      PosterActivitySubcomponent.Builder builder);

  @Subcomponent(modules = PosterActivityModule.class)
  public interface PosterActivitySubcomponent extends AndroidInjector<PosterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<PosterActivity> {}
  }
}
