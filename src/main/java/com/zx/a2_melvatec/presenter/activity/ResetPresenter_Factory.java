/*
 * Dagger factory for ResetPresenter built around one DataManager provider. Every get or
 * provideInstance call fetches a DataManager from the provider and returns a fresh presenter.
 * create wraps a provider, and newResetPresenter skips the provider and uses a DataManager already
 * held.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ResetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResetPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static ResetPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ResetPresenter(dataManagerProvider.get());
  }

  public static ResetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ResetPresenter_Factory(dataManagerProvider);
  }

  public static ResetPresenter newResetPresenter(DataManager dataManager) {
    return new ResetPresenter(dataManager);
  }
}
