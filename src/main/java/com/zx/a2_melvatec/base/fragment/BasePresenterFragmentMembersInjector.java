package com.zx.a2_melvatec.base.fragment;

import annotation.Provider;
import base.BasePresenter;

import di.MembersInjector;

import dagger.internal.e_2;
import dagger.internal.j_2;
import dagger.internal.q_2;

@q_2
@e_2
public final class BasePresenterFragmentMembersInjector<T extends BasePresenter> implements
        MembersInjector<BasePresenterFragment<T>> {
    /**
     * Supplies the presenter; injectMembers asks it anew on every call.
     */
    public final Provider<T> presenterProvider;

    public BasePresenterFragmentMembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BasePresenterFragment<T>> create(Provider<T> presenterProvider) {
        return new BasePresenterFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BasePresenterFragment<T> instance) {
        // Overwrites any presenter already set on the instance.
        instance.mPresenter = this.presenterProvider.get();
    }

    @j_2("com.zx.a2_melvatec.base.fragment.BaseFragment.mPresenter")
    public static <T extends BasePresenter> void injectMPresenter(BasePresenterFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
