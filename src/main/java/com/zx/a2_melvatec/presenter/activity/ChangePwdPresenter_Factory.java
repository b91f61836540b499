/*
 * Dagger factory for ChangePwdPresenter. get() and provideInstance pull a DataManager from the
 * provider and construct a presenter. create wraps a provider in a new factory, and
 * newChangePwdPresenter builds a presenter from a DataManager given directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePwdPresenter_Factory implements Factory<ChangePwdPresenter> {
    private final Provider<DataManager> dataManagerProvider;

    public ChangePwdPresenter_Factory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ChangePwdPresenter get() {
        return provideInstance(dataManagerProvider);
    }

    public static ChangePwdPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
        // No caching: two get() calls yield two presenters, each built with whatever the provider
        // returns at that moment.
        return new ChangePwdPresenter(dataManagerProvider.get());
    }

    public static ChangePwdPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
        return new ChangePwdPresenter_Factory(dataManagerProvider);
    }

    public static ChangePwdPresenter newChangePwdPresenter(DataManager dataManager) {
        return new ChangePwdPresenter(dataManager);
    }
}
