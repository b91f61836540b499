/*
 * Injects the presenter into any BaseActivity: injectMembers asks the provider for a T on each
 * call and passes it to the static injectPresenter, which assigns the presenter field. The generic
 * parameter keeps the injected presenter's type tied to the activity's own T.
 */
package com.zx.a2_melvatec.base.activity;

import dagger.MembersInjector;

import base.BasePresenter;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings("all")
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  public final javax.inject.Provider<T> presenterProvider;

  public BaseActivity_MembersInjector(javax.inject.Provider<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(
      javax.inject.Provider<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.base.activity.BaseActivity.mPresenter")
  public static <T extends BasePresenter> void injectPresenter(BaseActivity<T> instance,
      T presenter) {
    // Direct field write, possible because this class is in the same package as BaseActivity and
    // so can reach its protected field.
    instance.presenter = presenter;
  }
}
