/*
 * Dagger members injector for MallPagerFragment: it keeps a MallPresenter provider and, on each
 * injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.MallPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MallPagerFragment_MembersInjector implements MembersInjector<MallPagerFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<MallPresenter> mPresenterProvider;

  public MallPagerFragment_MembersInjector(Provider<MallPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MallPagerFragment> create(
      Provider<MallPresenter> mPresenterProvider) {
    return new MallPagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MallPagerFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
