/*
 * Makes LoginPhoneFragment injectable. A subcomponent for that fragment type is declared, and its
 * builder is bound under the fragment's class in the map of fragment injector factories that
 * fragment injection reads.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.LoginPhoneFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject.LoginPhoneFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject {
  private AbstractAllFragmentModule_ContributesLoginPhoneFragmentInject() {}

  /**
   * The value is the builder itself, since AndroidInjector.Builder implements
   * AndroidInjector.Factory; each create call builds a new subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginPhoneFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LoginPhoneFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = LoginPhoneFragmentModule.class)
  public interface LoginPhoneFragmentSubcomponent extends AndroidInjector<LoginPhoneFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginPhoneFragment> {}
  }
}
