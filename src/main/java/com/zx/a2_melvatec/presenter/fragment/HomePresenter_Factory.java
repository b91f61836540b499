/*
 * Builds HomePresenter instances. The get() method draws a DataManager from the stored provider
 * and calls the constructor, create wraps a provider in a new factory, and newHomePresenter builds
 * a presenter from a DataManager already in hand.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * A fresh presenter is constructed on each call; only the DataManager comes from the provider.
   */
  public static HomePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter(dataManagerProvider.get());
  }

  public static HomePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(dataManagerProvider);
  }

  public static HomePresenter newHomePresenter(DataManager dataManager) {
    return new HomePresenter(dataManager);
  }
}
