/*
 * Builds MinePresenter instances. The get() method asks the stored provider for a DataManager and
 * hands it to the constructor, while create and newMinePresenter build a factory or a presenter
 * directly.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MinePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MinePresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * This never reuses a presenter; each call returns a newly constructed one.
   */
  public static MinePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new MinePresenter(dataManagerProvider.get());
  }

  public static MinePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MinePresenter_Factory(dataManagerProvider);
  }

  public static MinePresenter newMinePresenter(DataManager dataManager) {
    return new MinePresenter(dataManager);
  }
}
