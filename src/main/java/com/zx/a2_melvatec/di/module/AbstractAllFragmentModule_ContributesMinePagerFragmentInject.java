/*
 * Registers MinePagerFragment for injection. Under that fragment's class key, the module binds the
 * builder of a subcomponent including MinePagerFragmentModule. Injecting the fragment fetches this
 * builder, seeds it with the fragment, and builds the subcomponent.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.MinePagerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesMinePagerFragmentInject.MinePagerFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesMinePagerFragmentInject {
  private AbstractAllFragmentModule_ContributesMinePagerFragmentInject() {}

  @Binds
  @IntoMap
  @ClassKey(MinePagerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      MinePagerFragmentSubcomponent.Builder builder);

  /**
   * MinePagerFragmentModule is installed here only, so its bindings do not leak into the parent
   * component.
   */
  @Subcomponent(modules = MinePagerFragmentModule.class)
  public interface MinePagerFragmentSubcomponent extends AndroidInjector<MinePagerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MinePagerFragment> {}
  }
}
