/*
 * Registers LoginMailFragment for injection. Its class keys the builder of a subcomponent that
 * adds LoginMailFragmentModule to the parent's bindings, and injecting the fragment looks up that
 * builder to create the subcomponent.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.LoginMailFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesLoginMailFragmentInject.LoginMailFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesLoginMailFragmentInject {
  private AbstractAllFragmentModule_ContributesLoginMailFragmentInject() {}

  @Binds
  @IntoMap
  @ClassKey(LoginMailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LoginMailFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = LoginMailFragmentModule.class)
  public interface LoginMailFragmentSubcomponent extends AndroidInjector<LoginMailFragment> {
    /**
     * seedInstance on this builder receives the LoginMailFragment being injected, before build is
     * called.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginMailFragment> {}
  }
}
