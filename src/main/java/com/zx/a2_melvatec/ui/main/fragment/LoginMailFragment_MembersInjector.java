/*
 * Dagger members injector for LoginMailFragment: it keeps a LoginPresenter provider and, on each
 * injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMailFragment_MembersInjector implements MembersInjector<LoginMailFragment> {
  /**
   * Held rather than resolved so that no presenter is requested until injectMembers runs.
   */
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginMailFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginMailFragment> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginMailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginMailFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
