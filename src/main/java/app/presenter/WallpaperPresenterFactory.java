/*
 * Dagger factory for WallpaperPresenter. get() takes a DataManager from the provider and
 * constructs a new presenter each time, keeping no instance.
 */
package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WallpaperPresenterFactory implements Factory<WallpaperPresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public WallpaperPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static WallpaperPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new WallpaperPresenterFactory(dataManagerProvider);
  }

  public static WallpaperPresenter newInstance(DataManager dataManager) {
    return new WallpaperPresenter(dataManager);
  }

  @Override
  public WallpaperPresenter get() {
    // Delegates to newInstance, so injected and manually built presenters use the same
    // constructor.
    return newInstance(dataManagerProvider.get());
  }
}
