/*
 * Dagger factory that builds IpDetectionPresenter from a DataManager Provider. get() and
 * provideInstance ask the provider for a DataManager on every call and construct a new presenter
 * each time. create wraps a provider in a factory, and newIpDetectionPresenter takes a ready
 * DataManager directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IpDetectionPresenter_Factory implements Factory<IpDetectionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public IpDetectionPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public IpDetectionPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static IpDetectionPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new IpDetectionPresenter(dataManagerProvider.get());
  }

  public static IpDetectionPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new IpDetectionPresenter_Factory(dataManagerProvider);
  }

  public static IpDetectionPresenter newIpDetectionPresenter(DataManager dataManager) {
    return new IpDetectionPresenter(dataManager);
  }
}
