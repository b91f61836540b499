/*
 * Builds LoginPresenter instances. The get() method pulls a DataManager from the stored provider
 * for each new presenter, create wraps a provider in a factory, and newLoginPresenter builds a
 * presenter from a DataManager directly.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Each call constructs a separate presenter, and no instance is kept by this factory.
   */
  public static LoginPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter(dataManagerProvider.get());
  }

  public static LoginPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory(dataManagerProvider);
  }

  public static LoginPresenter newLoginPresenter(DataManager dataManager) {
    return new LoginPresenter(dataManager);
  }
}
