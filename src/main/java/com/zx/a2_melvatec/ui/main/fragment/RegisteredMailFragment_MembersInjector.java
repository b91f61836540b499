/*
 * Dagger members injector for RegisteredMailFragment: it keeps a RegisterPresenter provider and,
 * on each injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisteredMailFragment_MembersInjector implements MembersInjector<RegisteredMailFragment> {
  /**
   * The same presenter type also serves RegisteredPhoneFragment's injector, and it is held here
   * until injection time.
   */
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisteredMailFragment_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisteredMailFragment> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisteredMailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisteredMailFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
