/*
 * Dagger factory for MiniGameCheckInPresenter: get() reads a DataManager from the provider and
 * builds a new presenter each time, while createInstance builds one from a DataManager passed in
 * directly.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class MiniGameCheckInPresenterFactory implements Factory<MiniGameCheckInPresenter> {
  /**
   * Held rather than resolved at construction, so the DataManager is fetched only when get() runs.
   */
  public final javax.inject.Provider<DataManager> dataManagerProvider;

  public MiniGameCheckInPresenterFactory(javax.inject.Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MiniGameCheckInPresenter get() {
    return new MiniGameCheckInPresenter(dataManagerProvider.get());
  }

  public static MiniGameCheckInPresenterFactory create(
      javax.inject.Provider<DataManager> dataManagerProvider) {
    return new MiniGameCheckInPresenterFactory(dataManagerProvider);
  }

  public static MiniGameCheckInPresenter createInstance(DataManager dataManager) {
    return new MiniGameCheckInPresenter(dataManager);
  }
}
