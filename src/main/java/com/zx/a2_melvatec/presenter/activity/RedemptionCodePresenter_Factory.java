/*
 * Dagger factory for RedemptionCodePresenter that holds one DataManager provider. get delegates to
 * provideInstance, which pulls a DataManager from the provider and constructs a new presenter each
 * time. create wraps a provider in a factory, and newRedemptionCodePresenter builds a presenter
 * from a DataManager already in hand.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedemptionCodePresenter_Factory implements Factory<RedemptionCodePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RedemptionCodePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RedemptionCodePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static RedemptionCodePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new RedemptionCodePresenter(dataManagerProvider.get());
  }

  public static RedemptionCodePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RedemptionCodePresenter_Factory(dataManagerProvider);
  }

  public static RedemptionCodePresenter newRedemptionCodePresenter(DataManager dataManager) {
    return new RedemptionCodePresenter(dataManager);
  }
}
