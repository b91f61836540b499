/*
 * Lists the fragment types of the main UI and declares BaseFragmentComponent as a subcomponent of
 * whichever component installs this module. Unlike the per-fragment modules, none of these
 * abstract methods carries @Binds, @Provides or a multibinding annotation. Because of that, none
 * of them adds an injector factory for its fragment by itself.
 */
package com.zx.a2_melvatec.di.module;

import com.zx.a2_melvatec.di.component.BaseFragmentComponent;
import com.zx.a2_melvatec.ui.main.fragment.HomePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.LoginPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.MallPagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.MinePagerFragment;
import com.zx.a2_melvatec.ui.main.fragment.ModeChoiceFragment;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredMailFragment;
import com.zx.a2_melvatec.ui.main.fragment.RegisteredPhoneFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedIngFragment;
import com.zx.a2_melvatec.ui.main.fragment.SpeedModeFragment;
import com.zx.a2_melvatec.ui.main.fragment.TaskCenterPagerFragment;

import dagger.Module;

@Module(subcomponents = BaseFragmentComponent.class)
public abstract class AbstractAllFragmentModule {
  /**
   * The per-fragment modules named AbstractAllFragmentModule_Contributes…Inject, such as the one
   * for HomePagerFragment, are where a fragment's injector factory is actually bound into the map.
   */
  abstract MinePagerFragment contributesMinePagerFragmentInject();

  abstract RegisteredPhoneFragment contributesRegisteredPhoneFragmentInject();

  abstract RegisteredMailFragment contributesRegisteredMailFragmentInject();

  abstract LoginPhoneFragment contributesLoginPhoneFragmentInject();

  abstract LoginMailFragment contributesLoginMailFragmentInject();

  abstract HomePagerFragment contributesHomePagerFragmentInject();

  /**
   * The method name says ModeAdapte but the return type is ModeChoiceFragment. The module
   * AbstractAllFragmentModule_ContributesModeAdapteFragmentInject uses the same name and binds
   * ModeChoiceFragment.
   */
  abstract ModeChoiceFragment contributesModeAdapteFragmentInject();

  abstract SpeedIngFragment contributesSpeedIngFragmentInject();

  abstract MallPagerFragment contributesMallPagerFragmentInject();

  abstract TaskCenterPagerFragment contributesTaskCenterPagerFragmentInject();

  abstract SpeedModeFragment contributesSpeedModeFragmentInject();

}
