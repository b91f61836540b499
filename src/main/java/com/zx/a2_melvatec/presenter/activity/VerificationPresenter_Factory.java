/*
 * Implements Dagger's Factory for VerificationPresenter. get passes through provideInstance, which
 * asks the stored Provider for a DataManager and builds a new presenter on every call. The static
 * create wraps a provider, and newVerificationPresenter builds a presenter from a DataManager
 * given directly, without any provider.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationPresenter_Factory implements Factory<VerificationPresenter> {

    private final Provider<DataManager> dataManagerProvider;

    public VerificationPresenter_Factory(Provider<DataManager> provider) {
        this.dataManagerProvider = provider;
    }

    @Override // javax.inject.Provider
    public VerificationPresenter get() {
        return provideInstance(this.dataManagerProvider);
    }

    public static VerificationPresenter provideInstance(Provider<DataManager> provider) {
        return new VerificationPresenter(provider.get());
    }

    public static VerificationPresenter_Factory create(Provider<DataManager> provider) {
        return new VerificationPresenter_Factory(provider);
    }

    public static VerificationPresenter newVerificationPresenter(DataManager dataManager) {
        return new VerificationPresenter(dataManager);
    }
}
