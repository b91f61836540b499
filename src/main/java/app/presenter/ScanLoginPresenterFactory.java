/*
 * Supplies ScanLoginPresenter for injection: each get call reads a DataManager from the provider
 * and builds a new presenter, so no instance is shared between calls.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class ScanLoginPresenterFactory implements Factory<ScanLoginPresenter> {
  /**
   * Read on every get call rather than once, so each presenter gets whatever DataManager the
   * provider returns at that time.
   */
  public final javax.inject.Provider<DataManager> dataManagerProvider;

  public ScanLoginPresenterFactory(javax.inject.Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ScanLoginPresenter get() {
    DataManager dataManager = dataManagerProvider.get();
    return new ScanLoginPresenter(dataManager);
  }

  /**
   * Wraps a provider in a new factory without reading it yet.
   */
  public static ScanLoginPresenterFactory create(javax.inject.Provider<DataManager> dataManagerProvider) {
    return new ScanLoginPresenterFactory(dataManagerProvider);
  }

  /**
   * Builds a presenter straight from a given DataManager, without going through any provider.
   */
  public static ScanLoginPresenter newInstance(DataManager dataManager) {
    return new ScanLoginPresenter(dataManager);
  }
}
