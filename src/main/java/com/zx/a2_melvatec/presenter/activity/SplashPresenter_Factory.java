/*
 * Supplies SplashPresenter instances for injection. get() goes through provideInstance, which
 * takes a DataManager from the stored provider and calls the presenter's DataManager constructor
 * on every call, so no instance is reused. create wraps a provider, and newSplashPresenter takes a
 * DataManager directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SplashPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter(dataManagerProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_Factory(dataManagerProvider);
  }

  public static SplashPresenter newSplashPresenter(DataManager dataManager) {
    return new SplashPresenter(dataManager);
  }
}
