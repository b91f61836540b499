/*
 * Makes ModeChoiceFragment injectable even though the file name says ModeAdapte. The subcomponent
 * and its map key both refer to ModeChoiceFragment, so only that class finds this factory.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AbstractAllFragmentModule_ContributesModeAdapteFragmentInject.ModeChoiceFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesModeAdapteFragmentInject {
  private AbstractAllFragmentModule_ContributesModeAdapteFragmentInject() {}

  /**
   * Another module binding the ModeChoiceFragment class key would give a duplicate map key, which
   * Dagger rejects.
   */
  @Binds
  @IntoMap
  @ClassKey(ModeChoiceFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ModeChoiceFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ModeChoiceFragmentModule.class)
  public interface ModeChoiceFragmentSubcomponent extends AndroidInjector<ModeChoiceFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ModeChoiceFragment> {}
  }
}
