package app.presenter;

import com.zx.a2_melvatec.core.DataManager;

import dagger.internal.Factory;

@dagger.internal.e_2
@dagger.internal.q_2
@dagger.internal.r_2
public final class WallpaperPresenterFactory2 implements Factory<WallpaperPresenter2> {
  public final Pc.c_2<DataManager> dataManagerProvider;

  public WallpaperPresenterFactory2(Pc.c_2<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WallpaperPresenter2 get() {
    // Each get() builds a new presenter from the provider's current DataManager. No instance is
    // cached here.
    return new WallpaperPresenter2(dataManagerProvider.get());
  }

  public static WallpaperPresenterFactory2 create(
      Pc.c_2<DataManager> dataManagerProvider) {
    return new WallpaperPresenterFactory2(dataManagerProvider);
  }

  /**
   * Builds from a DataManager the caller already holds, without going through the provider.
   */
  public static WallpaperPresenter2 createInstance(DataManager dataManager) {
    return new WallpaperPresenter2(dataManager);
  }
}
