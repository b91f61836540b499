/*
 * Supplies TestPresenter instances for injection. It sits in the same package, so it can call the
 * package-private constructor. get() goes through provideInstance, which pulls a DataManager from
 * the provider and builds a new presenter on every call. newTestPresenter takes a DataManager
 * directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TestPresenter_Factory implements Factory<TestPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public TestPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TestPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static TestPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new TestPresenter(dataManagerProvider.get());
  }

  public static TestPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new TestPresenter_Factory(dataManagerProvider);
  }

  public static TestPresenter newTestPresenter(DataManager dataManager) {
    return new TestPresenter(dataManager);
  }
}
