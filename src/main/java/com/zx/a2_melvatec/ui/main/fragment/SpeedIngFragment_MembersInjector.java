/*
 * Dagger members injector for SpeedIngFragment: it keeps a SpeedingPresenter provider and, on each
 * injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.SpeedingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedIngFragment_MembersInjector implements MembersInjector<SpeedIngFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<SpeedingPresenter> mPresenterProvider;

  public SpeedIngFragment_MembersInjector(Provider<SpeedingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpeedIngFragment> create(
      Provider<SpeedingPresenter> mPresenterProvider) {
    return new SpeedIngFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpeedIngFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
