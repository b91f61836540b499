/*
 * Supplies SettingPresenter instances for injection. get() goes through provideInstance, which
 * pulls a DataManager from the stored provider and builds a fresh presenter on every call. create
 * wraps a provider in a new factory, and newSettingPresenter builds a presenter from a DataManager
 * already at hand.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SettingPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter(dataManagerProvider.get());
  }

  public static SettingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter_Factory(dataManagerProvider);
  }

  public static SettingPresenter newSettingPresenter(DataManager dataManager) {
    return new SettingPresenter(dataManager);
  }
}
