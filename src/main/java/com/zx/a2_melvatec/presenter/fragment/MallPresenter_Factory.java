/*
 * Builds MallPresenter instances. The get() method takes a DataManager from the stored provider
 * and passes it to the constructor, and the static create and newMallPresenter helpers build a
 * factory or a presenter directly.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallPresenter_Factory implements Factory<MallPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MallPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * A new presenter is made every time; only the DataManager lookup goes through the provider.
   */
  public static MallPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MallPresenter(dataManagerProvider.get());
  }

  public static MallPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MallPresenter_Factory(dataManagerProvider);
  }

  public static MallPresenter newMallPresenter(DataManager dataManager) {
    return new MallPresenter(dataManager);
  }
}
