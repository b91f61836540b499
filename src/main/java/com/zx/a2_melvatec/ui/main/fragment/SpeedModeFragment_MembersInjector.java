/*
 * Dagger members injector for SpeedModeFragment: it keeps a SpeedLinePresenter provider and, on
 * each injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import app.presenter2.SpeedLinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpeedModeFragment_MembersInjector implements MembersInjector<SpeedModeFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<SpeedLinePresenter> mPresenterProvider;

  public SpeedModeFragment_MembersInjector(Provider<SpeedLinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SpeedModeFragment> create(
      Provider<SpeedLinePresenter> mPresenterProvider) {
    return new SpeedModeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SpeedModeFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
