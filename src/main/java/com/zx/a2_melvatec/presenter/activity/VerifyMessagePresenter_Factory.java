/*
 * Implements Dagger's Factory for VerifyMessagePresenter. get delegates to provideInstance, which
 * pulls a DataManager from the stored Provider and constructs a new presenter on every call.
 * create wraps a provider in a factory, and newVerifyMessagePresenter builds a presenter directly
 * from a supplied DataManager.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyMessagePresenter_Factory implements Factory<VerifyMessagePresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public VerifyMessagePresenter_Factory(Provider<DataManager> provider) {
        this.dataManagerProvider = provider;
    }

    @Override // javax.inject.Provider
    public VerifyMessagePresenter get() {
        return provideInstance(this.dataManagerProvider);
    }

    public static VerifyMessagePresenter provideInstance(Provider<DataManager> provider) {
        return new VerifyMessagePresenter(provider.get());
    }

    public static VerifyMessagePresenter_Factory create(Provider<DataManager> provider) {
        return new VerifyMessagePresenter_Factory(provider);
    }

    public static VerifyMessagePresenter newVerifyMessagePresenter(DataManager dataManager) {
        return new VerifyMessagePresenter(dataManager);
    }
}
