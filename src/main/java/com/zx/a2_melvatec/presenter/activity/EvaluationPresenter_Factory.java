/*
 * Dagger factory that builds EvaluationPresenter from a DataManager Provider. get() and
 * provideInstance ask the provider for a DataManager on every call and construct a new presenter
 * each time. create wraps a provider in a factory, and newEvaluationPresenter takes a ready
 * DataManager directly.
 */
package com.zx.a2_melvatec.presenter.activity;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluationPresenter_Factory implements Factory<EvaluationPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public EvaluationPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public EvaluationPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static EvaluationPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new EvaluationPresenter(dataManagerProvider.get());
  }

  public static EvaluationPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new EvaluationPresenter_Factory(dataManagerProvider);
  }

  public static EvaluationPresenter newEvaluationPresenter(DataManager dataManager) {
    return new EvaluationPresenter(dataManager);
  }
}
