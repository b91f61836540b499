/*
 * Implements Dagger's Factory for SpeedLinePresenter. Every get reads the DataManager provider
 * again and returns a new presenter, so no instance is cached. The static helpers build either the
 * factory from a provider or a presenter from a DataManager.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedLinePresenter_Factory implements Factory<SpeedLinePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SpeedLinePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SpeedLinePresenter get() {
    // Goes through provideInstance, so each call hits the provider once.
    return provideInstance(dataManagerProvider);
  }

  public static SpeedLinePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SpeedLinePresenter(dataManagerProvider.get());
  }

  public static SpeedLinePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SpeedLinePresenter_Factory(dataManagerProvider);
  }

  public static SpeedLinePresenter newSpeedLinePresenter(DataManager dataManager) {
    return new SpeedLinePresenter(dataManager);
  }
}
