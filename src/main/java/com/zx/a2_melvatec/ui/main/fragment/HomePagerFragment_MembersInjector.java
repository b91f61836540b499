/*
 * Dagger members injector for HomePagerFragment: it keeps a HomePresenter provider and, on each
 * injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePagerFragment_MembersInjector implements MembersInjector<HomePagerFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<HomePresenter> mPresenterProvider;

  public HomePagerFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomePagerFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomePagerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomePagerFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
