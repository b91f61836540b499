/*
 * Enables injection for HomePagerFragment, an androidx fragment. The builder of the subcomponent
 * declared here is bound into a map keyed by fragment class, and injecting that fragment retrieves
 * this factory to build the subcomponent.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.HomePagerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesHomePagerFragmentInject.HomePagerFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesHomePagerFragmentInject {
  private AbstractAllFragmentModule_ContributesHomePagerFragmentInject() {}

  @Binds
  @IntoMap
  @ClassKey(HomePagerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      HomePagerFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = HomePagerFragmentModule.class)
  public interface HomePagerFragmentSubcomponent extends AndroidInjector<HomePagerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<HomePagerFragment> {}
  }
}
