/*
 * Implements Dagger's Factory for TaskCenterPresenter. Each get reads a DataManager from the held
 * Provider and returns a new presenter. The static helpers let callers create the factory from a
 * provider or a presenter straight from a DataManager.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCenterPresenter_Factory implements Factory<TaskCenterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public TaskCenterPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TaskCenterPresenter get() {
    // Delegates to provideInstance, calling the provider once per presenter built.
    return provideInstance(dataManagerProvider);
  }

  public static TaskCenterPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new TaskCenterPresenter(dataManagerProvider.get());
  }

  public static TaskCenterPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new TaskCenterPresenter_Factory(dataManagerProvider);
  }

  public static TaskCenterPresenter newTaskCenterPresenter(DataManager dataManager) {
    return new TaskCenterPresenter(dataManager);
  }
}
