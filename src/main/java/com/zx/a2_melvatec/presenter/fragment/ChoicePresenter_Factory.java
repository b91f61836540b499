/*
 * Builds ChoicePresenter instances. Each get() asks the stored provider for a DataManager and
 * passes it to the constructor, while the static helpers build either a factory or a presenter
 * directly.
 */
package com.zx.a2_melvatec.presenter.fragment;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoicePresenter_Factory implements Factory<ChoicePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChoicePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChoicePresenter get() {
    // Nothing is cached here, so every call returns a new presenter.
    return provideInstance(dataManagerProvider);
  }

  public static ChoicePresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new ChoicePresenter(dataManagerProvider.get());
  }

  public static ChoicePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ChoicePresenter_Factory(dataManagerProvider);
  }

  public static ChoicePresenter newChoicePresenter(DataManager dataManager) {
    return new ChoicePresenter(dataManager);
  }
}
