/*
 * Registers RegisteredMailFragment in the class-keyed map of fragment injector factories. The
 * bound value is the builder of a subcomponent using RegisteredMailFragmentModule, so that
 * fragment's injection draws on those bindings and on the parent's.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject.RegisteredMailFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject {
  private AbstractAllFragmentModule_ContributesRegisteredMailFragmentInject() {}

  @Binds
  @IntoMap
  @ClassKey(RegisteredMailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RegisteredMailFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent is a child of whichever component installs this module, so it can use that
   * component's bindings as well as its own.
   */
  @Subcomponent(modules = RegisteredMailFragmentModule.class)
  public interface RegisteredMailFragmentSubcomponent extends AndroidInjector<RegisteredMailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RegisteredMailFragment> {}
  }
}
