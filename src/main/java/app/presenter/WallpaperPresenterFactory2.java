/*
 * Dagger factory for WallpaperPresenter2; get() asks the provider for a DataManager on every call
 * and wraps it in a new presenter, so nothing is cached here.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.DaggerGenerated
@dagger.internal.QualifierMetadata
@dagger.internal.ScopeMetadata
public final class WallpaperPresenterFactory2 implements Factory<WallpaperPresenter2> {
  public final javax.inject.Provider<DataManager> dataManagerProvider;

  public WallpaperPresenterFactory2(javax.inject.Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WallpaperPresenter2 get() {
    return new WallpaperPresenter2(dataManagerProvider.get());
  }

  public static WallpaperPresenterFactory2 create(
      javax.inject.Provider<DataManager> dataManagerProvider) {
    return new WallpaperPresenterFactory2(dataManagerProvider);
  }

  /**
   * Static path that skips the provider and builds the presenter from the DataManager given.
   */
  public static WallpaperPresenter2 createInstance(DataManager dataManager) {
    return new WallpaperPresenter2(dataManager);
  }
}
