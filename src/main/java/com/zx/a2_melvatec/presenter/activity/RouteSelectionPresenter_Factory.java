/*
 * Dagger factory for RouteSelectionPresenter that keeps a single DataManager provider. get and
 * provideInstance call that provider each time and construct a new presenter, so no presenter is
 * cached here. create builds a factory from a provider, and newRouteSelectionPresenter constructs
 * a presenter from a DataManager directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteSelectionPresenter_Factory implements Factory<RouteSelectionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RouteSelectionPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RouteSelectionPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RouteSelectionPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new RouteSelectionPresenter(dataManagerProvider.get());
  }

  public static RouteSelectionPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RouteSelectionPresenter_Factory(dataManagerProvider);
  }

  public static RouteSelectionPresenter newRouteSelectionPresenter(DataManager dataManager) {
    return new RouteSelectionPresenter(dataManager);
  }
}
