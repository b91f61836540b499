/*
 * Sets up injection for FaceInvitationActivity. It declares a subcomponent with
 * FaceInvitationActivityModule and places its builder in the factory map, keyed by the activity
 * class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.FaceInvitationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * The parent graph gains this subcomponent only when it installs this module.
 */
@Module(subcomponents = AbstractAllActivityModule_ContributesFaceInvitationActivityInjector.FaceInvitationActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesFaceInvitationActivityInjector {
  private AbstractAllActivityModule_ContributesFaceInvitationActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(FaceInvitationActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FaceInvitationActivitySubcomponent.Builder builder);

  @Subcomponent(modules = FaceInvitationActivityModule.class)
  public interface FaceInvitationActivitySubcomponent extends AndroidInjector<FaceInvitationActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FaceInvitationActivity> {}
  }
}
