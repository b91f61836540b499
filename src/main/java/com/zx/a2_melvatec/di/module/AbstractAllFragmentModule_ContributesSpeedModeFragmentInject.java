/*
 * Registers an injector for SpeedModeFragment with dagger-android. The @Binds method adds the
 * nested subcomponent's Builder to the factory map under SpeedModeFragment's class key. Injecting
 * that fragment then creates a subcomponent that uses SpeedModeFragmentModule.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllFragmentModule_ContributesSpeedModeFragmentInject.SpeedModeFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesSpeedModeFragmentInject {
  /**
   * The private constructor blocks instantiation; the module works only through its abstract
   * binding.
   */
  private AbstractAllFragmentModule_ContributesSpeedModeFragmentInject() {}

  /**
   * The map entry is keyed by class, so each fragment type may be bound only once per component.
   */
  @Binds
  @IntoMap
  @ClassKey(SpeedModeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SpeedModeFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = SpeedModeFragmentModule.class)
  public interface SpeedModeFragmentSubcomponent extends AndroidInjector<SpeedModeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SpeedModeFragment> {}
  }
}
