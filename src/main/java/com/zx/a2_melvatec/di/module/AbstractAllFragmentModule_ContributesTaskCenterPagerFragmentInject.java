/*
 * Registers an injector for TaskCenterPagerFragment with dagger-android. The @Binds method puts
 * the nested subcomponent's Builder into the injector-factory map, keyed by the fragment's class.
 * Injecting that fragment looks up this entry and builds a subcomponent configured by
 * TaskCenterPagerFragmentModule.
 */
package com.zx.a2_melvatec.di.module;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.ui.main.fragment.TaskCenterPagerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject.TaskCenterPagerFragmentSubcomponent.class)
public abstract class AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject {
  /**
   * The private constructor means the module is never instantiated; it supplies only its abstract
   * binding and its subcomponent.
   */
  private AbstractAllFragmentModule_ContributesTaskCenterPagerFragmentInject() {}

  /**
   * The class key must be unique within the map, so a second binding for this fragment class would
   * clash.
   */
  @Binds
  @IntoMap
  @ClassKey(TaskCenterPagerFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(TaskCenterPagerFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = TaskCenterPagerFragmentModule.class)
  public interface TaskCenterPagerFragmentSubcomponent extends AndroidInjector<TaskCenterPagerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TaskCenterPagerFragment> {}
  }
}
