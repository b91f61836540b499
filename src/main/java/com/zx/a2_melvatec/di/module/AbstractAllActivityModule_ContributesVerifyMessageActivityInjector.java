/*
 * Makes VerifyMessageActivity injectable through the activity-keyed factory map. This module's
 * subcomponent becomes a child of the installing component, and the subcomponent's builder is the
 * factory stored for that class.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.VerifyMessageActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesVerifyMessageActivityInjector.VerifyMessageActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesVerifyMessageActivityInjector {
  private AbstractAllActivityModule_ContributesVerifyMessageActivityInjector() {}

  @Binds
  @IntoMap
  @ActivityKey(VerifyMessageActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      VerifyMessageActivitySubcomponent.Builder builder);

  @Subcomponent(modules = VerifyMessageActivityModule.class)
  public interface VerifyMessageActivitySubcomponent extends AndroidInjector<VerifyMessageActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<VerifyMessageActivity> {}
  }
}
