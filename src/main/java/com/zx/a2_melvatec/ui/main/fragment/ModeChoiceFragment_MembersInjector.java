package com.zx.a2_melvatec.ui.main.fragment;

import com.zx.a2_melvatec.base.fragment.BasePresenterFragmentMembersInjector;
import app.presenter2.CheckModePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModeChoiceFragment_MembersInjector implements MembersInjector<ModeChoiceFragment> {
  private final Provider<CheckModePresenter> mPresenterProvider;

  public ModeChoiceFragment_MembersInjector(Provider<CheckModePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModeChoiceFragment> create(
      Provider<CheckModePresenter> mPresenterProvider) {
    return new ModeChoiceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModeChoiceFragment instance) {
    // CheckModePresenter is obtained at injection time, not when this injector is built, and set
    // through the base class injector.
    BasePresenterFragmentMembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
