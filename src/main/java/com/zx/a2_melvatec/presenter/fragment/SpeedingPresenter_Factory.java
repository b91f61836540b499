/*
 * Implements Dagger's Factory for SpeedingPresenter. Each get pulls a DataManager from the held
 * Provider and builds a new presenter. The static create and newSpeedingPresenter helpers build
 * the factory or a presenter directly without going through get.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeedingPresenter_Factory implements Factory<SpeedingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SpeedingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SpeedingPresenter get() {
    // Each call to get produces a separate presenter through provideInstance.
    return provideInstance(dataManagerProvider);
  }

  public static SpeedingPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SpeedingPresenter(dataManagerProvider.get());
  }

  public static SpeedingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SpeedingPresenter_Factory(dataManagerProvider);
  }

  public static SpeedingPresenter newSpeedingPresenter(DataManager dataManager) {
    return new SpeedingPresenter(dataManager);
  }
}
