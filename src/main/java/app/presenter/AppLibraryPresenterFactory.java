/*
 * Dagger factory wiring: create wraps a DataManager provider, get resolves it and delegates to
 * newInstance, and newInstance is the single place that calls the presenter's constructor.
 */
package app.presenter;

import javax.inject.Provider;
import com.zx.a2_melvatec.core.DataManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Creates a new AppLibraryPresenter on each get(), using the DataManager from the provider at that
 * moment.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppLibraryPresenterFactory implements Factory<AppLibraryPresenter> {
  /**
   * Kept unresolved; get() resolves it each time, so the provider decides whether presenters share
   * one DataManager.
   */
  public final Provider<DataManager> dataManagerProvider;

  public AppLibraryPresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AppLibraryPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static AppLibraryPresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new AppLibraryPresenterFactory(dataManagerProvider);
  }

  /**
   * Usable without a factory instance; it skips the provider and takes the DataManager directly.
   */
  public static AppLibraryPresenter newInstance(DataManager dataManager) {
    return new AppLibraryPresenter(dataManager);
  }
}
