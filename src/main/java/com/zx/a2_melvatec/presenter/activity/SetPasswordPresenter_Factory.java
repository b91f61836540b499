/*
 * Builds SetPasswordPresenter instances for injection from a Provider of DataManager. get()
 * delegates to provideInstance, which asks the provider for a DataManager and constructs a new
 * presenter on every call, so nothing is cached here. newSetPasswordPresenter builds one from a
 * DataManager already at hand.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPasswordPresenter_Factory implements Factory<SetPasswordPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SetPasswordPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SetPasswordPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SetPasswordPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SetPasswordPresenter(dataManagerProvider.get());
  }

  public static SetPasswordPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SetPasswordPresenter_Factory(dataManagerProvider);
  }

  public static SetPasswordPresenter newSetPasswordPresenter(DataManager dataManager) {
    return new SetPasswordPresenter(dataManager);
  }
}
