/*
 * Dagger factory that builds a PosterPresenter from a DataManager provider. get and
 * provideInstance ask the provider for a DataManager on every call, so each call yields a new
 * presenter. create wraps a provider, and newPosterPresenter takes a DataManager directly. The
 * presenter's constructor is package-private, so this class must stay in its package.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PosterPresenter_Factory implements Factory<PosterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PosterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PosterPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PosterPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new PosterPresenter(dataManagerProvider.get());
  }

  public static PosterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PosterPresenter_Factory(dataManagerProvider);
  }

  public static PosterPresenter newPosterPresenter(DataManager dataManager) {
    return new PosterPresenter(dataManager);
  }
}
