/*
 * Makes RouteSelectionActivity injectable. The builder of the subcomponent declared below is
 * placed into the activity-keyed map of injector factories. That subcomponent pulls in
 * RouteSelectionActivityModule, so bindings from that module are available only while injecting
 * this activity type.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.RouteSelectionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesRouteSelectionActivityInjector.RouteSelectionActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesRouteSelectionActivityInjector {
  private AbstractAllActivityModule_ContributesRouteSelectionActivityInjector() {}

  /**
   * Duplicating this key in another module would cause a graph-building error, because map
   * multibindings require unique keys.
   */
  @Binds
  @IntoMap
  @ActivityKey(RouteSelectionActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      RouteSelectionActivitySubcomponent.Builder builder);

  @Subcomponent(modules = RouteSelectionActivityModule.class)
  public interface RouteSelectionActivitySubcomponent extends AndroidInjector<RouteSelectionActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RouteSelectionActivity> {}
  }
}
