/*
 * Dagger members injector for MinePagerFragment: it keeps a MinePresenter provider and, on each
 * injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinePagerFragment_MembersInjector implements MembersInjector<MinePagerFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<MinePresenter> mPresenterProvider;

  public MinePagerFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MinePagerFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new MinePagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MinePagerFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
