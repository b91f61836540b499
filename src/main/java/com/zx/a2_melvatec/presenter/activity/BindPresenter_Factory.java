/*
 * Dagger factory that builds BindPresenter from a DataManager provider. get() and provideInstance
 * ask the provider for a DataManager and construct a new presenter on every call.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPresenter_Factory implements Factory<BindPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BindPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BindPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static BindPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new BindPresenter(dataManagerProvider.get());
  }

  public static BindPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BindPresenter_Factory(dataManagerProvider);
  }

  /**
   * Bypasses the provider entirely; the caller supplies the DataManager directly.
   */
  public static BindPresenter newBindPresenter(DataManager dataManager) {
    return new BindPresenter(dataManager);
  }
}
