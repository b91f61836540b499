/*
 * Dagger members injector for RegisteredPhoneFragment: it keeps a RegisterPresenter provider and,
 * on each injection, passes a presenter from it to the shared base-fragment injector.
 */
package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import com.zx.a2_melvatec.presenter.fragment.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisteredPhoneFragment_MembersInjector implements MembersInjector<RegisteredPhoneFragment> {
  /**
   * The same presenter type also serves RegisteredMailFragment's injector, and it is held here
   * until injection time.
   */
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisteredPhoneFragment_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisteredPhoneFragment> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisteredPhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisteredPhoneFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider's binding.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
