/*
 * Registers an injector for SpeedIngFragment with dagger-android. The @Binds method adds the
 * nested subcomponent's Builder to the factory map under SpeedIngFragment's class key. Injecting
 * that fragment then creates a subcomponent that uses SpeedIngFragmentModule.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllFragmentModule_ContributesSpeedIngFragmentInject.SpeedIngFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesSpeedIngFragmentInject {
  /**
   * The private constructor blocks instantiation; the module works only through its abstract
   * binding.
   */
  private AbstractAllFragmentModule_ContributesSpeedIngFragmentInject() {}

  /**
   * The map entry is keyed by class, so each fragment type may be bound only once per component.
   */
  @Binds
  @IntoMap
  @ClassKey(SpeedIngFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SpeedIngFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = SpeedIngFragmentModule.class)
  public interface SpeedIngFragmentSubcomponent extends AndroidInjector<SpeedIngFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SpeedIngFragment> {}
  }
}
