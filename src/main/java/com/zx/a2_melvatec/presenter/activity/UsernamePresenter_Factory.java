/*
 * Builds UsernamePresenter instances for Dagger. get() fetches a DataManager from the provider on
 * each call and constructs a new presenter, create wraps a provider in a factory, and
 * newUsernamePresenter builds one from an existing DataManager.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsernamePresenter_Factory implements Factory<UsernamePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public UsernamePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UsernamePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static UsernamePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // No caching, so every call yields a separate presenter.
    return new UsernamePresenter(dataManagerProvider.get());
  }

  public static UsernamePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new UsernamePresenter_Factory(dataManagerProvider);
  }

  public static UsernamePresenter newUsernamePresenter(DataManager dataManager) {
    return new UsernamePresenter(dataManager);
  }
}
