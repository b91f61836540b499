/*
 * Registers an injector for RegisteredPhoneFragment with dagger-android. The @Binds method puts
 * the nested subcomponent's Builder into the map of injector factories, keyed by the fragment's
 * class. Injecting a RegisteredPhoneFragment finds that entry, builds a subcomponent configured by
 * RegisteredPhoneFragmentModule, and injects the fragment through it.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject.RegisteredPhoneFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject {
  /**
   * The private constructor means the module is never instantiated; it supplies only its abstract
   * binding and its subcomponent.
   */
  private AbstractAllFragmentModule_ContributesRegisteredPhoneFragmentInject() {}

  /**
   * The class key must be unique within the map, so two bindings for this fragment class in one
   * component would clash.
   */
  @Binds
  @IntoMap
  @ClassKey(RegisteredPhoneFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegisteredPhoneFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = RegisteredPhoneFragmentModule.class)
  public interface RegisteredPhoneFragmentSubcomponent extends AndroidInjector<RegisteredPhoneFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisteredPhoneFragment> {}
  }
}
