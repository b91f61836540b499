package com.zx.a2_melvatec.base.activity;

import Ob.f_2;

import base.BasePresenter;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.e_2;
import dagger.internal.q_2;

@e_2
@q_2
@SuppressWarnings("all")
public final class BaseActivity_MembersInjector<T extends BasePresenter> implements f_2<BaseActivity<T>> {
  public final Pc.c_2<T> presenterProvider;

  public BaseActivity_MembersInjector(Pc.c_2<T> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> f_2<BaseActivity<T>> create(
      Pc.c_2<T> presenterProvider) {
    return new BaseActivity_MembersInjector<T>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.zx.a2_melvatec.base.activity.BaseActivity.mPresenter")
  public static <T extends BasePresenter> void injectPresenter(BaseActivity<T> instance,
      T presenter) {
    instance.presenter = presenter;
  }
}
