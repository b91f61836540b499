/*
 * Dagger-generated injector that fills the presenter field of a BasePresenterFragment.
 * injectMembers asks the provider for a presenter on each call and stores it, while the static
 * injectMPresenter stores one the caller already has. create builds the injector from a provider.
 */
package com.zx.a2_melvatec.base.fragment;

import javax.inject.Provider;
import base.BasePresenter;

import dagger.MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BasePresenterFragmentMembersInjector<T extends BasePresenter> implements
        MembersInjector<BasePresenterFragment<T>> {
    public final Provider<T> presenterProvider;

    public BasePresenterFragmentMembersInjector(Provider<T> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<BasePresenterFragment<T>> create(Provider<T> presenterProvider) {
        return new BasePresenterFragmentMembersInjector<>(presenterProvider);
    }

    @Override
    public void injectMembers(BasePresenterFragment<T> instance) {
        // get() is called once per fragment injected, so whether instances are shared depends on
        // the provider's scope.
        instance.mPresenter = this.presenterProvider.get();
    }

    @InjectedFieldSignature("com.zx.a2_melvatec.base.fragment.BaseFragment.mPresenter")
    public static <T extends BasePresenter> void injectMPresenter(BasePresenterFragment<T> instance, T mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
