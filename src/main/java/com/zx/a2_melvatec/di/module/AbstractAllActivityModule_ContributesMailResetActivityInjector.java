/*
 * Binds injection for MailResetActivity. It declares a subcomponent that uses
 * MailResetActivityModule and puts its builder into the activity-keyed factory map.
 */
package com.zx.a2_melvatec.di.module;

import android.app.Activity;

import com.zx.a2_melvatec.ui.main.activity.MailResetActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllActivityModule_ContributesMailResetActivityInjector.MailResetActivitySubcomponent.class)
public abstract class AbstractAllActivityModule_ContributesMailResetActivityInjector {
  private AbstractAllActivityModule_ContributesMailResetActivityInjector() {}

  /**
   * The map key ties the exact class of MailResetActivity to this builder.
   */
  @Binds
  @IntoMap
  @ActivityKey(MailResetActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MailResetActivitySubcomponent.Builder builder);

  /**
   * The subcomponent is unscoped, and a new one is created each time the activity is injected.
   */
  @Subcomponent(modules = MailResetActivityModule.class)
  public interface MailResetActivitySubcomponent extends AndroidInjector<MailResetActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MailResetActivity> {}
  }
}
