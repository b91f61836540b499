/*
 * Dagger factory that builds LineConnectPresenter from a DataManager Provider. get() and
 * provideInstance ask the provider for a DataManager on every call and construct a new presenter
 * each time. create wraps a provider in a factory, and newLineConnectPresenter takes a ready
 * DataManager directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineConnectPresenter_Factory implements Factory<LineConnectPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LineConnectPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LineConnectPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static LineConnectPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new LineConnectPresenter(dataManagerProvider.get());
  }

  public static LineConnectPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LineConnectPresenter_Factory(dataManagerProvider);
  }

  public static LineConnectPresenter newLineConnectPresenter(DataManager dataManager) {
    return new LineConnectPresenter(dataManager);
  }
}
