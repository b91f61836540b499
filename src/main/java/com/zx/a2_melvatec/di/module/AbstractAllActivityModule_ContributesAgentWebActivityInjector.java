/*
 * Binds the injector for AgentWebActivity. It declares a subcomponent built with
 * AgentWebActivityModule and places that subcomponent's builder in the factory map under the
 * activity's class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.AgentWebActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesAgentWebActivityInjector.AgentWebActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesAgentWebActivityInjector {
  /**
   * The private constructor keeps this holder of abstract bindings from being instantiated.
   */
  private AbstractAllActivityModule_ContributesAgentWebActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(AgentWebActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AgentWebActivitySubcomponent.Builder builder);

  @Subcomponent(modules = AgentWebActivityModule.class)
  public interface AgentWebActivitySubcomponent extends AndroidInjector<AgentWebActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AgentWebActivity> {}
  }
}
