/*
 * Builds ThirdLoginPresenter instances for Dagger. get() pulls a DataManager from the stored
 * provider on every call and constructs a new presenter, create wraps a provider in a factory, and
 * newThirdLoginPresenter constructs from a DataManager the caller already holds.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdLoginPresenter_Factory implements Factory<ThirdLoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ThirdLoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ThirdLoginPresenter get() {
    // Nothing is cached, so each get() returns a separate presenter.
    return provideInstance(dataManagerProvider);
  }

  public static ThirdLoginPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new ThirdLoginPresenter(dataManagerProvider.get());
  }

  public static ThirdLoginPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new ThirdLoginPresenter_Factory(dataManagerProvider);
  }

  public static ThirdLoginPresenter newThirdLoginPresenter(DataManager dataManager) {
    return new ThirdLoginPresenter(dataManager);
  }
}
