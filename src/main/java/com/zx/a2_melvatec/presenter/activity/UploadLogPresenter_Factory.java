/*
 * Builds UploadLogPresenter instances for Dagger. get() takes a DataManager from the stored
 * provider each time and returns a new presenter, create wraps a provider, and
 * newUploadLogPresenter builds one from a DataManager already in hand.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadLogPresenter_Factory implements Factory<UploadLogPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public UploadLogPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UploadLogPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static UploadLogPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // A new presenter per call, with no caching.
    return new UploadLogPresenter(dataManagerProvider.get());
  }

  public static UploadLogPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new UploadLogPresenter_Factory(dataManagerProvider);
  }

  public static UploadLogPresenter newUploadLogPresenter(DataManager dataManager) {
    return new UploadLogPresenter(dataManager);
  }
}
