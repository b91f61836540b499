/*
 * Dagger factory for AppListUpdatePresenter. Each get() pulls a DataManager from the stored
 * provider and builds a new presenter, and this class keeps no instance.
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
public final class AppListUpdatePresenterFactory implements Factory<AppListUpdatePresenter> {
  public final Provider<DataManager> dataManagerProvider;

  public AppListUpdatePresenterFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static AppListUpdatePresenterFactory create(Provider<DataManager> dataManagerProvider) {
    return new AppListUpdatePresenterFactory(dataManagerProvider);
  }

  public static AppListUpdatePresenter newInstance(DataManager dataManager) {
    return new AppListUpdatePresenter(dataManager);
  }

  @Override
  public AppListUpdatePresenter get() {
    // Same as newInstance(dataManagerProvider.get()); code outside the graph can call the static
    // newInstance with a DataManager it already holds.
    return newInstance(dataManagerProvider.get());
  }
}
