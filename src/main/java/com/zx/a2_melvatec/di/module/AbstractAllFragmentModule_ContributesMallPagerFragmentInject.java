/*
 * Wires MallPagerFragment into fragment injection. The fragment's class maps to the builder of the
 * subcomponent declared below, which carries MallPagerFragmentModule together with the parent
 * component's bindings.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.MallPagerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesMallPagerFragmentInject.MallPagerFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesMallPagerFragmentInject {
  /**
   * The private constructor blocks instantiation, because this abstract module is used only for
   * its annotations.
   */
  private AbstractAllFragmentModule_ContributesMallPagerFragmentInject() {}

  @Binds
  @IntoMap
  @ClassKey(MallPagerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MallPagerFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = MallPagerFragmentModule.class)
  public interface MallPagerFragmentSubcomponent extends AndroidInjector<MallPagerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MallPagerFragment> {}
  }
}
