/*
 * Injects an EvaluationActivity's members by passing values from two providers to
 * BaseActivity_MembersInjector: a fragment DispatchingAndroidInjector and an EvaluationPresenter.
 * create builds the injector from those providers. injectMembers fetches each value with get() at
 * injection time and sets it on the given activity.
 */
package com.zx.a2_melvatec.ui.main.activity;

import androidx.fragment.app.Fragment;

import com.zx.a2_melvatec.base.activity.BaseActivity_MembersInjector;
import com.zx.a2_melvatec.presenter.activity.EvaluationPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class EvaluationActivity_MembersInjector
    implements MembersInjector<EvaluationActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>>
      mFragmentDispatchingAndroidInjectorProvider;

  private final Provider<EvaluationPresenter> mPresenterProvider;

  public EvaluationActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>>
          mFragmentDispatchingAndroidInjectorProvider,
      Provider<EvaluationPresenter> mPresenterProvider) {
    this.mFragmentDispatchingAndroidInjectorProvider =
        mFragmentDispatchingAndroidInjectorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EvaluationActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>>
          mFragmentDispatchingAndroidInjectorProvider,
      Provider<EvaluationPresenter> mPresenterProvider) {
    return new EvaluationActivity_MembersInjector(
        mFragmentDispatchingAndroidInjectorProvider, mPresenterProvider);
  }

  /**
   * The fragment injector is set before the presenter. Whether get() returns a new or a shared
   * instance depends on each provider's binding.
   */
  @Override
  public void injectMembers(EvaluationActivity instance) {
    BaseActivity_MembersInjector.injectMFragmentDispatchingAndroidInjector(
        instance, mFragmentDispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
